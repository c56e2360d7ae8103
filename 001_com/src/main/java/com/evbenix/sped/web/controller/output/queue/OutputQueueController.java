/*
 * Forwards output-queue operations from the web layer to a remote output-queue service: listing
 * messages by filter with paging, counting them, and reprocessing or downloading selected
 * messages. Every call goes through getService, which fetches the remote stub once and caches it
 * in a static field shared by all instances. Reprocessing is the one operation that checks the
 * user's profile before calling the service.
 */
package com.evbenix.sped.web.controller.output.queue;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;
import com.evbenix.sped.ws.output.OutputQueue;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.output.OutputQueueWS;

import java.util.Arrays;
import java.util.List;

public final class OutputQueueController {

	/**
	 * Stays null until the first successful lookup; a failed lookup leaves it null, so the next
	 * call tries again.
	 */
	private static OutputQueueWS service = null;
	
	private static OutputQueueWS getService() throws ControllerException {
		
		 if(service == null) {
			 
			 service = ServiceFactory.getService().getOutputQueueService();
			 if(service == null) {
				 throw new ControllerException("Problema na localização do serviço remoto");
			 }
		 }
		 return service;
	}
	
	public boolean servicoAtivo() {
		try {
			// Any exception, including a failed service lookup, is reported as an inactive service
			// instead of being thrown.
			return getService().isPublish();
		} catch (Exception e) {
			return false;
		}
	}
	
	public List<OutputQueue> retornarMensagensFilaSaida(OutputQueueFilter filter, Integer primeiroRegistro, Integer limite) throws ControllerException{
		return getService().getOutputQueuesByFilter(filter,primeiroRegistro,limite);
	}
	
	public Integer retornarQuantidadeMensagensFilaSaida(OutputQueueFilter filter) throws ControllerException{
		return getService().retornarQuantidadeMensagensFilaSaida(filter);
	}
	
	public void reprocessarMensagemFilaSaida(Perfil perfil, Integer[] ids) throws ControllerException {
		
		//Validação de Permissão
		Menu menu = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_SAIDA_MENSAGENS );
		// Short-circuit evaluation lets administrators pass without the menu being consulted;
		// anyone else needs the write flag on the output-message routine.
		if(!perfil.isAdministrador() && !menu.isGravar()) {
			throw new ControllerException("Permissões insuficientes para realizar reprocessamento");
		}
		// Arrays.asList wraps the ID array as a fixed-size list view, and a null array throws
		// NullPointerException before the service is reached.
		getService().reprocessOutputQueues(Arrays.asList(ids));
	}
	
	public byte[] downloadMensagemFilaSaida(Integer[] ids) throws ControllerException {
		return getService().getOutputQueueMessagesContent(Arrays.asList(ids));
	}
	
}
