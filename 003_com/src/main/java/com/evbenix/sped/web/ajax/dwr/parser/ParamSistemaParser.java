/*
 * Copies proxy and system settings between ParametroSistema and its remote bean, with renamed
 * fields, in both directions; null input gives null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamSistema;
import com.evbenix.sped.ws.parametrosistema.ParametroSistema;

public class ParamSistemaParser implements RemoteParserable<RemoteParamSistema, ParametroSistema> {

    @Override
    public RemoteParamSistema beanToDWR(ParametroSistema bean) throws RemoteException {
        if(bean == null) {
            return null;
        }
        
        RemoteParamSistema remote = new RemoteParamSistema();
        
        // Proxy fields change names across the boundary: port, server, user and password become
        // portaProxy, servidorProxy, usuarioProxy and senhaProxy, and domain becomes dominio;
        // versao keeps its name. dwrToBean applies the same pairs in reverse.
        remote.setPortaProxy(bean.getPort());
        remote.setServidorProxy(bean.getServer());
        remote.setUsuarioProxy(bean.getUser());
        remote.setSenhaProxy(bean.getPassword());
        remote.setVersao(bean.getVersao());
        remote.setDominio(bean.getDomain());
        
     
        
        return remote;
    }

    @Override
    public ParametroSistema dwrToBean(RemoteParamSistema dwr) throws RemoteException {
        if(dwr == null) {
            return null;
        }
        
        ParametroSistema parametro = new ParametroSistema();

        parametro.setUser(dwr.getUsuarioProxy());
        parametro.setPassword(dwr.getSenhaProxy());
        parametro.setPort(dwr.getPortaProxy());
        parametro.setServer(dwr.getServidorProxy());
        parametro.setVersao(dwr.getVersao());
        parametro.setDomain(dwr.getDominio());
        
        return parametro;
    }

}
