/*
 * Reads status snapshots from the remote StatusWS, either for one emitter code or for SCAN in the
 * production and homologation environments. The service is looked up on first use and cached in a
 * static field.
 */
package com.evbenix.sped.web.controller;

import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.emitente.SistemaStatus;
import com.evbenix.sped.ws.emitente.StatusWS;

public class StatusController {
    
    private static StatusWS service = null;
    
    /**
     * A lookup returning null throws and leaves the cache empty, so the next call retries.
     */
    private static StatusWS getService() throws ControllerException{
        if(service == null){
            service = ServiceFactory.getService().getStatusService();
            if(service == null){
                throw new ControllerException("Problema na localização do serviço remoto");
            }
        }
        return service;
    }
    
    public SistemaStatus getStatus(Integer codigoEmitente) throws ControllerException{                
        // The code is passed through without checks, and exceptions from the remote call are not
        // converted here.
        return getService().getStatus(codigoEmitente);
    }
    
    public SistemaStatus getStatusSCANProducao() throws ControllerException {
        return getService().getStatusScanProducao();
    }
    
    public SistemaStatus getStatusSCANHomologacao() throws ControllerException {
        return getService().getStatusScanHomologacao();
    }
}
