/*
 * Copies the document-kind and party-role checkbox flags, together with the event filter, between
 * the entry service's FilterFlags and the browser bean RemoteFilterFlags. Each direction copies
 * the same sixteen values one for one and returns null for null input. Only the inbound direction
 * wraps failures, so any exception it hits reaches callers as a RemoteException.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.FilterFlags;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteFilterFlags;

public class FilterFlagsParser implements RemoteParserable<RemoteFilterFlags, FilterFlags> {

    @Override
    public RemoteFilterFlags beanToDWR(FilterFlags bean) throws RemoteException {
        if (bean == null) {
            return null;
        }
        RemoteFilterFlags remote = new RemoteFilterFlags();
        remote.setChkCTe(bean.isChkCTe());
        remote.setChkDestCTe(bean.isChkDestCTe());
        remote.setChkDestNFe(bean.isChkDestNFe());
        remote.setChkEmitenteCTe(bean.isChkEmitenteCTe());
        remote.setChkEmitenteNFe(bean.isChkEmitenteNFe());
        remote.setChkEnvCTe(bean.isChkEnvCTe());
        remote.setChkExpedCTe(bean.isChkExpedCTe());
        remote.setChkNFSe(bean.isChkNFSe());
        remote.setChkNFe(bean.isChkNFe());
        remote.setChkOutTomCTe(bean.isChkOutTomCTe());
        remote.setChkPrestNFSe(bean.isChkPrestNFSe());
        remote.setChkRecebCTe(bean.isChkRecebCTe());
        remote.setChkRemCTe(bean.isChkRemCTe());
        remote.setChkTomNFSe(bean.isChkTomNFSe());
        remote.setChkTranspNFe(bean.isChkTranspNFe());
        remote.setEventFilter(bean.getEventFilter());
        return remote;
    }

    @Override
    public FilterFlags dwrToBean(RemoteFilterFlags dwr) throws RemoteException {
        if (dwr == null) {
            return null;
        }
        // Any exception raised while reading the remote bean or filling the new one is caught and
        // rethrown as a RemoteException with the original as its cause. The caller therefore deals
        // with a single exception type and never gets a half-filled FilterFlags.
        try {
            FilterFlags bean = new FilterFlags();
            bean.setChkCTe(dwr.getChkCTe());
            bean.setChkDestCTe(dwr.getChkDestCTe());
            bean.setChkDestNFe(dwr.getChkDestNFe());
            bean.setChkEmitenteCTe(dwr.getChkEmitenteCTe());
            bean.setChkEmitenteNFe(dwr.getChkEmitenteNFe());
            bean.setChkEnvCTe(dwr.getChkEnvCTe());
            bean.setChkExpedCTe(dwr.getChkExpedCTe());
            bean.setChkNFSe(dwr.getChkNFSe());
            bean.setChkNFe(dwr.getChkNFe());
            bean.setChkOutTomCTe(dwr.getChkOutTomCTe());
            bean.setChkPrestNFSe(dwr.getChkPrestNFSe());
            bean.setChkRecebCTe(dwr.getChkRecebCTe());
            bean.setChkRemCTe(dwr.getChkRemCTe());
            bean.setChkTomNFSe(dwr.getChkTomNFSe());
            bean.setChkTranspNFe(dwr.getChkTranspNFe());
            bean.setEventFilter(dwr.getEventFilter());
            return bean;
        } catch (Exception e) {
            throw new RemoteException(e);
        }
    }

}
