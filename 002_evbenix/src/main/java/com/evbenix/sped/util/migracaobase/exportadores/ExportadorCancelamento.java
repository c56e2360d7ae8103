/*
 * Writes each cancellation the DAO returns with status CANCELAMENTO_AUTORIZADO for one emitente
 * into the zip as Cancelamento/<chave>.xml. exportar turns each cancellation into its distribution
 * document through the type factory and serialises it with FilaScanner.extractDocument. It also
 * collects each cancellation's Fila in a set that getFila returns, so getFila only has content
 * after exportar has run.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.intf.CancelamentoTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class ExportadorCancelamento implements IExportador {
	private static final Logger LOGGER = Logger.getLogger(ExportadorCancelamento.class);
	private Emitente emitente;
	private Map<String, String> status;
	/**
	 * Created once per instance, so a second exportar call adds to the same set instead of
	 * replacing it.
	 */
	private Set<Fila> filas = new HashSet<>();

	public ExportadorCancelamento(Emitente emitente, Map<String, String> status) {
		this.emitente = emitente;
		this.status = status;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		// Exporta cancelamento
		try {
			Collection<Cancelamento<IDocumento>> cancelamentos = AbstractDAOFactory.getFactory().getCancelamentoDAO()
					.getCancelamentoPorStatus(emitente, null, CancelamentoStatus.CANCELAMENTO_AUTORIZADO, null);
			CancelamentoTypeFactory<IDocumento> cancFac = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", emitente)).getCancelamentoFactory();

			int i = 0;
			for (Cancelamento<IDocumento> cancelamento : cancelamentos) {
				try {
					// The Fila is recorded before the XML is built, so it is kept even when
					// writing this entry then fails.
					filas.add(cancelamento.getFila());
					// obtem xml do cancelamento
					byte[] cancData = FilaScanner.extractDocument(cancFac.geraDocumentoDistribuicao(cancelamento)).getBytes();

					// exporta para o zip
					zos.putNextEntry(new ZipEntry("Cancelamento/" + cancelamento.getChave() + ".xml"));
					zos.write(cancData);
					zos.flush();

					// i counts entries already written, so four cancellations give 0%, 25%, 50%
					// and 75%. An IOException skips i++, so the later values lag behind.
					status.put("progressoEmitente", (int) (((float) i / cancelamentos.size()) * 100) + "%");
					i++;
				} catch (IOException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
		} catch (SQLException e) {
			// If the query fails, nothing is written and progress is not touched.
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public Set<Fila> getFila() {
		return filas;
	}
}
