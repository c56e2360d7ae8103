/*
 * Writes the incoming documents returned by the entry-document DAO into the zip, one entry per
 * document named Entrada/<chave>.xml. The bytes come straight from getData with no conversion. No
 * Fila is collected, so getFila returns null.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.FilterFlags;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class ExportadorDocEntrada implements IExportador {
	private static final Logger LOGGER = Logger.getLogger(ExportadorDocEntrada.class);
	private final Emitente emitente;
	private final Map<String, String> status;

	public ExportadorDocEntrada(Emitente emitente, Map<String, String> status) {
		this.emitente = emitente;
		this.status = status;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		// The positional filter passes a numeric range from 0 to 999999999999999, the Integer 1
		// and the Boolean flags false, false, true. Every other slot is null, or an empty
		// FilterFlags for the two flag slots. The raw cast means an element of another type fails
		// only when documentos.get(i) is assigned.
		List<DocumentoEntrada> documentos = (List) AbstractDAOFactory.getFactory().getDocumentoEntradaDAO().getDocumentos(null, null, null, null, null, null, null, null, null, Double.valueOf(0), Double.valueOf(999999999999999d), null, null, null, null, Integer.valueOf(1), null, null, null, null, null, null, null,
				Boolean.valueOf(false),	Boolean.valueOf(false), Boolean.valueOf(true), new FilterFlags(), new FilterFlags());
		for (int i = 0; i < documentos.size(); i++) {
			try {
				DocumentoEntrada documento = documentos.get(i);
				byte[] docBytes = documento.getData();

				// exporta para o zip
				zos.putNextEntry(new ZipEntry("Entrada/" + documento.getChave() + ".xml"));
				zos.write(docBytes);
				zos.flush();

				// Computed before the next index, so ten documents report 0% to 90% in steps of
				// 10.
				status.put("progressoEmitente", (int) (((float) i / documentos.size()) * 100) + "%");
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	@Override
	public Set<Fila> getFila() {
		// Returns null rather than an empty set.
		return null;
	}
}
