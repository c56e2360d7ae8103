/*
 * Saves and reads issuer integration parameters through the remote parametroemitente service,
 * which is cached in a static field after the first successful lookup. Only saving checks the
 * profile, requiring an administrator or write permission on S_CONFIGURACOES_INTEGRACAO. Every
 * method wraps the service's PersistenceException in a ControllerException.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitente;
import com.evbenix.sped.ws.parametroemitente.ParametroEmitenteWS;
import com.evbenix.sped.ws.parametroemitente.PersistenceException_Exception;

import java.util.List;

/**
 * Classe de controle para eventos relacionados parâmetros de empresa.
 * 
 */
public class ParametroEmitenteController {

	private static ParametroEmitenteWS emitenteService = null;

	/**
	 * A null result from the factory throws and is retried on the next call.
	 */
	private static ParametroEmitenteWS getService() throws ControllerException {

		if (emitenteService == null) {
			emitenteService = ServiceFactory.getService().getParametroEmitenteService();

			if (emitenteService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return emitenteService;

	}

	/**
	 * Cadastra um parâmetro
	 * 
	 * @param parametroEmitente
	 * @throws ControllerException
	 */
	public void cadastrarParametro(final Perfil perfil, final ParametroEmitente parametroEmitente) throws ControllerException {
		try {

			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_INTEGRACAO);

			// The permission failure is thrown inside the try but passes the PersistenceException
			// catch untouched. Administrators skip the menu flag through short-circuit evaluation.
			if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
				throw new ControllerException("Permissões insuficientes para gravar parametro");
			}

			getService().cadastrarParametro(parametroEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Recupera todos os paramêtros
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public List<ParametroEmitente> retornarParametros() throws ControllerException {
		try {
			// Returns all parameters as the service lists them.
			return getService().retornarParametros();
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Recupera o paramêtro do emitente
	 * 
	 * @param codigo
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public ParametroEmitente retornarParametroDoEmitente(final Integer codigo) throws ControllerException {
		try {
			// Looks up a single issuer's parameter by its code.
			return getService().retornarParametroEmitente(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

}
