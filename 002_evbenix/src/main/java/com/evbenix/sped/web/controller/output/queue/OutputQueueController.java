/*
 * Forwards output-queue operations to a remote service located lazily via ServiceFactory and held
 * in a static field. Callers can test the publish status, fetch a page of OutputQueue records and
 * their total for one OutputQueueFilter, and reprocess or download message content for a chosen
 * set of IDs.
 */
package com.evbenix.sped.web.controller.output.queue;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.output.OutputQueue;
import com.evbenix.sped.ws.output.OutputQueueFilter;
import com.evbenix.sped.ws.output.OutputQueueWS;

import java.util.Arrays;
import java.util.List;

public final class OutputQueueController {

    private static OutputQueueWS service = null;

    /**
     * A null result from the factory is not cached, so each later call repeats the lookup until
     * one succeeds.
     */
    private static OutputQueueWS getService() throws ControllerException {
        if (service == null) {
            service = ServiceFactory.getService().getOutputQueueService();
            if (service == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }

    /**
     * Swallows every exception, so an unreachable service reads as inactive.
     */
    public boolean servicoAtivo() {
        boolean servicoAtivo = false;
        try {
            servicoAtivo = getService().isPublish();
        } catch (Exception e) {
        }
        return servicoAtivo;
    }

    public List<OutputQueue> retornarMensagensFilaSaida(OutputQueueFilter filter, Integer primeiroRegistro,
            Integer limite) throws ControllerException {
        return getService().getOutputQueuesByFilter(filter, primeiroRegistro, limite);
    }

    public Integer retornarQuantidadeMensagensFilaSaida(OutputQueueFilter filter) throws ControllerException {
        return getService().retornarQuantidadeMensagensFilaSaida(filter);
    }

    public void reprocessarMensagemFilaSaida(Integer[] oqIDs) throws ControllerException {
        getService().reprocessOutputQueues(Arrays.asList(oqIDs));
    }

    /**
     * The content of all requested messages comes back together in one byte array.
     */
    public byte[] downloadMensagemFilaSaida(Integer[] oqIDs) throws ControllerException {
        return getService().getOutputQueueMessagesContent(Arrays.asList( oqIDs ) );
    }
}
