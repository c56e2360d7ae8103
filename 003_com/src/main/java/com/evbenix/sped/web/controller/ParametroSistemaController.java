/*
 * Reads and saves the single system-wide ParametroSistema record through the remote
 * ParametroSistemaWS. Saving requires administrator status or gravar on the S_CONFIGURACOES_GERAL
 * menu. The service is looked up once and then reused through a static field shared by all
 * instances.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.parametrosistema.ParametroSistema;
import com.evbenix.sped.ws.parametrosistema.ParametroSistemaWS;
import com.evbenix.sped.ws.parametrosistema.PersistenceException_Exception;

public class ParametroSistemaController {        
    
    /**
     * Lazily filled cache; once set, it is never replaced for the life of the class.
     */
    private static ParametroSistemaWS parametroService = null;
    
    private static ParametroSistemaWS getService() throws ControllerException{
        
        // The lookup happens only while the field is null. A failed lookup leaves it null, so the
        // next call tries again.
        if(parametroService == null){
            
            parametroService = ServiceFactory.getService().getParametroSistemaService();
        
            if(parametroService == null){
                throw new ControllerException("Problema na localização do serviço remoto");
            }        
        }
        
        return parametroService;
    }
    
    public void cadastrarParametroSistema(Perfil perfil, ParametroSistema parametro) throws ControllerException{
        try {
            Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_GERAL);            
            // Blocked only when the user is neither an administrator nor allowed gravar on the
            // general-settings menu. The resulting ControllerException escapes the try, which only
            // catches PersistenceException_Exception.
            if(!perfil.isAdministrador() && !cadastrarParamSistema.isGravar()){
                throw new ControllerException("Permissões insuficientes para gravar parametro");
            }
            getService().persistir(parametro);            
        } catch (PersistenceException_Exception ex) {
            // Keeps the remote exception as the cause.
            throw new ControllerException(ex);
        }
    }    
    
    public void removerParametroSistema() throws ControllerException{        
    }

    public ParametroSistema retornarParametroSistema() throws ControllerException {
        try {
            // Takes no key, because the service exposes a single parameter record.
            return getService().retornarParametroSistema();
        } catch (PersistenceException_Exception ex) {
            throw new ControllerException(ex);
        }
    }    
}
