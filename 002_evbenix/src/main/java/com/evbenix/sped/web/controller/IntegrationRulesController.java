/*
 * Fronts a remote integration-rules service with permission checks and paging for the web layer.
 * Each public method gets the service through getService, which looks it up once through
 * ServiceFactory and keeps it in a static field shared by all instances. Writes, toggles and
 * deletes first check the caller's profile against the menu entry for the integration-rules
 * routine. Reads fetch the whole rule list and then cut or count it in memory.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.integrationrules.IntegrationRules;
import com.evbenix.sped.ws.integrationrules.IntegrationRulesWS;
import com.evbenix.sped.ws.integrationrules.OpcaoDefinidaDoCampo;
import com.evbenix.sped.ws.integrationrules.PersistenceException_Exception;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.ArrayList;
import java.util.List;

import javax.jws.WebMethod;

public class IntegrationRulesController {
	/**
	 * Stays null until the first lookup succeeds, so a failed lookup is retried on the next call.
	 */
	private static IntegrationRulesWS integrationRulesService = null;

    private static IntegrationRulesWS getService() throws ControllerException {
    	if (integrationRulesService == null) {
    		integrationRulesService = ServiceFactory.getService().getIntegrationRulesService();
            if (integrationRulesService == null) {
                // Only reached when the factory returns null, and it leaves the cache empty.
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }

        return integrationRulesService;
    }
    
    public void cadastrarIntegrationRules(Perfil perfil, IntegrationRules integrationRules) throws ControllerException {
    	Menu cadastrarEmitente = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_INTEGRATION_RULES);
        // Administrators bypass the menu check, and anyone else needs write permission on this
        // routine.
        if (!perfil.isAdministrador() && !cadastrarEmitente.isGravar())
            throw new ControllerException("Permissões insuficientes para cadastrar regras de integração");

        try {
        	getService().cadastrarIntegrationRules(integrationRules);
        } catch (PersistenceException_Exception e) {
            // Wraps the persistence error so callers only handle ControllerException.
            throw new ControllerException(e);
        }
    }
    
    
    public List<IntegrationRules> retornarIntegrationRules(Integer codEmitente, String schemaXSD, Integer primeiroRegistro, Integer limite) throws ControllerException {
        List<IntegrationRules> lIntegrationRules = null;
        try {
          // Loads every rule for the emitter and schema, then pages in memory. With 10 rules,
          // first 4 and limit 5, the end is 9 and the page holds 5 rules. With limit 20 the end
          // becomes 14 and is capped at 10. With first 12, both bounds clamp to 10, which gives an
          // empty page instead of an exception.
          lIntegrationRules = getService().retornarIntegrationRules(codEmitente, schemaXSD, false);
          Integer ultimoRegistro = primeiroRegistro + ( (limite > (lIntegrationRules.size() - 1) ) ? (lIntegrationRules.size()) : limite);
          
          lIntegrationRules = lIntegrationRules.subList(Math.min(primeiroRegistro, lIntegrationRules.size()), ( (ultimoRegistro > lIntegrationRules.size() ) ? (lIntegrationRules.size()) : ultimoRegistro) );
          
          return lIntegrationRules;
        } catch(ControllerException e) {
            // Rewraps the lookup failure from getService.
            throw new ControllerException(e);
        }
    }
    
    public IntegrationRules retornarRegraDeIntegracao(Integer idIntegrationRules) throws ControllerException {
      try {
          return getService().retornarRegraDeIntegracao(idIntegrationRules);
      } catch(ControllerException e) {
            throw new ControllerException(e);
      }
    }
    
    public void ativarDesativarIntegrationRules(Perfil perfil, Integer idIntegrationRules) throws ControllerException {
    	Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_INTEGRATION_RULES);
        // Toggling uses the same write permission as registering a rule.
        if (!perfil.isAdministrador() && !menu.isGravar())
            throw new ControllerException("Permissões insuficientes para editar regras de integração");

        getService().ativarDesativarIntegrationRules(idIntegrationRules);
    }
    
    public void excluirIntegrationRules(Perfil perfil, Integer idIntegrationRules) throws ControllerException {
    	Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_INTEGRATION_RULES);
        // Deletion checks the separate delete permission, not the write permission.
        if (!perfil.isAdministrador() && !menu.isExcluir())
            throw new ControllerException("Permissões insuficientes para excluir regras de integração");

        getService().excluirIntegrationRules(idIntegrationRules);
    }
    
    public Integer getIntegrationRulesCount(Integer codEmitente, String schemaXSD) throws ControllerException {
        Integer countIntegrationRules = 0;
        
        try {
            // Counts the same unpaged list that retornarIntegrationRules slices, so the total
            // matches its pages.
            countIntegrationRules = getService().retornarIntegrationRules(codEmitente, schemaXSD, false).size();
            return countIntegrationRules;
        } catch(ControllerException e) {
            throw new ControllerException(e);
        }
        
    }
    
    /**
     * The three lookups below pass the schema, group and field straight to the service without
     * permission checks, and any failure reaches the caller unchanged.
     */
    @WebMethod
    public List<String> getListaGrupos(String schemaXsd) throws Exception{
    	List<String> listaGrupos = new ArrayList<String>(0);
    	listaGrupos = getService().getListaGrupos(schemaXsd);
    	return listaGrupos;
    }
    
    @WebMethod
    public List<String> getListaCamposDoGrupo(String schemaXsd, String grupo) throws Exception{
    	List<String> listaCampos = new ArrayList<String>(0);
    	listaCampos = getService().getListaCamposDoGrupo(schemaXsd, grupo);
    	return listaCampos;
    }
    
    @WebMethod
    public List<OpcaoDefinidaDoCampo> getListaOpcoesDefinidasDoCampo(String schemaXsd, String grupo, String campo) throws Exception{
    	List<OpcaoDefinidaDoCampo> listaOpcoesDefinidas = new ArrayList<OpcaoDefinidaDoCampo>(0);
    	listaOpcoesDefinidas = getService().getListaOpcoesDefinidasDoCampo(schemaXsd, grupo, campo);
    	return listaOpcoesDefinidas;
    }
}
