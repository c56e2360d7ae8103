/*
 * Turns a web-service SefazMessage into the remote bean the client displays, converting the date
 * and flattening the nested emitter, municipio and enum values. The reverse direction returns
 * null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessage;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;

public class SefazMessageParser implements RemoteParserable<RemoteSefazMessage, SefazMessage>{

	@Override
	public RemoteSefazMessage beanToDWR(SefazMessage beanWS) throws RemoteException {
		RemoteSefazMessage remoteSefazMessage = new RemoteSefazMessage();
		remoteSefazMessage.setXsd(beanWS.getXsd());
		remoteSefazMessage.setMessageIdentifier(beanWS.getMessageId());
		remoteSefazMessage.setCommunicationDate(DateConverter.xmlCalendarToDate(beanWS.getCommunicationDate()));
		remoteSefazMessage.setUrl(beanWS.getUrl());
		// The emitter, its CNPJ, the flow type, the municipio and the message type must all be
		// non-null, or these chained calls throw NullPointerException.
		remoteSefazMessage.setCodEmi(beanWS.getEmitente().getCnpj().toString());
		// Both enums are sent as ordinals, which are zero-based declaration positions. Reordering
		// the enum constants therefore changes the numbers the client receives.
		remoteSefazMessage.setFlowType(beanWS.getFlowType().ordinal());
		// The codIBGE field receives the municipio's name.
		remoteSefazMessage.setCodIBGE(beanWS.getMunicipio().getNome());
		remoteSefazMessage.setMessageType(beanWS.getMessageType().ordinal());
		remoteSefazMessage.setId(beanWS.getId());
		return remoteSefazMessage;
	}

	/**
	 * Always returns null.
	 */
	@Override
	public SefazMessage dwrToBean(RemoteSefazMessage beanDWR) throws RemoteException {
		//NÃO IMPLEMENTADO
		return null;
	}
	
}
