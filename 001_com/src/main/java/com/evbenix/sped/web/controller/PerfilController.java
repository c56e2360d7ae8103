/*
 * Handles profile listing, registration and removal by forwarding to a remote profile service,
 * which getService finds once and caches. Two Perfil types meet here: the login profile of the
 * acting user, used only for permission checks on the profile routine, and the profile entity that
 * the service stores. Incoming browser-side profiles are converted into the entity by a parser
 * before they are stored. Service and conversion failures are wrapped in ControllerException.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.web.ajax.dwr.parser.PerfilParser;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.perfil.NamedMenu;
import com.evbenix.sped.ws.perfil.Perfil;
import com.evbenix.sped.ws.perfil.PerfilWS;
import com.evbenix.sped.ws.perfil.PersistenceException_Exception;

import java.util.List;

/**
 * 
 * Controller que armazena os metodos referente a perfil
 *
 */
public class PerfilController {

	/**
	 * Static cache of the remote profile service, shared by all instances.
	 */
	private static PerfilWS service = null;
	/**
	 * Each controller instance holds its own parser, which turns the RemotePerfil bean into a
	 * service Perfil.
	 */
	private final RemoteParserable<RemotePerfil, Perfil> perfilParser = new PerfilParser();
	
	/**
	 * Metodo que retorna o servico de perfil
	 * 
	 * @return
	 * @throws ControllerException
	 */
	private static PerfilWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getPerfilService();
			if (service == null)
				throw new ControllerException("Problema na localiza\u00e7\u00e3o do servi\u00e7o remoto");
		}
		return service;
	}

	/**
	 * Metodo que retorna o perfil
	 * 
	 * @param codigoPerfil
	 * @return
	 * @throws ControllerException
	 */
	public Perfil retornarPerfil(Integer codigoPerfil) throws ControllerException {
		// No exception is caught here, so only a failed service lookup raises ControllerException.
		return getService().retornarPerfil(codigoPerfil);
	}

	/**
	 * Metodo que retorna uma lista de perfis
	 * 
	 * @param descricao
	 * @param registro
	 * @param quantidade
	 * @return
	 * @throws ControllerException
	 */
	public List<Perfil> retornarPerfis(String descricao, Integer registro, Integer quantidade) throws ControllerException {
		try {
			// registro and quantidade are passed on unchanged as the first record and the page
			// size of the filtered list.
			return getService().retornarPerfis(descricao, registro, quantidade);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Metodo que retorna a quantidade de perfis
	 * 
	 * @param descricao
	 * @return
	 * @throws ControllerException
	 */
	public Long retornarQuantidadePerfis(String descricao) throws ControllerException {
		try {
			return getService().retornarQuantidadePerfis(descricao);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * Metodo que cadastra um novo perfil
	 * 
	 * @param perfilUsuario
	 * @param remotePerfil
	 * @throws ControllerException
	 */
	public void cadastrarPerfil(com.evbenix.sped.ws.login.Perfil perfilUsuario, RemotePerfil remotePerfil) throws ControllerException {
		try {
			Menu cadastroPerfil = PerfilUsuarioUtil.getMenu(perfilUsuario,CodigoRotina.S_PERFIL_USUARIO);
			// Administrators are let through without the menu being read; others need write rights
			// on the profile routine before the conversion and the save run.
			if(!perfilUsuario.isAdministrador() && !cadastroPerfil.isGravar())
				throw new ControllerException("Permiss\u00f5es insuficientes para cadastrar perfil");
			
				// Conversion happens only after the permission check; a RemoteException from the
				// parser is wrapped like a persistence failure.
				Perfil perfil = perfilParser.dwrToBean(remotePerfil);
				
				getService().cadastrarPerfl(perfil);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		} catch (RemoteException e) {
			throw new ControllerException(e);
		}

	}

	/**
	 * Metodo que remove um perfil
	 * 
	 * @param perfilUsuario
	 * @param codigoPerfil
	 * @throws ControllerException
	 */
	public void removerPerfil(com.evbenix.sped.ws.login.Perfil perfilUsuario, Integer codigoPerfil) throws ControllerException {
		try {
			Menu cadastroPerfil = PerfilUsuarioUtil.getMenu(perfilUsuario,CodigoRotina.S_PERFIL_USUARIO);
			if(!perfilUsuario.isAdministrador() && !cadastroPerfil.isExcluir())
				throw new ControllerException("Permiss\u00f5es insuficientes para excluir perfil");
				 getService().removerPerfil(codigoPerfil);
		} catch (PersistenceException_Exception e) {
			// Only the message is kept, so the original exception is not attached as the cause.
			throw new ControllerException(e.getMessage());
		}

	}

	/**
	 * Metodo que retorna a lista de menus 
	 * 
	 * @return
	 * @throws ControllerException
	 */
	public List<NamedMenu> retornarListaMenus() throws ControllerException {
		try {
			 return getService().retornarListaMenus();
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	
	}

}
