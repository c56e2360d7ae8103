/*
 * Converts authentication settings between the DWR form and the bean from the authentication
 * web-service package. The mode enum travels as its constant name.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteAutenticacao;
import com.evbenix.sped.ws.authentication.Autenticacao;
import com.evbenix.sped.ws.authentication.ModoAutenticacao;

public class AutenticacaoParser implements RemoteParserable<RemoteAutenticacao, Autenticacao> {

	@Override
	public RemoteAutenticacao beanToDWR(Autenticacao bean) throws RemoteException {
		if(bean==null)
			return null;
		RemoteAutenticacao remote=new RemoteAutenticacao();
		
		remote.setCodigo(bean.getCodigo());
		remote.setNome(bean.getNome());
		remote.setServidor(bean.getServidor());
		remote.setPorta(bean.getPorta());
		// The remote side receives name(), which is the Java constant name.
		remote.setMode(bean.getMode().name());
		remote.setDominio(bean.getDominio());
		
		return remote;
	}

	@Override
	public Autenticacao dwrToBean(RemoteAutenticacao dwr) throws RemoteException {
		if(dwr==null)
			return null;
		
		Autenticacao autenticacao=new Autenticacao();
		autenticacao.setCodigo(dwr.getCodigo());
		autenticacao.setNome(dwr.getNome());
		autenticacao.setServidor(dwr.getServidor());
		autenticacao.setPorta(dwr.getPorta());
		// Maps back through ModoAutenticacao.fromValue, so the mode string from the browser must
		// be one that method accepts.
		autenticacao.setMode(ModoAutenticacao.fromValue(dwr.getMode()));
		autenticacao.setDominio(dwr.getDominio());
		
		return autenticacao;
	}
}
