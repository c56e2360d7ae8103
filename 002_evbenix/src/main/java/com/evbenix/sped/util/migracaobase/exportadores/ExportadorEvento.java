/*
 * Exports an emitente's events whose status is ASSOCIADO or NAO_ASSOCIADO, writing one zip entry
 * per event and reporting progress in a map shared with the caller. Each event's distribution XML
 * comes from an EventoTypeFactory obtained from a context that holds the emitente.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EventoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class ExportadorEvento implements IExportador {
	private static final Logger LOGGER = Logger.getLogger(ExportadorEvento.class);
	/**
	 * Caller-owned map; exportar writes the progressoEmitente key into it as it goes.
	 */
	private final Map<String, String> status;
	private final Emitente emitente;

	public ExportadorEvento(Map<String, String> status, Emitente emitente) {
		this.status = status;
		this.emitente = emitente;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		List<Evento> eventos = AbstractDAOFactory.getFactory().getEventoDAO().getEventosPorStatus(emitente, -1, EventoStatus.ASSOCIADO, EventoStatus.NAO_ASSOCIADO);
		
		// With no matching events nothing is written, not even a progress value.
		if (eventos == null || eventos.isEmpty()) {
			return;
		}
		
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", emitente);
		
		EventoTypeFactory<IDocumento> eventoTypeFactory = AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
		
		Evento evento;
		int total = eventos.size();
		for (int i = 0; i < eventos.size(); i++) {
			try {
				evento = eventos.get(i);
				Document docDistribuicaoEvento = eventoTypeFactory.geraDocumentoDistribuicao(evento);
				byte[] xmlDistribuicaoEvento = FilaScanner.extractDocument(docDistribuicaoEvento).getBytes();
				// Entries are named Evento/<id>.xml; an IOException for one event is logged and
				// the loop moves on to the next.
				zos.putNextEntry(new ZipEntry("Evento/" + evento.getId() + ".xml"));
				zos.write(xmlDistribuicaoEvento);
				zos.flush();
				
				// Float division stops the fraction from truncating to zero, and i is read before
				// it increments, so with 4 events the reports are 0%, 25%, 50% and 75%.
				status.put("progressoEmitente", (int)(((float)i/(float)total)*(float)100) + "%");
			} catch (IOException ex) {
				LOGGER.error(ex.getMessage(), ex);
			}
		}
	}

	@Override
	public Set<Fila> getFila() {
		return null;
	}

}
