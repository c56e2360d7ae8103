/*
 * Plugs text-file integration into IntegrationFactory: createFilaScanner wraps each Fila it is
 * given in its own new TextFileFilaScanner.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

public final class TextFileIntegrationFactory extends IntegrationFactory {
	@Override
	public FilaScanner createFilaScanner(Fila fila) {
		return new TextFileFilaScanner(fila);
	}
}
