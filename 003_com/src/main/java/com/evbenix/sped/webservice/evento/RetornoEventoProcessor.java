/*
 * Contract for applying an event reply Document to a list of events, and for mapping a numeric
 * status code to an EventoStatus.
 */
package com.evbenix.sped.webservice.evento;

import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.EventoStatus;

import java.util.List;

import org.w3c.dom.Document;

public interface RetornoEventoProcessor<T extends IDocumento> {
	
	void process(List<Evento> eventos, Document retorno);

	EventoStatus getStatus(Integer codigoStatus);

}
