/*
 * Manages users through a remote user service that getService finds once and caches: password
 * change, registration, lookup, listing, removal and connect or disconnect notices. Write and
 * delete actions check the acting user's profile against the user routine menu, with
 * administrators always allowed through. Further checks stop non-administrators from creating
 * users with an administrator profile, and make editing such users depend on the caller's profile.
 * Password change failures are turned into one of two fixed messages.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.EmitenteNotFoundException_Exception;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.login.Usuario;
import com.evbenix.sped.ws.login.UsuarioWS;

import java.util.List;

/**
 * 
 * Controller que armazena os metodos referente a usuario
 *
 */
public class UsuarioController {

	private static UsuarioWS service = null;
	
	/**
	 * Metodo que localiza o servico de usuario
	 * 
	 * @return
	 * @throws ControllerException
	 */
	private static UsuarioWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getUsuarioService();
			if (service == null)
				throw new ControllerException("Problema na localiza??o do servi?o remoto");
		}
		return service;
	}
	
	/**
	 * Metodo que altera senha de usuario
	 * 
	 * @param usuario
	 * @param senha
	 * @param novaSenha
	 * @throws ControllerException
	 */
	public void alterarSenha(String usuario, String senha, String novaSenha) throws ControllerException {
		try {
			getService().alterarSenha(usuario, senha, novaSenha);
		} catch (Exception e) {

			// Only a failure whose message contains the service's permission text is reported as a
			// permission problem. Every other failure, of any kind, is reported as an invalid
			// current password.
			if (e.getMessage().contains("Usu?rio sem permiss?o para alterar senha.")) {
				throw new ControllerException("Usuario sem permiss?o para alterar senha.");
			}

			throw new ControllerException("Senha atual informada invalida");
		}
	}
	
	/**
	 * Metodo que cadastra novo usuario
	 * 
	 * @param perfil
	 * @param usuario
	 * @throws ControllerException
	 */
	public void cadastrarUsuario(Perfil perfil, Usuario usuario) throws ControllerException{
		try {
			Menu cadastroUsuario = PerfilUsuarioUtil.getMenu(perfil,CodigoRotina.S_CADASTROS_USUARIO);
			if(!perfil.isAdministrador() && !cadastroUsuario.isGravar())
				throw new ControllerException("Permiss?es insuficientes para cadastrar usu?rio");
			
			// A non-administrator who has write rights still cannot create a user whose own
			// profile is an administrator profile. For example, such a caller registering an
			// administrator-profile user is rejected here, before the service is called.
			if(!perfil.isAdministrador() && usuario.getPerfil().isAdministrador())
				throw new ControllerException("Permiss?es insuficientes para cadastrar usu?rio");
			
			getService().cadastrarUsuario(usuario);
		} catch (EmitenteNotFoundException_Exception e) {
			throw new ControllerException(e);
		}
	}
	
	/**
	 * Metodo que retorna lista de usuarios
	 * 
	 * @param nome
	 * @param login
	 * @param primeiroRegistro
	 * @param limite
	 * @return
	 * @throws ControllerException
	 */
	public List<Usuario> retornarUsuarios(String nome, String login, Integer primeiroRegistro, Integer limite) throws ControllerException {
		// primeiroRegistro and limite are passed through unchanged as paging bounds, with no
		// permission check.
		return getService().retornarUsuarios(nome,login,primeiroRegistro,limite);
	}
	
	/**
	 * Metodo que retorna a quantidade de usuarios
	 * 
	 * @param nome
	 * @param login
	 * @return
	 * @throws ControllerException
	 */
	public Long retornarQuantidadeUsuarios(String nome, String login) throws ControllerException {
		return getService().retornarQuantidadeUsuarios(nome, login);
	}

	/**
	 * Metodo que retorna um usuario
	 * 
	 * @param perfil
	 * @param usuario
	 * @return
	 * @throws ControllerException
	 */
	public Usuario retornarUsuario(Perfil perfil,String usuario) throws ControllerException{
		final Usuario usuarioRetorno = getService().retornarUsuario(usuario);
		final Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_USUARIO);
		
		// Raises an error only when the found user exists and has an administrator profile, the
		// caller is not an administrator and the caller's menu has write rights; a null result is
		// returned as it is.
		if(usuarioRetorno != null && usuarioRetorno.getPerfil().isAdministrador() 
				&& !perfil.isAdministrador() && menu.isGravar()) {
			throw new ControllerException("Permiss?es insuficientes para editar usu?rio");
		}
		
		return usuarioRetorno;
	}
	
	public Usuario retornarUsuario(String usuario) throws ControllerException{
		// Same lookup as the overload above, without any profile check.
		return getService().retornarUsuario(usuario);
	}
	
	/**
	 * Metodo que remove um usuario
	 * 
	 * @param perfil
	 * @param usuario
	 * @throws ControllerException
	 */
	public void removerUsuario(Perfil perfil, String usuario) throws ControllerException{
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_USUARIO);
		// Administrators skip the check; others need the delete right on the user routine.
		if(!perfil.isAdministrador() && !menu.isExcluir())
			throw new ControllerException("Permiss?es insuficientes para excluir usu?rio");
			
		getService().excluirUsuario(usuario);
	}
	
	/**
	 * Metodo que desconecta usuario
	 * 
	 * @param identificadorUsuario
	 * @throws ControllerException
	 */
	public void desconectou(String identificadorUsuario) throws ControllerException {
		// Forwards the identifier to the service unchanged, with no permission check.
		getService().desconectou(identificadorUsuario);
	}

	/**
	 * Metodo que conecta usuario
	 * 
	 * @param identificadorUsuario
	 * @throws ControllerException
	 */
	public void conectou(String identificadorUsuario) throws ControllerException {
		getService().conectou(identificadorUsuario);
	}

}
