/*
 * Specializes the entrance-parameter controller for the product string "NFSe". Registration goes
 * to the NFSe-specific service from ServiceFactory through the static getEmitenteService, which
 * repeats the lookup on every call. Activation and deactivation go to the inherited three-argument
 * methods. Those methods, and the inherited listing methods, reach the service through the base
 * class's private getService and not through this class's lookup.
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

public class ParametroEmitenteEntradaNFSeController extends ParametroEmitenteEntradaController{
    
    /**
     * Hides the base class field of the same name; both lookups in this class overwrite it on
     * every call.
     */
    private static ParametroEntradaEmitenteWS emitenteService = null;
    
    @Override
    public ParametroEntradaEmitenteWS getParametroEntradaEmitenteWS() throws ControllerException {        
        emitenteService = ServiceFactory.getService().getParametroEntradaEmitenteNFSeService();        
        if(emitenteService == null){
            throw new ControllerException("Problema na localização do serviço remoto");
        }
        return emitenteService;
    }        
    
    @Override
    public void ativarParametro(Perfil perfil, Long cnpj) throws ControllerException {
        // Fixes the product to "NFSe"; the base method applies the gravar permission check and
        // reaches the service through its own private getService.
        super.ativarParametro(perfil, cnpj, "NFSe");
    }

    @Override
    public void desativarParametro(Perfil perfil, Long cnpj) throws ControllerException {
        // The base method checks excluir, not gravar, before deactivating the "NFSe" parameter.
        super.desativarParametro(perfil, cnpj, "NFSe");
    }
    
    
    /**
     * Static, so it can be called without an instance. A null from the factory becomes a
     * ControllerException rather than a null result.
     */
    public static ParametroEntradaEmitenteWS getEmitenteService() throws ControllerException{
        emitenteService = ServiceFactory.getService().getParametroEntradaEmitenteNFSeService();        
        if(emitenteService == null){
            throw new ControllerException("Problema na localização do serviço remoto");
        }
        return emitenteService;
    }
    
    @Override
    public void cadastrarParametro(Perfil perfil, ParametroEmitenteEntrada parametroEmitente) throws ControllerException{
        try {
            
            Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_INTEGRACAO);
            // Repeats the base permission rule because this override replaces the base method and
            // does not call it.
            if(!perfil.isAdministrador() && !menu.isGravar()){
                throw new ControllerException("Permissões insuficientes para gravar parametro");
            }             
            getEmitenteService().cadastrarParametro(parametroEmitente);
            
        } catch(PersistenceException_Exception ex){
            // Wraps the whole remote exception; the base version keeps only its message.
            throw new ControllerException(ex);
        }
    }    
    
    
}
