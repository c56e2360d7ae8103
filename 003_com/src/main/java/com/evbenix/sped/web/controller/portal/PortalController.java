/*
 * Manages portal users and companies through a remote PortalWS that is looked up once and cached
 * in a static field. Register and delete calls first check the caller's profile. Administrators
 * pass; others need write permission to register, or delete permission to remove, on the user or
 * company routine. Lookups, paged lists and their matching counts go straight to the service, with
 * any failure wrapped in a ControllerException.
 */
package com.evbenix.sped.web.controller.portal;

import com.evbenix.portal.ws.DadosResumidosUsuario;
import com.evbenix.portal.ws.Empresa;
import com.evbenix.portal.ws.PortalWS;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

public class PortalController {

	private static PortalWS service = null;
	
	/**
	 * A null lookup is left uncached, so later calls retry it.
	 */
	private static PortalWS getService () throws ControllerException {
		if ( service == null ) {
			service = ServiceFactory.getService().getPortalService();
			if ( service == null ) {
				throw new ControllerException ( "Problema na localização do serviço remoto" );
			}
		}		
		return service;
	}
	
	/**
	 * Both a failed lookup and a remote error read as inactive.
	 */
	public boolean servicoAtivo () {
		try {
			return getService().isPublish();
		}
		catch ( Exception e ) {
			return false;
		}
	}	
	
	public void cadastrarUsuario ( Perfil perfil, DadosResumidosUsuario usuario ) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_PORTAL_USUARIO);
			// The permission failure thrown here is caught just below and rewrapped, so callers
			// find it as the cause of the outer ControllerException.
			if ( !perfil.isAdministrador() && !menu.isGravar() )
				throw new ControllerException ( "Permissões insuficientes para cadastrar usuário" );			
			getService().cadastrarUsuario(usuario);
		}
		catch ( Exception e ) {
			throw new ControllerException ( e );
		}
	}
	
	public void cadastrarEmpresa ( Perfil perfil, Empresa empresa ) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_PORTAL_EMPRESA);
			if ( !perfil.isAdministrador() && !menu.isGravar() )
				throw new ControllerException ( "Permissões insuficientes para cadastrar empresa." );
			getService().cadastrarEmpresa(empresa);
		}
		catch ( Exception e ) {
			throw new ControllerException ( e );
		}
	}	
	
	/**
	 * The login is passed as given, and whatever the service returns for it comes back unchanged.
	 */
	public DadosResumidosUsuario retornarUsuario ( String login ) throws ControllerException {
		try {
			return getService().retornarUsuario(login);
		}
		catch ( Exception e ) {
			throw new ControllerException(e);
		}
	}
	
	public Empresa retornarEmpresa ( Long cnpj ) throws ControllerException {
		try {
			return getService().retornarEmpresa(cnpj);
		}
		catch ( Exception e ) {
			throw new ControllerException(e);
		}		
	}
	
	public void excluirUsuario ( Perfil perfil, String login ) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_PORTAL_USUARIO);
			if ( !perfil.isAdministrador() && !menu.isExcluir() )
				throw new ControllerException ( "Permissões insuficientes para excluir usuário" );
			getService().excluirUsuario(login);
		}
		catch ( Exception e ) {
			// Unlike the register methods, only the message is kept here. The permission text
			// becomes the outer message and the cause is lost.
			throw new ControllerException(e.getMessage());
		}
	}
	
	public void excluirEmpresa ( Perfil perfil, Long cnpj ) throws ControllerException {
		try {
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_PORTAL_EMPRESA);
			if ( !perfil.isAdministrador() && !menu.isExcluir() )
				throw new ControllerException ( "Permissões insuficientes para excluir empresa" );			
			getService().excluirEmpresa(cnpj);
		}
		catch ( Exception e ) {
			throw new ControllerException(e.getMessage());
		}		
	}
	
	/**
	 * primeiroRegistro and limite pass through unchanged; retornarQuantidadeUsuarios takes the
	 * same nome and login filters to give the total for paging.
	 */
	public List<DadosResumidosUsuario> retornarUsuarios ( String nome, String login, Integer primeiroRegistro, Integer limite ) throws ControllerException {
		try {
			return getService().retornarUsuarios(nome, login, primeiroRegistro, limite);
		}
		catch ( Exception e ) {
			throw new ControllerException(e);
		}		
	}
	
	/**
	 * Paged like retornarUsuarios, with retornarQuantidadeEmpresas giving the total for the same
	 * fantasia and razaoSocial filters.
	 */
	public List<Empresa> retornarEmpresas ( String fantasia, String razaoSocial, Integer primeiroRegistro, Integer limite ) throws ControllerException {
		try {
			return getService().retornarEmpresas(fantasia, razaoSocial, primeiroRegistro, limite);
		}
		catch ( Exception e ) {
			throw new ControllerException(e);
		}		
	}
	
	public Long retornarQuantidadeUsuarios ( String nome, String login ) throws ControllerException {
		try {
			return getService().retornarQuantidadeUsuarios(nome, login);
		}
		catch ( Exception e ) {
			throw new ControllerException(e);
		}		
	}
	
	public Long retornarQuantidadeEmpresas ( String fantasia, String razaoSocial ) throws ControllerException {
		try {
			return getService().retornarQuantidadeEmpresas(fantasia, razaoSocial);
		}
		catch ( Exception e ) {
			throw new ControllerException(e);
		}		
	}
	
}
