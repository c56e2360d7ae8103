package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

/**
 * <code>IntegrationFactory</code> que utiliza {@link XMLFileFilaScanner} para leitura da fila.
 */
public final class XMLFileIntegrationFactory extends IntegrationFactory {

	public FilaScanner createFilaScanner(Fila fila) {        
		return new XMLFileFilaScanner(fila);
	}

}
