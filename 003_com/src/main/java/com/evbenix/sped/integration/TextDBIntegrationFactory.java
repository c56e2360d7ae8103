/*
 * Keeps IntegrationFactory's return handling unchanged and answers each scanner request with a new
 * TextDBFilaScanner for the given queue.
 */
package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextDBFilaScanner;

public class TextDBIntegrationFactory extends IntegrationFactory {

	public TextDBIntegrationFactory(){
		super();
	}
	
	public FilaScanner createFilaScanner(Fila fila) {		
		return new TextDBFilaScanner(fila);
	}


}
