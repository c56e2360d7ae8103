/*
 * Passes system parameter requests from the web layer to a remote system parameter service, which
 * getService finds once and then caches in a static field. Saving is allowed only for
 * administrators or for profiles with write rights on the general settings routine. Persistence
 * failures from the service are rethrown wrapped in ControllerException.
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

/**
 * 
 * Controller que armazena os metodos referente aos parametros de sistema
 *
 */
public class ParametroSistemaController {

	/**
	 * One shared reference for all instances, filled lazily by getService.
	 */
	private static ParametroSistemaWS parametroService = null;
	
	/**
	 * Metodo que localiza o servico de parametro sistema
	 * 
	 * @return
	 * @throws ControllerException
	 */
	private static ParametroSistemaWS getService() throws ControllerException {
		if (parametroService == null) {
			parametroService = ServiceFactory.getService().getParametroSistemaService();
			// A null lookup result leaves the cache empty, so a later call repeats the lookup
			// rather than keeping a failed one.
			if (parametroService == null)
				throw new ControllerException("Problema na localiza\u00e7\u00e3o do servi\u00e7o remoto");
		}
		return parametroService;
	}
	
	/**
	 * Metodo que cadastra parametros de sistema
	 * 
	 * @param perfil
	 * @param parametro
	 * @throws ControllerException
	 */
	public void cadastrarParametroSistema(Perfil perfil, ParametroSistema parametro) throws ControllerException {
		try {
			Menu cadastrarParamSistema = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_GERAL);
			// Administrators pass without the menu being read; anyone else needs the write flag of
			// the general settings menu. If the check fails, persistir is never reached.
			if(!perfil.isAdministrador() && !cadastrarParamSistema.isGravar())
				throw new ControllerException("Permiss\u00f5es insuficientes para gravar parametro");
				
				getService().persistir(parametro);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}

	}
	
	/**
	 * Metodo que retorna a versao da JVM
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public String retornarVersaoJVM() throws ControllerException {
		try {
			return getService().retornarVersaoJVM();
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Metodo que retorna o parametro de sistema 
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public ParametroSistema retornarParametroSistema() throws ControllerException {
		try {
			return getService().retornarParametroSistema();
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Metodo para remover o parametro de sistema (sem implementacao)
	 * 
	 * @throws ControllerException
	 */
	public void removerParametroSistema() throws ControllerException {
	
	}

	

}
