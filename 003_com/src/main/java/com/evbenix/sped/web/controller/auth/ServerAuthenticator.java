/*
 * Lets a login proceed only after looking up the user through a remote user service, which is
 * fetched once and kept in a static field. Administrators go straight to the password check. Other
 * profiles must first hold at least one server routine menu with view rights; otherwise the login
 * is refused without checking the password.
 */
package com.evbenix.sped.web.controller.auth;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.module.auth.Authenticator;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.login.UsuarioWS;

public class ServerAuthenticator implements Authenticator {
	/**
	 * Shared by every instance; null until the first getService call finds the service.
	 */
	private static UsuarioWS service = null;

	public static UsuarioWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getUsuarioService();
			if (service == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return service;
	}

	@Override
	public boolean auth(String usuario, String senha) throws ControllerException {
		Usuario user = getService().retornarUsuario(usuario);
		if (user == null) {
			return false;
		} else if (!user.getPerfil().isAdministrador()) {
			// Non-admin users need at least one visible server menu
			boolean possuiMenu = false;
			for (Menu menu : user.getPerfil().getMenus()) {
				if ((menu != null) && PerfilUsuarioUtil.isServer(menu.getCodigoRotina()) && menu.isVer()) {
					possuiMenu = true;
					break;
				}
			}
			if (!possuiMenu) {
				return false;
			}
		}
		// Reached only by administrators or by profiles that passed the menu check, so the
		// password check decides the result.
		return getService().autenticar(usuario, senha);
	}
}
