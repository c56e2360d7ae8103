/*
 * Integration factory that hands back a CwDBFilaScanner bound to the given Fila whenever a queue
 * scanner is requested.
 */
package com.evbenix.nfse.integration;

import com.evbenix.nfse.monitor.fila.CwDBFilaScanner;
import com.evbenix.sped.integration.IntegrationFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

public class CwDBIntegrationFactory extends IntegrationFactory {
	
	@Override
	public FilaScanner createFilaScanner(Fila fila) 
	{
		return new CwDBFilaScanner(fila);
	}
}
