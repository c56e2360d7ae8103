/*
 * Builds the remote view of a document print event from the web-service bean, copying the user and
 * converting the print date from an XML calendar to a Date. A null bean gives null, and the
 * reverse conversion returns null for every input.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteImpressao;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.documento.DocumentoImpressao;

public class ImpressaoParser implements RemoteParserable<RemoteImpressao, DocumentoImpressao> {


    @Override
    public RemoteImpressao beanToDWR(DocumentoImpressao bean) throws RemoteException {
        RemoteImpressao remote = null;
        if (bean != null) {
            remote = new RemoteImpressao();
            remote.setData(DateConverter.xmlCalendarToDate(bean.getData()));
            remote.setUsuario(bean.getUsuario());
        }
        return remote;
    }

    @Override
    public DocumentoImpressao dwrToBean(RemoteImpressao dwr) throws RemoteException {
        return null;
    }
}
