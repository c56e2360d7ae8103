/*
 * Copies e-mail sending parameters between the ParametroEmail bean and the RemoteParamEmail
 * object, field by field, in both directions. beanToDWR builds a new RemoteParamEmail from the
 * bean, and dwrToBean builds a new ParametroEmail from the remote object. The class keeps no
 * state, so one instance can serve any number of calls. Boolean flags travel as the characters 'S'
 * and 'N' on the remote side. The protocol and send-type codes travel as chars whose code point
 * equals the number, and a field added to one side must be mapped in both methods to survive a
 * round trip.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteParamEmail;
import com.evbenix.sped.ws.parametroemail.ParametroEmail;

public class ParamEmailParser implements RemoteParserable<RemoteParamEmail, ParametroEmail>{

	/**
	 * Returns null for a null bean, otherwise a populated RemoteParamEmail; text fields such as
	 * servidor, usuario and senha are passed through without conversion, so a null on the bean
	 * stays null on the remote object.
	 */
	public RemoteParamEmail beanToDWR(ParametroEmail parametroEmail)throws RemoteException {
		
		if(parametroEmail == null)
			return null;
		
		RemoteParamEmail remoteParamEmail = new RemoteParamEmail();
		
		
		remoteParamEmail.setCodigoEmitente(parametroEmail.getCodigoEmitente());
		remoteParamEmail.setPorta(parametroEmail.getPorta());
		// The protocol code is narrowed to a char by its numeric value, not its digits: a
		// protocolo of 1 becomes the char with code 1, not '1'; dwrToBean passes getProtocolo back
		// to setProtocolo without a cast.
		remoteParamEmail.setProtocolo((char)parametroEmail.getProtocolo());
		remoteParamEmail.setRemetente(parametroEmail.getRemetente());
		remoteParamEmail.setRemetenteCancelamento(parametroEmail.getRemetenteCancelamento());
		remoteParamEmail.setApelidoRemetenteEnvio(parametroEmail.getApelidoRemetenteEnvio());
		remoteParamEmail.setApelidoRemetenteCancelamento(parametroEmail.getApelidoRemetenteCancelamento());
		
		remoteParamEmail.setCcoEnvio(parametroEmail.getCcoEnvio());
		remoteParamEmail.setCcoCanc(parametroEmail.getCcoCanc());
		remoteParamEmail.setSenha(parametroEmail.getSenha());
		remoteParamEmail.setServidor(parametroEmail.getServidor());
		remoteParamEmail.setTexto(parametroEmail.getTexto());
		remoteParamEmail.setTextoCancelamento(parametroEmail.getTextoCancelamento());
		
		// getTipoEnvio returns a wrapper that is unboxed with intValue, so a null send type throws
		// NullPointerException here; a value of 49 is stored as '1', and the int cast in dwrToBean
		// turns '1' back into 49.
		remoteParamEmail.setTipoEnvioDocumento((char)parametroEmail.getTipoEnvio().intValue());
		
		remoteParamEmail.setTitulo(parametroEmail.getTitulo());
		remoteParamEmail.setTituloCancelamento(parametroEmail.getTituloCancelamento());
		remoteParamEmail.setUsuario(parametroEmail.getUsuario());
		
		// Each boolean flag becomes 'S' when true and 'N' when false; dwrToBean reads only 'S' as
		// true, so these values come back unchanged after a round trip.
		remoteParamEmail.setAtivo(parametroEmail.isAtivo()? 'S' : 'N');
		remoteParamEmail.setAtivoCancelamento(parametroEmail.isAtivoCancelamento()? 'S' : 'N');
		remoteParamEmail.setSsl(parametroEmail.isSSL()? 'S' : 'N');
		remoteParamEmail.setTls(parametroEmail.isTLS()? 'S' : 'N');
		remoteParamEmail.setConfirmaLeitura(parametroEmail.isConfirmaLeitura()? 'S' : 'N');
		remoteParamEmail.setConfirmaRecebimento(parametroEmail.isConfirmaRecebimento()? 'S' : 'N');
		remoteParamEmail.setAtivoEvento(parametroEmail.isAtivoEvento()? 'S' : 'N');
		remoteParamEmail.setRemetenteEvento(parametroEmail.getRemetenteEvento());
		remoteParamEmail.setApelidoRemetenteEvento(parametroEmail.getApelidoRemetenteEvento());
		remoteParamEmail.setCcoEvento(parametroEmail.getCcoEvento());
		remoteParamEmail.setTituloEvento(parametroEmail.getTituloEvento());
		// The event body is named conteudoEvento on the remote side and textoEvento on the bean;
		// dwrToBean maps it back the same way.
		remoteParamEmail.setConteudoEvento(parametroEmail.getTextoEvento());
		// The agrupado fields are copied with no conversion, and dwrToBean copies back the same
		// ten.
		remoteParamEmail.setAgrupadoTexto(parametroEmail.getAgrupadoTexto());
		remoteParamEmail.setAgrupadoTitulo(parametroEmail.getAgrupadoTitulo());
		
		remoteParamEmail.setAgrupadoApelidoRemetenteEnvio(parametroEmail.getAgrupadoApelidoRemetenteEnvio());
		remoteParamEmail.setAgrupadoCcoEnvio(parametroEmail.getAgrupadoCcoEnvio());
		remoteParamEmail.setAgrupadoRemetente(parametroEmail.getAgrupadoRemetente());
		remoteParamEmail.setAgrupadoTextoCancelamento(parametroEmail.getAgrupadoTextoCancelamento());
		remoteParamEmail.setAgrupadoTituloCancelamento(parametroEmail.getAgrupadoTituloCancelamento());
		
		remoteParamEmail.setAgrupadoApelidoRemetenteCancelamento(parametroEmail.getAgrupadoApelidoRemetenteCancelamento());
		remoteParamEmail.setAgrupadoCcoCancelamento(parametroEmail.getAgrupadoCcoCancelamento());
		remoteParamEmail.setAgrupadoRemetenteCancelamento(parametroEmail.getAgrupadoRemetenteCancelamento());
				
		return remoteParamEmail;
	}

	/**
	 * Mirrors beanToDWR field for field, turning the 'S'/'N' chars back into booleans and the
	 * send-type char back into an int; returns null for null input.
	 */
	public ParametroEmail dwrToBean(RemoteParamEmail remoteParamEmail)throws RemoteException {
		
		if(remoteParamEmail == null)
			return null;
		
		ParametroEmail parametroEmail = new ParametroEmail();
		
		
		parametroEmail.setCodigoEmitente(remoteParamEmail.getCodigoEmitente());
		parametroEmail.setProtocolo(remoteParamEmail.getProtocolo());
		parametroEmail.setRemetente(remoteParamEmail.getRemetente());
		parametroEmail.setRemetenteCancelamento(remoteParamEmail.getRemetenteCancelamento());
		parametroEmail.setApelidoRemetenteEnvio(remoteParamEmail.getApelidoRemetenteEnvio());
		parametroEmail.setApelidoRemetenteCancelamento(remoteParamEmail.getApelidoRemetenteCancelamento());
		parametroEmail.setCcoEnvio(remoteParamEmail.getCcoEnvio());
		parametroEmail.setCcoCanc(remoteParamEmail.getCcoCanc());
		parametroEmail.setSenha(remoteParamEmail.getSenha());
		parametroEmail.setServidor(remoteParamEmail.getServidor());
		parametroEmail.setTexto(remoteParamEmail.getTexto());
		parametroEmail.setTextoCancelamento(remoteParamEmail.getTextoCancelamento());
		// The char is widened to its code point, so '1' yields 49, the inverse of the narrowing
		// done in beanToDWR.
		parametroEmail.setTipoEnvio((int)remoteParamEmail.getTipoEnvioDocumento());
		parametroEmail.setTitulo(remoteParamEmail.getTitulo());
		parametroEmail.setTituloCancelamento(remoteParamEmail.getTituloCancelamento());
		// A null flag and any character other than an uppercase 'S', including 's' or 'N', map to
		// false; the null check comes first because comparing a null Character with 'S' would
		// unbox it and throw NullPointerException.
		parametroEmail.setAtivo(remoteParamEmail.getAtivo()==null?false:remoteParamEmail.getAtivo() == 'S'? true : false);
		parametroEmail.setAtivoCancelamento(remoteParamEmail.getAtivoCancelamento()==null?false:remoteParamEmail.getAtivoCancelamento() == 'S'? true : false);
		parametroEmail.setUsuario(remoteParamEmail.getUsuario());
		parametroEmail.setSSL(remoteParamEmail.getSsl()==null?false:remoteParamEmail.getSsl() == 'S'? true : false);
		parametroEmail.setTLS(remoteParamEmail.getTls()==null?false:remoteParamEmail.getTls() == 'S'? true : false);
		parametroEmail.setConfirmaLeitura(remoteParamEmail.getConfirmaLeitura()==null?false:remoteParamEmail.getConfirmaLeitura() == 'S'? true : false);
		parametroEmail.setConfirmaRecebimento(remoteParamEmail.getConfirmaRecebimento()==null?false:remoteParamEmail.getConfirmaRecebimento() == 'S'? true : false);
		parametroEmail.setPorta(remoteParamEmail.getPorta());
		parametroEmail.setAtivoEvento(remoteParamEmail.getAtivoEvento()==null?false:remoteParamEmail.getAtivoEvento() == 'S'? true : false);
		parametroEmail.setRemetenteEvento(remoteParamEmail.getRemetenteEvento());
		parametroEmail.setApelidoRemetenteEvento(remoteParamEmail.getApelidoRemetenteEvento());
		parametroEmail.setCcoEvento(remoteParamEmail.getCcoEvento());
		parametroEmail.setTituloEvento(remoteParamEmail.getTituloEvento());
		parametroEmail.setTextoEvento(remoteParamEmail.getConteudoEvento());
		
		parametroEmail.setAgrupadoTexto(remoteParamEmail.getAgrupadoTexto());
		parametroEmail.setAgrupadoTitulo(remoteParamEmail.getAgrupadoTitulo());
		parametroEmail.setAgrupadoApelidoRemetenteEnvio(remoteParamEmail.getAgrupadoApelidoRemetenteEnvio());
		parametroEmail.setAgrupadoCcoEnvio(remoteParamEmail.getAgrupadoCcoEnvio());
		parametroEmail.setAgrupadoRemetente(remoteParamEmail.getAgrupadoRemetente());
		parametroEmail.setAgrupadoTextoCancelamento(remoteParamEmail.getAgrupadoTextoCancelamento());
		parametroEmail.setAgrupadoTituloCancelamento(remoteParamEmail.getAgrupadoTituloCancelamento());
		parametroEmail.setAgrupadoApelidoRemetenteCancelamento(remoteParamEmail.getAgrupadoApelidoRemetenteCancelamento());
		parametroEmail.setAgrupadoCcoCancelamento(remoteParamEmail.getAgrupadoCcoCancelamento());
		parametroEmail.setAgrupadoRemetenteCancelamento(remoteParamEmail.getAgrupadoRemetenteCancelamento());

		
		return parametroEmail;
	}
}
