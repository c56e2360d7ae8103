/*
 * Writes each of an emitente's events with status ASSOCIADO or NAO_ASSOCIADO as its own XML entry
 * in a zip stream. Each document is built by the EventoTypeFactory that AbstractTypeFactory
 * returns for a map holding the emitente. After each entry is written, the completed percentage is
 * recorded in the caller's progresso map.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.EventoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.Fila;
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

import unnamed.StringDecoder;

public class ExportadorEvento implements IExportador {

	private static final Logger logger = Logger.getLogger(ExportadorEvento.class);

	private final Emitente emitente;
	/**
	 * Owned by the caller and written by exportar after each event.
	 */
	private final Map<String, String> progresso;

	@Override
	public Set<Fila> getFila() {
		return null;
	}

	@Override
	public void exportar(ZipOutputStream zipOutputStream) {

		List<Evento> eventos = AbstractDAOFactory.getFactory().getEventoDAO().getEventosPorStatus(emitente, null, EventoStatus.ASSOCIADO, EventoStatus.NAO_ASSOCIADO);

		/**
		 * sem eventos do emitente, nada a exportar
		 */
		if (eventos == null || eventos.isEmpty())
			return;

		Map<String, Emitente> inputBeans = new HashMap<>();
		inputBeans.put(StringDecoder.decode(""), emitente);

		EventoTypeFactory eventoTypeFactory = AbstractTypeFactory.getFactory(inputBeans).getEventoTypeFactory();

		int totalDocumentos = eventos.size();

		int i = 0;

		// An IOException for one event is logged and the loop moves on; any other exception ends
		// the export.
		for (i = 0; i < eventos.size(); i++) {
			try {
				Evento evento = eventos.get(i);

				/**
				 * MONTA O XML ESPECIFICO PARA O EVENTO
				 */
				byte[] bytesEvento = FilaScanner.extractDocument(eventoTypeFactory.geraDocumentoDistribuicao(evento)).getBytes();

				zipOutputStream.putNextEntry(new ZipEntry(StringDecoder.decode("") + evento.getId() + StringDecoder.decode("")));
				zipOutputStream.write(bytesEvento);
				zipOutputStream.flush();

				// Uses i before it is incremented, so three events report 0, 33 and 66 percent. A
				// failed event records no progress.
				progresso.put("", ((int) (((i + 0.0f) / (totalDocumentos + 0.0f)) * 100)) + StringDecoder.decode(""));

			}
			catch (IOException e) {
				logger.error(e.getMessage(), e);
			}

		}

	}

	public ExportadorEvento(Map<String, String> progresso, Emitente emitente) {
		this.progresso = progresso;
		this.emitente = emitente;
	}

}
