/*
 * Converts a login-service Usuario to a RemoteUsuario and back. It copies nome and senha directly
 * and maps the bean's usuario field to the remote login field. The nested perfil and autenticacao
 * objects are handed to PerfilUsuarioParser and AutenticacaoParser2, so the result depends on how
 * those parsers treat their own input, including null. A null top-level argument returns null in
 * either direction.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAutenticacao;
import com.evbenix.sped.web.ajax.dwr.bean.RemotePerfil;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteUsuario;
import com.evbenix.sped.ws.login.Autenticacao;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.login.Usuario;

public class UsuarioParser implements RemoteParserable<RemoteUsuario, Usuario> {

	@Override
	public RemoteUsuario beanToDWR(Usuario bean) throws RemoteException {
		if(bean == null) {
			return null;
		}
		
		RemoteUsuario dwr = new RemoteUsuario();
		
		dwr.setLogin(bean.getUsuario());
		dwr.setNome(bean.getNome());
		dwr.setSenha(bean.getSenha());
		
		// The nested converters are created on each call rather than kept in fields, so this class
		// holds no state.
		RemotePerfil perfil = new PerfilUsuarioParser().beanToDWR(bean.getPerfil());
		dwr.setPerfil(perfil);
		
		RemoteAutenticacao autenticacao = new AutenticacaoParser2().beanToDWR(bean.getAutenticacao());
		dwr.setAutenticacao(autenticacao);
		
		return dwr;
	}

	@Override
	public Usuario dwrToBean(RemoteUsuario dwr) throws RemoteException {
		if( dwr == null ) {
			return null;
		}
		
		Usuario bean = new Usuario();
		
		bean.setNome(dwr.getNome());
		// Reverses the mapping in beanToDWR: the remote login becomes the bean's usuario.
		bean.setUsuario(dwr.getLogin());
		bean.setSenha(dwr.getSenha());
		
		Perfil perfil = new PerfilUsuarioParser().dwrToBean(dwr.getPerfil());
		bean.setPerfil(perfil);
		
		Autenticacao autenticacao = new AutenticacaoParser2().dwrToBean(dwr.getAutenticacao());
		bean.setAutenticacao(autenticacao);

		
		return bean;
	}

}
