/*
 * Client-side wrapper over the remote PerfilWS for loading, listing, counting, saving and removing
 * profiles and for listing the named menus they can grant. No permission checks happen here. The
 * service is looked up on first use and cached in a static field that all instances share.
 * Exception handling varies by method: some wrap the cause, one keeps only the message, and two
 * leave failures untouched.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.perfil.NamedMenu;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.perfil.PersistenceException_Exception;

import java.util.List;

public class PerfilController {

    private static PerfilWS service = null;
    
    /**
     * Lazy, one-time lookup. A null from the factory leaves the field null and throws, so a later
     * call retries the lookup.
     */
    private static PerfilWS getService() throws ControllerException{
        if(service == null){
            service = ServiceFactory.getService().getPerfilService();
            if(service == null){
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }        
    
    public Perfil retornarPerfil(Integer codigoPerfil) throws ControllerException{
        // Not wrapped in a try, so any failure from the remote call reaches the caller as thrown.
        return getService().retornarPerfil(codigoPerfil);
    }    
    
    public List<Perfil> retornarPerfis(String descricao, Integer registro, Integer quantidade) throws ControllerException{
        try {
            // Arguments pass through unchanged. The same descricao filter is accepted by
            // retornarQuantidadePerfis, which returns the matching count.
            return getService().retornarPerfis(descricao, registro, quantidade);
        } catch (PersistenceException_Exception ex) {
            throw new ControllerException(ex);
        }
    }
    
    public Long retornarQuantidadePerfis(String descricao) throws ControllerException{
        // Like retornarPerfil, the call is not wrapped, so failures are not converted to
        // ControllerException.
        return getService().retornarQuantidadePerfis(descricao);
    }    
    
    public void cadastrarPerfil(Perfil perfil) throws ControllerException{
        try {
            getService().cadastrarPerfl(perfil);
        } catch (PersistenceException_Exception ex) {
            throw new ControllerException(ex);
        }
    }    
    
    public void removerPerfil(Integer codigoPerfil) throws ControllerException{
        try {
            getService().removerPerfil(codigoPerfil);
        } catch (PersistenceException_Exception ex) {
            // Only the message survives; the remote exception is not kept as the cause.
            throw new ControllerException(ex.getMessage());
        }
    }

    public List<NamedMenu> retornarListaMenus() throws ControllerException {
        try {
            return getService().retornarListaMenus();
        } catch (Exception e) {
            throw new ControllerException(e);
        }
    }   
    
}
