/*
 * Converts a document history entry from the web-service bean into the remote bean shown in the
 * browser. Its XML calendar date becomes a Date, and date, message and code are renamed to data,
 * mensagem and codigoHistorico. Only this direction builds an object; dwrToBean returns null for
 * any input.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteHistorico;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.documento.Historico;

public class HistoricoParser implements RemoteParserable<RemoteHistorico, Historico>{

    @Override
    public RemoteHistorico beanToDWR(Historico bean) throws RemoteException {
        RemoteHistorico remote = null;
        if (bean != null) {
            remote = new RemoteHistorico();
            remote.setData(DateConverter.xmlCalendarToDate(bean.getDate()));
            remote.setMensagem(bean.getMessage());
            remote.setStatus(bean.getStatus());
            remote.setQuantidade(bean.getQuantidade());
            remote.setDetalhe(bean.getDetalhe());
            remote.setCodigoHistorico(bean.getCodigo());
        }
        return remote;
    }

    @Override
    public Historico dwrToBean(RemoteHistorico dwr) throws RemoteException {
        return null;
    }
}
