/*
 * Converts a portal DadosResumidosUsuario to a RemoteUsuarioPortal and back. It copies the
 * alterarSenhaLogin and ativo flags, login, nome, senha and the list of empresa ids. A null
 * argument returns null in either direction.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.portal.ws.DadosResumidosUsuario;
import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUsuarioPortal;

public class UsuarioPortalParser implements RemoteParserable<RemoteUsuarioPortal, DadosResumidosUsuario> {

	@Override
	public RemoteUsuarioPortal beanToDWR(DadosResumidosUsuario dados)
			throws RemoteException {
		if (dados == null) {
			return null;
		}

		RemoteUsuarioPortal ruain = new RemoteUsuarioPortal();

		ruain.setAlterarSenhaLogin(dados.isAlterarSenhaLogin());
		ruain.setAtivo(dados.isAtivo());
		ruain.setLogin(dados.getLogin());
		ruain.setNome(dados.getNome());
		ruain.setSenha(dados.getSenha());

		// The list returned by getEmpresas is passed straight to the setter, with no loop, unlike
		// in the reverse direction.
		ruain.setEmpresas(dados.getEmpresas());

		return ruain;
	}

	@Override
	public DadosResumidosUsuario dwrToBean(RemoteUsuarioPortal ruain)
			throws RemoteException {
		if (ruain == null) {
			return null;
		}

		DadosResumidosUsuario dados = new DadosResumidosUsuario();

		dados.setAlterarSenhaLogin(ruain.getAlterarSenhaLogin());
		dados.setAtivo(ruain.getAtivo());
		dados.setLogin(ruain.getLogin());
		dados.setNome(ruain.getNome());
		dados.setSenha(ruain.getSenha());

		// Ids are appended one at a time, in order and with duplicates kept, to the list that the
		// new DadosResumidosUsuario returns from getEmpresas.
		for (Long empresa : ruain.getEmpresas()) {
			dados.getEmpresas().add(empresa);
		}

		return dados;
	}
}
