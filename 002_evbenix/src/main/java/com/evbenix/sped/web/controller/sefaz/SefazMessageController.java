/*
 * Gives the web layer access to a remote SefazMessage service obtained lazily from ServiceFactory
 * and stored in a static field shared by all instances. It checks publication status, retrieves a
 * page of messages and their count for the same SefazMessageFilter, and downloads the content of
 * selected messages by ID.
 */
package com.evbenix.sped.web.controller.sefaz;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.sefazmessage.SefazMessage;
import com.evbenix.sped.ws.sefazmessage.SefazMessageFilter;
import com.evbenix.sped.ws.sefazmessage.SefazMessageWS;

import java.util.Arrays;
import java.util.List;

public final class SefazMessageController{

    private static SefazMessageWS service = null;

    private static SefazMessageWS getService() throws ControllerException {
        if (service == null) {
            service = ServiceFactory.getService().getSefazMessageService();
            if (service == null) {
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }

    /**
     * Returns false on any failure, whether the lookup or the isPublish call throws.
     */
    public boolean servicoAtivo() {
        boolean servicoAtivo = false;
        try {
            servicoAtivo = getService().isPublish();
        } catch (Exception e) {
        }
        return servicoAtivo;
    }

    public List<SefazMessage> retornarMensagensSefaz(SefazMessageFilter sefazMessageFilter, Integer primeiroRegistro, Integer limite ) throws ControllerException {
        return getService().getMensagensSefazByFilter(sefazMessageFilter, primeiroRegistro, limite);
    }

    public Integer retornarQuantidadeMensagensSefaz(SefazMessageFilter sefazMessageFilter) throws ControllerException {
        return getService().retornarQuantidadeMensagensSefaz(sefazMessageFilter);
    }

    /**
     * Arrays.asList wraps the ID array, and the remote side returns the content of all requested
     * messages as a single byte array.
     */
    public byte[] downloadMensagemSefaz(Integer[] sefazMessageIDs) throws ControllerException{
    	return getService().getSefazMessagesContent(Arrays.asList(sefazMessageIDs));
    }
}
