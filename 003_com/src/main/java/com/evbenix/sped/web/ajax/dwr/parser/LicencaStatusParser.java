/*
 * Builds the remote licence status for the browser from a status object. Its nested licence goes
 * through a new LicencaParser, which also gives it its display id, and the month's document count
 * is copied. A null status gives null; the reverse direction returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteLicencaStatus;
import com.evbenix.sped.web.controller.licenca.LicencaStatus;

public class LicencaStatusParser implements RemoteParserable<RemoteLicencaStatus, LicencaStatus>{
    
    @Override
    public RemoteLicencaStatus beanToDWR(LicencaStatus bean) throws RemoteException {
        RemoteLicencaStatus status = null;
        if (bean != null) {
            status = new RemoteLicencaStatus();
            status.setLicenca(new LicencaParser().beanToDWR(bean.getLicenca()));
            status.setQuantidadeMes(bean.getQuantidadeDocumentosMes());            
        }
        return status;
    }

    @Override
    public LicencaStatus dwrToBean(RemoteLicencaStatus dwr) throws RemoteException {
        return null;
    }
}
