/*
 * Keeps all return-writing behaviour inherited from IntegrationFactory and answers each scanner
 * request with a new FileFilaScanner for the given queue.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;

public class FileIntegrationFactory extends IntegrationFactory {
	
	public FileIntegrationFactory(){
		super();
	}
	
	public FilaScanner createFilaScanner(Fila fila) {		
		return new FileFilaScanner(fila);
	}
		
}
