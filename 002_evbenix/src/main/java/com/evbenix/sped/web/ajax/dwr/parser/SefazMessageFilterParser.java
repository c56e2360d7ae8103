/*
 * Builds a SefazMessageFilter web-service query from the filter object sent by the browser. It
 * copies the communication date range, the emitter code and the message identifier, and maps
 * numeric codes for flow and message type onto their enums.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteSefazMessageFilter;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.sefazmessage.FlowType;
import com.evbenix.sped.ws.sefazmessage.MessageType;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;

public class SefazMessageFilterParser implements RemoteParserable
		<RemoteSefazMessageFilter, SefazMessageFilter> {

	@Override
	public RemoteSefazMessageFilter beanToDWR(SefazMessageFilter bean)
			throws RemoteException {
		return null;
	}

	@Override
	public SefazMessageFilter dwrToBean(RemoteSefazMessageFilter dwr)
			throws RemoteException {
		// The argument must be non-null. Each date goes through DateConverter.dateToXmlCalendar
		// into the XML calendar type that the service filter holds.
		SefazMessageFilter sefazMessageFilter= new SefazMessageFilter();
		
		sefazMessageFilter.setInitialCommunication(DateConverter.dateToXmlCalendar(dwr.getInitialCommunication()));
		sefazMessageFilter.setFinalCommunication(DateConverter.dateToXmlCalendar(dwr.getFinalCommunication()));
		sefazMessageFilter.setCodEmi(dwr.getCodEmi());
		sefazMessageFilter.setMessageIdentifier(dwr.getMessageIdentifier());
		

		// Flow code 1 gives IN and 2 gives OUT. A null or any other code leaves the flow type
		// unset on the filter.
		if (dwr.getFlowType() != null) {
			if (dwr.getFlowType() == 1)
				sefazMessageFilter.setFlowType(FlowType.IN);
			else if (dwr.getFlowType() == 2)
				sefazMessageFilter.setFlowType(FlowType.OUT);
		}
		// Message type codes run from 1 to 7 in the order of the chain below; for example, 3
		// selects RET_RECEPCAO. Null or a code outside that range leaves the message type unset.
		if (dwr.getMessageType() != null) {
			if (dwr.getMessageType() == 1)
				sefazMessageFilter.setMessageType(MessageType.RECEPCAO);
			else if (dwr.getMessageType() == 2)
				sefazMessageFilter.setMessageType(MessageType.STATUS_SERVICO);
			else if (dwr.getMessageType() == 3)
				sefazMessageFilter.setMessageType(MessageType.RET_RECEPCAO);
			else if (dwr.getMessageType() == 4)
				sefazMessageFilter.setMessageType(MessageType.CANCELAMENTO);
			else if (dwr.getMessageType() == 5)
				sefazMessageFilter.setMessageType(MessageType.CONSULTA_PROTOCOLO);
			else if (dwr.getMessageType() == 6)
				sefazMessageFilter.setMessageType(MessageType.CONSULTA_LOTE);
			else if (dwr.getMessageType() == 7)
				sefazMessageFilter.setMessageType(MessageType.NFE_CTE);
		}
		
		return sefazMessageFilter;
	}

	private MessageType getMessageTypeByDescription(String messageType) {
		return null;
	}

	private FlowType getFlowTypeByDescription(String flowType) {
		return null;
	}

}
