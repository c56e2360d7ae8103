/*
 * Converts the system-notification email server settings between the web-service bean and the
 * remote bean, in both directions, returning null for a null input. Server, port, user, password
 * and the SSL and TLS flags are copied one to one, with the remote side naming each with an
 * EmailNotificacao suffix; each getter result goes straight to a setter.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmailNotificacao;
import com.evbenix.sped.ws.notificacoessistema.ParametroEmailNotificacao;

public class ParamEmailNotificacaoParser implements
		RemoteParserable<RemoteParamEmailNotificacao, ParametroEmailNotificacao> {

	@Override
	public RemoteParamEmailNotificacao beanToDWR(
			ParametroEmailNotificacao bean) throws RemoteException {
		if (bean == null) {
			return null;
		} else {
			RemoteParamEmailNotificacao remoteParamEmailNotificacao = new RemoteParamEmailNotificacao();
			remoteParamEmailNotificacao.setServidorEmailNotificacao(bean.getServidor());
			remoteParamEmailNotificacao.setPortaEmailNotificacao(bean.getPorta());
			remoteParamEmailNotificacao.setUsuarioEmailNotificacao(bean.getUsuario());
			remoteParamEmailNotificacao.setSenhaEmailNotificacao(bean.getSenha());
			remoteParamEmailNotificacao.setSslEmailNotificacao(bean.isSsl());
			remoteParamEmailNotificacao.setTlsEmailNotificacao(bean.isTls());
			return remoteParamEmailNotificacao;
		}
	}

	@Override
	public ParametroEmailNotificacao dwrToBean(
			RemoteParamEmailNotificacao dwr) throws RemoteException {
		if (dwr == null) {
			return null;
		} else {
			
			ParametroEmailNotificacao parametro = new ParametroEmailNotificacao();
			parametro.setServidor(dwr.getServidorEmailNotificacao());
			parametro.setPorta(dwr.getPortaEmailNotificacao());
			parametro.setUsuario(dwr.getUsuarioEmailNotificacao());
			parametro.setSenha(dwr.getSenhaEmailNotificacao());
			// The SSL and TLS flags are passed as they are, with no 'S'/'N' character encoding in
			// this direction or the other.
			parametro.setSsl(dwr.getSslEmailNotificacao());
			parametro.setTls(dwr.getTlsEmailNotificacao());
			return parametro;
			
		}
	}

}
