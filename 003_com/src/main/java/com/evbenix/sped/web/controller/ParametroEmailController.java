/*
 * Manages e-mail sending parameters through the remote parametroemail service, which is looked up
 * once and cached in a static field. Saving and activating require an administrator profile or
 * write permission on routine S_CONFIGURACOES_ENVIODEEMAIL, and deactivating requires delete
 * permission on it. Reading, testing and marking documents as sent carry no profile check.
 * Persistence failures from saving or reading are wrapped in a ControllerException.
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
 * Classe de controle para eventos relacionados a parâmetros de envio de e-mail.
 * 
 */
public class ParametroEmailController {

	private static ParametroEmailWS emailService = null;

	/**
	 * A null lookup throws and leaves the field null, so the next call retries.
	 */
	private static ParametroEmailWS getService() throws ControllerException {

		if (emailService == null) {
			emailService = ServiceFactory.getService().getParametroEmailService();

			if (emailService == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}

		return emailService;

	}

	/**
	 * Cadastra um parâmetro de e-mail
	 * 
	 * @param parametroEmail
	 * @throws ControllerException
	 */
	public void cadastrarParametro(final Perfil perfil, final ParametroEmail parametroEmail) throws ControllerException {
		try {

			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);

			// This ControllerException is not caught by the PersistenceException handler below, so
			// it reaches the caller as thrown. An administrator skips the menu flag through
			// short-circuit evaluation.
			if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
				throw new ControllerException("Permissões insuficientes para gravar configurações de envio de email");
			}

			getService().cadastrarParametro(parametroEmail);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Recupera o parâmetro de e-mail pelo código
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public ParametroEmail retornarParametroDoEmitente(final Integer codigo) throws ControllerException {
		try {
			// Looks the parameter up by the given code through retornarParametroByCodigo.
			return getService().retornarParametroByCodigo(codigo);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Ativa o emitente para envio de e-mail
	 * 
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void ativarParametro(final Perfil perfil, final Integer codigoEmitente) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);

		if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
			throw new ControllerException("Permissões insuficientes para ativar envio de email");
		}

		getService().ativarParametro(codigoEmitente);
	}

	/**
	 * Desativa o emitente para envio de e-mail
	 * 
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void desativarParametro(final Perfil perfil, final Integer codigoEmitente) throws ControllerException {

		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_ENVIODEEMAIL);

		// Checks isExcluir rather than isGravar, so a profile with write but no delete permission
		// can activate yet not deactivate.
		if (!(perfil.isAdministrador()) && !(menu.isExcluir())) {
			throw new ControllerException("Permissões insuficientes para desativar envio de email");
		}

		getService().desativarParametro(codigoEmitente);
	}

	/**
	 * Realiza o teste de envio de e-mail
	 * 
	 * @param parametro
	 * @throws ControllerException
	 */
	public void testarParametro(final ParametroEmail parametro) throws ControllerException {
		// Sends the parameter straight to the service's test. No permission is checked, and
		// nothing here catches failures.
		getService().testarParametro(parametro);
	}

	/**
	 * Marca todos os documentos de um emitente como enviados via email
	 * 
	 * @param codigoEmitente
	 * @throws ControllerException
	 */
	public void marcarDocumentosComoEnviados(final Integer codigoEmitente) throws ControllerException {
		// Applies to every document of the issuer in one service call, with no profile check.
		getService().marcarDocumentosComoEnviados(codigoEmitente);
	}

}
