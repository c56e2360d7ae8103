/*
 * Converts an output-queue entry returned by the web service into the remote bean sent to the
 * browser, copying fields by name and turning the creation and processing calendars into dates
 * through DateConverter.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteOutputQueue;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.ws.output.OutputQueue;

public class OutputParser implements RemoteParserable<RemoteOutputQueue, OutputQueue> {

	@Override
	public RemoteOutputQueue beanToDWR(OutputQueue bean) throws RemoteException {
		RemoteOutputQueue remote = new RemoteOutputQueue();
		
		remote.setId(bean.getId());
		remote.setTipo(bean.getType());
		remote.setCriacao(DateConverter.xmlCalendarToDate(bean.getCreationDate()));
		remote.setDescricaoErro(bean.getErrorDescription());
		remote.setExtensao(bean.getExtension());
		remote.setIdDocumento(bean.getDocIdentifier());
		remote.setIdEstabelecimento(bean.getOwnerIdentifier());
		remote.setProcessamento(DateConverter.xmlCalendarToDate(bean.getProcessingDate()));
		remote.setStatus(bean.getStatus());
		// Only the queue's code is sent, not the queue object; the entry must have a queue, or
		// getFila().getCodigo() throws NullPointerException.
		remote.setFila(bean.getFila().getCodigo());
		remote.setOutputQueueType(bean.getOutputQueueType());
		
		return remote;
	}

	@Override
	public OutputQueue dwrToBean(RemoteOutputQueue dwr) throws RemoteException {
		return null;
	}

}
