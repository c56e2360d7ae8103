/*
 * Authenticates a login against the remote user service. Unknown users are rejected. Users who are
 * not administrators must also have at least one menu that passes PerfilUsuarioUtil.isServer and
 * has view permission. Only after these checks is the password sent to the service.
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
	 * Service cached the first time the factory returns it and shared by all instances; while the
	 * lookup fails the field stays null, so the next call tries the factory again.
	 */
	private static UsuarioWS service = null;

	public static UsuarioWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getUsuarioService();
			if (service == null) {
				throw new ControllerException("Problema na localizaï¿½ï¿½o do serviï¿½o remoto");
			}
		}
		return service;
	}

	@Override
	public boolean auth(String usuario, String senha) throws ControllerException {
		Usuario user = getService().retornarUsuario(usuario);
		// An unknown login fails here, before any password check reaches the service.
		if (user == null) {
			return false;
		}
		if (!user.getPerfil().isAdministrador()) {
			boolean temMenu = false;
			for (Menu m : user.getPerfil().getMenus()) {
				if (m != null && PerfilUsuarioUtil.isServer(m.getCodigoRotina()) && m.isVer()) {
					temMenu = true;
					break;
				}
			}
			if (!temMenu) {
				return false;
			}
		}
		return getService().autenticar(usuario, senha);
	}
}
