/*
 * Wraps the remote AutenticacaoWS service for managing authentications. The service is looked up
 * on first use and cached in a static field shared by every instance. The create and delete
 * methods first check the profile's menu permissions for the authentications routine, with
 * administrators bypassing that check. The read methods pass straight through to the service
 * without any permission check.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.authentication.Autenticacao;
import com.evbenix.sped.ws.authentication.AutenticacaoWS;
import com.evbenix.sped.ws.authentication.PersistenceException_Exception;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.List;

public class AutenticacaoController {

	/**
	 * Stays null until the first successful getService call.
	 */
	private static AutenticacaoWS service = null;

	/**
	 * If the factory returns null, the field stays null and an exception is thrown, so the next
	 * call tries the lookup again.
	 */
	private static AutenticacaoWS getService() throws ControllerException {
		if (service == null) {
			service = ServiceFactory.getService().getAutenticacaoService();
			if (service == null) {
				throw new ControllerException("Problema na localização do serviço remoto");
			}
		}
		return service;
	}

	public void cadastrarAutenticacao(Perfil perfil, Autenticacao autenticacao) throws ControllerException {
		try {
			// A non-administrator needs the gravar (write) flag on this routine's menu to register
			// an authentication.
			Menu cadastroAutenticacao = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_AUTENTICACOES);
			
			if (!perfil.isAdministrador() && !cadastroAutenticacao.isGravar()) {
				throw new ControllerException("Permissões insuficientes para cadastrar usuário");
			}
			
			getService().cadastrarAutenticacao(autenticacao);
		} catch (Exception e) {
			throw new ControllerException(e);
		}
	}

	public void removerAutenticacao(final Perfil perfil, final Integer codigoAutenticacao) throws ControllerException {
		try {
			// A non-administrator needs the excluir (delete) flag to remove an authentication.
			Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CADASTROS_AUTENTICACOES);
			if (!perfil.isAdministrador() && !menu.isExcluir()) {
				throw new ControllerException("Permissões insuficientes para excluir autenticação");
			}
			
			getService().excluirAutenticacao(codigoAutenticacao);
		} catch (PersistenceException_Exception e) {
			throw new ControllerException(e);
		}
	}

	/**
	 * The login and paging values are passed to the service unchanged, with no permission check.
	 */
	public List<Autenticacao> retornarAutenticacoes(String login, Integer posicaoPesquisa, Integer quantidadeRegistros) throws ControllerException {
		return getService().retornarAutenticacoes(login, posicaoPesquisa, quantidadeRegistros);
	}

	public List<Autenticacao> retornarAutenticacoes() throws ControllerException {
		return getService().retornarTodas();
	}

	public Long retornarQuantidadeAutenticacoes(String login) throws ControllerException {
		return getService().retornarQuantidadeAutenticacoes(login);
	}

	public Autenticacao retornarAutenticacao(Integer codigoAutenticacao) throws ControllerException {
		return getService().retornarAutenticacao(codigoAutenticacao);
	}
}
