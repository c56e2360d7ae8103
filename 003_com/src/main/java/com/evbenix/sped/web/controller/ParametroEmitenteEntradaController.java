/*
 * Checks the caller's rights for the integration-settings routine and forwards entrance-parameter
 * calls for emitters to the remote ParametroEntradaEmitenteWS, turning its
 * PersistenceException_Exception into ControllerException. Every remote call goes through
 * getService, which asks ServiceFactory for the service again each time and stores the result in a
 * static field shared by all instances. Writes read the menu for S_CONFIGURACOES_INTEGRACAO:
 * administrators always pass, others need the gravar flag, or excluir to deactivate. The NFe and
 * NFSe subclasses supply the product string for the two-argument activate and deactivate forms.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.parametroentradaemitente.ParametroEmitenteEntrada;
import com.evbenix.parametroentradaemitente.ParametroEntradaEmitenteWS;
import com.evbenix.parametroentradaemitente.PersistenceException_Exception;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

public class ParametroEmitenteEntradaController {
    
    /**
     * Shared by every instance of this class and overwritten on each getService call, so it only
     * ever holds the result of the latest lookup.
     */
    private static ParametroEntradaEmitenteWS emitenteService = null;
        
    /**
     * No caching: each call asks ServiceFactory again, so every public method here does a fresh
     * lookup before its remote call.
     */
    private ParametroEntradaEmitenteWS getService() throws ControllerException {        
        
        emitenteService = ServiceFactory.getService().getParametroEntradaEmitenteService();
        
        // A null from the factory becomes a ControllerException, so callers of getService never
        // receive a null service.
        if(emitenteService == null){
            throw new ControllerException("Problema na localização do serviço remoto");
        }
        
        return emitenteService;
    }    
    
    public void cadastrarParametro(Perfil perfil, ParametroEmitenteEntrada parametroEmitente) throws ControllerException{
        try {
            
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_INTEGRACAO);
            // Both conditions must fail to block: an administrator passes whatever the menu says,
            // and a non-administrator passes only with gravar. The ControllerException thrown here
            // is not caught by the PersistenceException_Exception handler below, so it reaches the
            // caller unchanged.
            if(!perfil.isAdministrador() && !menu.isGravar()){
                throw new ControllerException("Permissões insuficientes para gravar parametro");
            }             
            getService().cadastrarParametro(parametroEmitente);
            
        } catch (PersistenceException_Exception ex) {
            // Only the message is carried over; the remote exception itself is dropped.
            throw new ControllerException(ex.getMessage());
        }
    }    
    
    public List<ParametroEmitenteEntrada> retornarParametros(String productName) throws ControllerException{
        try {
            return getService().retornarParametros(productName);
        } catch (PersistenceException_Exception ex) {
            throw new ControllerException(ex.getMessage());
        }
    }
    
    public List<ParametroEmitenteEntrada> retornarParametrosEntrada(Long cnpjEmitente) throws ControllerException{
        try {
            return getService().retornarParametrosEntradaEmitente(cnpjEmitente);
        } catch (PersistenceException_Exception ex) {
            // Unlike the sibling methods, the whole remote exception is wrapped here, not just its
            // message.
            throw new ControllerException(ex);
        }
    }
    
    public ParametroEmitenteEntrada retornarParametroDoEmitente(Long CNPJ, String productName) throws ControllerException{
        try {
            return getService().retornarParametrosDoEmitente(CNPJ, productName);
        } catch (PersistenceException_Exception ex) {
            throw new ControllerException(ex.getMessage());
        }
    }    
    
    public void ativarParametro(Perfil perfil, Long cnpj, String produto) throws ControllerException{
        try {
            
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_INTEGRACAO);
            // Same rule as registration: administrator or gravar.
            if(!perfil.isAdministrador() && !menu.isGravar()){
                throw new ControllerException("Permissões insuficientes para gravar parametro");
            }           
            getService().ativarParametro(cnpj, produto);
            
        } catch(Exception ex){
            throw new ControllerException(ex.getMessage());
        }
    }
    
    /**
     * Has no body here; the NFe and NFSe subclasses override it to call the three-argument form
     * with their own product string.
     */
    public void ativarParametro(Perfil perfil, Long cnpj) throws ControllerException{        
    }
    
    public void desativarParametro(Perfil perfil, Long cnpj, String produto) throws ControllerException{
        try {
            
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_INTEGRACAO);
            // Deactivation checks excluir rather than gravar, so a profile that can write but not
            // delete is refused here.
            if(!perfil.isAdministrador() && !menu.isExcluir()){
                throw new ControllerException("Permissões insuficientes para gravar parametro");
            }           
            getService().desativarParametro(cnpj, produto);
            
        } catch(Exception ex){
            throw new ControllerException(ex.getMessage());
        }
    }    
    
    public void desativarParametro(Perfil perfil, Long cnpj) throws ControllerException{
    }
    
    /**
     * Returns null in this class; the NFe and NFSe subclasses override it to look up their
     * product-specific service.
     */
    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteWS() throws ControllerException{
        return null;
    }
    
}
