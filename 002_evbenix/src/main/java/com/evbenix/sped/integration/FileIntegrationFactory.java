/*
 * Supplies the file-based queue scanner for the integration factory: each call wraps the given
 * queue in a new FileFilaScanner.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

public class FileIntegrationFactory extends IntegrationFactory {

	@Override
	public FilaScanner createFilaScanner(Fila fila) {
		return new FileFilaScanner(fila);
	}

}
