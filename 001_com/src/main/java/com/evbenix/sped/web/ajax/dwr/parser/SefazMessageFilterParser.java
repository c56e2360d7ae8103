/*
 * Builds a web-service SefazMessageFilter from the remote filter bean the client sends, for
 * querying SEFAZ messages. The conversion only goes from remote to web service; the reverse
 * direction returns null.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessageFilter;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.sefazmessage.FlowType;
import com.evbenix.sped.ws.sefazmessage.MessageType;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;

public class SefazMessageFilterParser implements RemoteParserable<RemoteSefazMessageFilter, SefazMessageFilter>{

	/**
	 * Always returns null, so this parser cannot turn a web-service filter back into a remote one.
	 */
	@Override
	public RemoteSefazMessageFilter beanToDWR(SefazMessageFilter bean) throws RemoteException {
		//Não implementado
		return null;
	}

	@Override
	public SefazMessageFilter dwrToBean(RemoteSefazMessageFilter beanDWR) throws RemoteException {
		// A new filter is created on each call. The two dates go through DateConverter, and the
		// emitter, RPS and identifier fields are copied unchanged.
		SefazMessageFilter message=new SefazMessageFilter();
		message.setInitialCommunication(DateConverter.dateToXmlCalendar(beanDWR.getInitialCommunication()));
		message.setFinalCommunication(DateConverter.dateToXmlCalendar(beanDWR.getFinalCommunication()));
		message.setCodEmi(beanDWR.getCodEmi());
		message.setCnpjEmi(beanDWR.getCnpjEmi());
		message.setMessageIdentifier(beanDWR.getMessageIdentifier());
		message.setSerieRps(beanDWR.getSerieRps());
		message.setNumberRps(beanDWR.getNumberRps());
		// Flow code 1 maps to IN and 2 maps to OUT. Any other non-null code, such as 3, leaves the
		// flow type unset, the same as null does.
		if(beanDWR.getFlowType() != null) {
			if(beanDWR.getFlowType() == 1) {
				message.setFlowType(FlowType.IN);
			} else if (beanDWR.getFlowType() == 2) {
				message.setFlowType(FlowType.OUT);
			}
		}
		if(beanDWR.getMessageType() != null) {
			// The message type is turned into its string form and looked up by value, so the
			// remote number must match the enum's text value.
			message.setMessageType(MessageType.fromValue(beanDWR.getMessageType()+""));
		}
		return message;
	}
	
	/**
	 * Returns null for any description.
	 */
	@SuppressWarnings("unused")
	private MessageType getMessageTypeByDescription(String description) {
		return null;
	}

	@SuppressWarnings("unused")
	private FlowType getFlowTypeByDescription(String description) {
		return null;
	}

}
