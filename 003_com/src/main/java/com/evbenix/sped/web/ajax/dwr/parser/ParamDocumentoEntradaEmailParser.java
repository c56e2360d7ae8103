/*
 * Converts a mailbox setting for incoming documents between the web-service bean and the remote
 * bean, copying issuer code, host, port, username and password as they are. The SSL, TLS and
 * active flags become 'S' or 'N' characters on the remote side and are read back by comparing with
 * 'S'. Both directions return null for a null argument.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.entrada.ws.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamDocumentoEntradaEmail;

public class ParamDocumentoEntradaEmailParser implements RemoteParserable<RemoteParamDocumentoEntradaEmail, ParametroDocumentoEntradaEmail> {

    @Override
    public RemoteParamDocumentoEntradaEmail beanToDWR(ParametroDocumentoEntradaEmail bean) throws RemoteException {
        // A null bean returns null before any remote object is built, so the flag conversions
        // below never read from a missing bean.
        if (bean == null) {
            return null;
        }

        RemoteParamDocumentoEntradaEmail remote = new RemoteParamDocumentoEntradaEmail();
        remote.setCodigoEmitente(bean.getCodigoEmitente());
        remote.setHost(bean.getHost());
        remote.setPassword(bean.getPassword());
        remote.setPort(bean.getPort());
        remote.setUsername(bean.getUsername());
        // True becomes 'S' and false becomes 'N', the form dwrToBean expects when it reads the
        // flags back.
        remote.setUseSSL(bean.isUseSSL() ? 'S' : 'N');
        remote.setAtivo(bean.isAtivo() ? 'S' : 'N');
        remote.setUseTLS(bean.isUseTLS() ? 'S' : 'N');
        return remote;
    }

    @Override
    public ParametroDocumentoEntradaEmail dwrToBean(RemoteParamDocumentoEntradaEmail dwr) throws RemoteException {
        if (dwr == null) {
            return null;
        }
        ParametroDocumentoEntradaEmail parametro = new ParametroDocumentoEntradaEmail();
        parametro.setCodigoEmitente(dwr.getCodigoEmitente());
        parametro.setHost(dwr.getHost());
        parametro.setPassword(dwr.getPassword());
        parametro.setPort(dwr.getPort());
        parametro.setUsername(dwr.getUsername());
        // Only 'S' enables SSL, TLS or the active flag. Any other character, including lowercase, leaves them off.
        parametro.setUseSSL(dwr.getUseSSL() == 'S');
        parametro.setAtivo(dwr.getAtivo() == 'S');
        parametro.setUseTLS(dwr.getUseTLS() == 'S');
        return parametro;
    }
}
