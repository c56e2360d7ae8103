/*
 * Plugs XML-file integration into IntegrationFactory: createFilaScanner wraps each Fila it is
 * given in its own new XMLFileFilaScanner.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

public final class XMLFileIntegrationFactory extends IntegrationFactory {
	@Override
	public FilaScanner createFilaScanner(Fila fila) {
		return new XMLFileFilaScanner(fila);
	}
}
