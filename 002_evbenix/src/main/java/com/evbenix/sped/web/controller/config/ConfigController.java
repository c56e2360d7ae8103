/*
 * Wraps the remote configuration service, looked up lazily through ServiceFactory and kept in a
 * static field. It exposes the service's publish status and paged listing and saving of Config
 * records.
 */
package com.evbenix.sped.web.controller.config;

import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigFilter;
import com.evbenix.sped.ws.config.ConfigWS;

import java.util.List;

public final class ConfigController{

    private static ConfigWS service = null;

    private static ConfigWS getService() throws ControllerException {
        if (service == null) {
            service = ServiceFactory.getService().getConfigService();
            if (service == null) {
                throw new ControllerException("Problema na localiza\u00ef\u00bf\u00bd\u00ef\u00bf\u00bdo do servi\u00ef\u00bf\u00bdo remoto");
            }
        }
        return service;
    }

    /**
     * Returns false instead of throwing when the lookup fails or the remote call raises any
     * exception, so callers cannot tell an unreachable service from an unpublished one.
     */
    public boolean servicoAtivo() {
        boolean servicoAtivo = false;
        try {
            servicoAtivo = getService().isPublish();
        } catch (Exception e) {
        }
        return servicoAtivo;
    }

	/**
	 * primeiroRegistro and limite go to the remote side unchanged for paging.
	 */
	public List<Config> getConfigs(ConfigFilter configFilter, Integer primeiroRegistro, Integer limite) throws ControllerException {
		return getService().getConfigs(configFilter, primeiroRegistro, limite);
	}
	
	public void salvaConfig(Config config) throws ControllerException {
		getService().salvaConfig(config);
	}

	public Integer retornarQuantidadeConfig(ConfigFilter configFilter) throws ControllerException {
		return 0;
	}
}
