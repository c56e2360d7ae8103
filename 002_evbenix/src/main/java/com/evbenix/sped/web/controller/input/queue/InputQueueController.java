/*
 * Delegates input-queue operations to a remote service found through ServiceFactory and cached in
 * a static field on the first successful lookup. The web layer can check whether the service is
 * published, page through Entry records matching an EntryFilter, count them for that same filter,
 * and reprocess or download selected entries by ID.
 */
package com.evbenix.sped.web.controller.input.queue;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.entry.Entry;
import com.evbenix.sped.ws.entry.EntryFilter;
import com.evbenix.sped.ws.entry.InputQueueWS;

import java.util.Arrays;
import java.util.List;

public final class InputQueueController{

    private static InputQueueWS service = null;

    private static InputQueueWS getService() throws ControllerException {
        if (service == null) {
            service = ServiceFactory.getService().getInputQueueService();
            if (service == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }

    /**
     * Any exception, including a failed lookup, yields false instead of propagating.
     */
    public boolean servicoAtivo() {
        boolean servicoAtivo = false;
        try {
            servicoAtivo = getService().isPublish();
        } catch (Exception e) {
        }
        return servicoAtivo;
    }

	public List<Entry> retornarMensagensFilaEntrada(EntryFilter entryFilter, Integer primeiroRegistro, Integer limite) throws ControllerException {
		return getService().getEntrysByFilter(entryFilter, primeiroRegistro, limite);
	}

	public Integer retornarQuantidadeMensagensFilaEntrada(EntryFilter entryFilter) throws ControllerException {
		return getService().retornarQuantidadeMensagensFilaEntrada(entryFilter);
	}

	/**
	 * Arrays.asList wraps the ID array as a fixed-size list view backed by the array, matching the
	 * list parameter the remote call takes.
	 */
	public void reprocessarMensagemFilaEntrada(Integer[] entryIDs) throws ControllerException{
		getService().reprocessEntrys( Arrays.asList( entryIDs ) );
	}

	public byte[] downloadMensagemFilaEntrada(Integer[] entryIDs) throws ControllerException{
		return getService().getEntryMessagesContent( Arrays.asList( entryIDs ) );
	}
}
