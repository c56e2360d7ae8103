/*
 * Specialises the inbound issuer parameter controller for CTe. It supplies the CTe variant of the
 * inbound parameter service and passes the tag CTe to the parent's activate and deactivate logic.
 * Unlike the other controllers, it asks the factory for the service on every call, overwriting the
 * static field each time rather than caching it.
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

public class ParametroEmitenteEntradaCTeController extends ParametroEmitenteEntradaController {

	private static ParametroEntradaEmitenteWS emitenteService = null;

	@Override
	public ParametroEntradaEmitenteWS getParametroEntradaEmitenteWS() throws ControllerException {
		emitenteService = ServiceFactory.getService().getParametroEntradaEmitenteCTeService();

		if (emitenteService == null) {
			throw new ControllerException("Problema na localização do serviço remoto");
		}
		return emitenteService;
	}

	@Override
	public void ativarParametro(final Perfil perfil, final Long cnpj) throws ControllerException {
		// Delegates to the superclass's three-argument form with the fixed tag CTe.
		super.ativarParametro(perfil, cnpj, "CTe");
	}

	@Override
	public void desativarParametro(final Perfil perfil, final Long cnpj) throws ControllerException {
		super.desativarParametro(perfil, cnpj, "CTe");
	}

	public static ParametroEntradaEmitenteWS getEmitenteService() throws ControllerException {

		emitenteService = ServiceFactory.getService().getParametroEntradaEmitenteCTeService();

		if (emitenteService == null) {
			throw new ControllerException("Problema na localização do serviço remoto");
		}

		return emitenteService;
	}

	/**
	 * Repeats the profile check used by the other controllers, then saves through the static
	 * getEmitenteService, which fetches the same CTe service as getParametroEntradaEmitenteWS. A
	 * permission refusal is not caught by the PersistenceException handler.
	 */
	@Override
	public void cadastrarParametro(final Perfil perfil, final ParametroEmitenteEntrada parametroEmitente) throws ControllerException {
		try {

			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_INTEGRACAO);

			if (!(perfil.isAdministrador()) && !(menu.isGravar())) {
				throw new ControllerException("Permissões insuficientes para gravar parametro");
			}

			getEmitenteService().cadastrarParametro(parametroEmitente);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}
}
