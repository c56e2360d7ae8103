/*
 * Exposes system log access, module lookup and restart to the web layer through two remote
 * services, the system service and the bootstrap service, each looked up once and cached in its
 * own static field. Clearing the log needs administrator status or delete rights on the console
 * routine. A restart runs the bootstrap service's stop, update and start in that order.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.bootstrap.ws.BootstrapWS;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.sistema.SistemaWS;

import java.util.List;

import net.java.dev.jaxb.array.StringArray;

/**
 * 
 * Controller que armazena os metodos referente ao sistema 
 *
 */
public class SistemaController {

	private static SistemaWS service = null;
	/**
	 * Cached independently of service, so a failure to find one service does not affect the other.
	 */
	private static BootstrapWS boostrapService = null;
	
	/**
	 * Metodo que localiza o servico de sistema 
	 * 
	 * @return
	 * @throws ControllerException
	 */
	private static SistemaWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getSistemaService();
			if (service == null)
				throw new ControllerException("Problema na localiza??o do servi?o remoto");
		}
		return service;
	}
	
	/**
	 * Metodo que localiza o servico bootstrap 
	 * 
	 * @return
	 * @throws ControllerException
	 */
	private static BootstrapWS getBoostrapService() throws ControllerException {
		if (boostrapService == null) {
			boostrapService = ServiceFactory.getService().getBootstrapService();
			if (boostrapService == null)
				throw new ControllerException("Problema na localiza??o do servi?o remoto");
		}
		return boostrapService;
	}
	
	/**
	 * Metodo que retorna o log do sistema
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public List<StringArray> retornarLog() throws ControllerException {
		return getService().retornarLogSistema();
	}
	
	/**
	 * Metodo que limpa o log do sistema
	 * 
	 * @param perfil
	 * @throws ControllerException
	 */
	public void limparLog(Perfil perfil) throws ControllerException{
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_SISTEMA_CONSOLE);
		// Administrators skip the menu flag; others need the delete right on the console routine
		// before the log is cleared.
		if(!perfil.isAdministrador() && !menu.isExcluir())
			throw new ControllerException("Permiss?es insuficientes para limpar log.");
			
		getService().limparLogSistema();
	}
	
	/**
	 * Metodo que reinicia o sistema
	 * 
	 * @throws ControllerException
	 */
	public void reiniciar() throws ControllerException {
		try{
			// The order is stop, then update, then start. An exception in any step skips the steps
			// after it, for example a failed update leaves the system stopped with no start call.
			getBoostrapService().pararSistema();
			getBoostrapService().atualizar();
			getBoostrapService().iniciarSistema();
		}catch (Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Metodo que retorna o modulo ativo
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public String getModuloAtivo() throws ControllerException {
		try{
			return getService().retornarModulo();
		}catch (Exception e) {
			throw new ControllerException(e);
		}
	}

}
