/*
 * Forwards e-mail parameter operations from the web layer to a remote e-mail parameter service,
 * wrapping its persistence failures in ControllerException. Every call first goes through
 * getService, which looks the remote service up once and then reuses it. Registering, activating
 * and deactivating a parameter first check the caller's profile against the e-mail settings
 * routine, while fetching, testing and marking documents as sent do no permission check.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;
import com.evbenix.sped.ws.parametroemail.ParametroEmailWS;
import com.evbenix.sped.ws.parametroemail.PersistenceException_Exception;

/**
 * 
 * Controller que armazena os metodos referente a parametro de email
 *
 */
public class ParametroEmailController {

	/**
	 * Static, so every controller instance shares the one service found by the first successful
	 * lookup.
	 */
	private static ParametroEmailWS emailService = null;
	
	/**
	 * Metodo que localiza o servico de parametro de email 
	 * @return
	 * @throws ControllerException
	 */
	private static ParametroEmailWS getService() throws ControllerException {
		// Lookup happens on first use; if the factory returns null the field stays null and an
		// exception is thrown, so the next call tries the lookup again.
		if (emailService == null) {
			emailService = ServiceFactory.getService().getParametroEmailService();
			if (emailService == null)
				throw new ControllerException("Problema na localiza??o do servi?o remoto");
		}
		return emailService;
	}
	
	/**
	 * Metodo para cadastro de parametro de email
	 * 
	 * @param perfil
	 * @param parametroEmail
	 * @throws ControllerException
	 */
	public void cadastrarParametro(Perfil perfil, ParametroEmail parametroEmail) throws ControllerException {
		try {
			final Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);
			// Administrators skip the menu check. Because of the short-circuit the menu flag is
			// only read for non-administrators, who need write rights on the e-mail settings
			// routine. A ControllerException thrown here is not caught by the
			// PersistenceException_Exception handler and reaches the caller unchanged.
			if(!perfil.isAdministrador() && !menu.isGravar())
				throw new ControllerException("Permiss?es insuficientes para gravar configura??es de envio de email");
				
				getService().cadastrarParametro(parametroEmail);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}

	}

	/**
	 * Metodo para retornar parametro de email do emitente
	 * 
	 * @param codigo
	 * @return
	 * @throws ControllerException
	 */
	public ParametroEmail retornarParametroDoEmitente(Integer codigo) throws ControllerException {
		try {
			// The emitter code is passed straight through as the parameter's lookup key.
			return getService().retornarParametroByCodigo(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Metodo para ativar parametro
	 * 
	 * @param perfil
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void ativarParametro(Perfil perfil, Integer codigoEmitente) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);
		// Activation needs the same write right as registering, and the check runs before any call
		// to the remote service.
		if(!perfil.isAdministrador() && !menu.isGravar())
			throw new ControllerException("Permiss?es insuficientes para ativar envio de email");
			
		try {
			getService().ativarParametro(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
		
	}

	/**
	 * Metodo para desativar parametro
	 * 
	 * @param perfil
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void desativarParametro(Perfil perfil, Integer codigoEmitente) throws ControllerException {
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);
		// Deactivating needs the delete right, not the write right, so a profile may be able to
		// activate but not deactivate.
		if(!perfil.isAdministrador() && !menu.isExcluir())
			throw new ControllerException("Permiss?es insuficientes para desativar envio de email");
			
		try {
			getService().desativarParametro(codigoEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
		
	}

	/**
	 * Metodo para testar configuracoes de email
	 * 
	 * @param parametro
	 * @throws ControllerException
	 */
	public void testarParametro(ParametroEmail parametro) throws ControllerException {
		// Only a failed service lookup raises ControllerException here, because no persistence
		// exception is caught.
		getService().testarParametro(parametro);
	}
	
	/**
	 * Metodo para marcar os documentos como enviados
	 * 
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void marcarDocumentosComoEnviados(Integer codigoEmitente) throws ControllerException {
		getService().marcarDocumentosComoEnviados(codigoEmitente);
	}
}
