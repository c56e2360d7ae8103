/*
 * Forwards SEFAZ message queries from the web layer to a remote service: filtered paged lists,
 * their count and the content of selected messages. getService fetches the remote stub once and
 * caches it in a static field shared by all instances. It throws a ControllerException for as long
 * as the factory returns null.
 */
package com.evbenix.sped.web.controller.sefaz;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWS;

import java.util.Arrays;
import java.util.List;

public final class SefazMessageController {

	private static SefazMessageWS service = null;
	
	private static SefazMessageWS getService() throws ControllerException {
		
		 if(service == null) {
			 
			 service = ServiceFactory.getService().getSefazMessageService();
			 if(service == null) {
				 throw new ControllerException("Problema na localiza??o do servi?o remoto");
			 }
		 }
		 return service;
	}
	
	public boolean servicoAtivo() {
		// Any failure, the lookup included, is reported as false, so the caller can treat the
		// service as unavailable without handling an exception.
		try {
			return getService().isPublish();
		} catch (Exception e) {
			return false;
		}
	}
	
	public List<SefazMessage> retornarMensagensSefaz(SefazMessageFilter sefazMessageFilter, Integer primeiroRegistro, Integer limite) throws ControllerException{
		return getService().getMensagensSefazByFilter(sefazMessageFilter,primeiroRegistro,limite);
	}
	
	public Integer retornarQuantidadeMensagensSefaz(SefazMessageFilter sefazMessageFilter) throws ControllerException{
		return getService().retornarQuantidadeMensagensSefaz(sefazMessageFilter);
	}
	
	public byte[] downloadMensagemSefaz(Integer[] sefazMessageIDs) throws ControllerException {
		// The ID array is passed as a fixed-size list view; a null array fails with
		// NullPointerException before any remote call.
		return getService().getSefazMessagesContent(Arrays.asList(sefazMessageIDs));
	}
	
}
