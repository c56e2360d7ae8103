package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextFileFilaScanner;

/**
 * <code>IntegrationFactory</code> que utiliza {@link TextFileFilaScanner} para leitura da fila.
 */
public final class TextFileIntegrationFactory extends IntegrationFactory {

	public FilaScanner createFilaScanner(Fila fila) {        
		return new TextFileFilaScanner(fila);
	}

}
