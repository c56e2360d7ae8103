package com.evbenix.sped.integration;

import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.TextDBFilaScanner;

/**
 * Escaneando integração com base em arquivo TXT enviado para um BANCO DE DADOS
 * campo TXT
 */
public class TextDBIntegrationFactory extends IntegrationFactory {

    @Override
	public FilaScanner createFilaScanner(Fila fila) {
		// Each call builds a new TextDBFilaScanner bound to the given Fila. Nothing is reused
		// between calls.
		return new TextDBFilaScanner(fila);
	}

}
