/*
 * Exports each document with status DENEGADA for one emitente into the zip. tipoExportacao picks
 * the byte source: DISTRIBUICAO writes the distribution form built by the DocumentoTypeFactory,
 * and any other value writes the document's stored extended data. Entry names join a folder, the
 * chave and the extension of the distribution type. Because of that, a distribution form is
 * generated in both modes. Each document's Fila is gathered for getFila.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class ExportadorDenegada implements IExportador {
	private static final Logger LOGGER = Logger.getLogger(ExportadorDenegada.class);
	/**
	 * Values for tipoExportacao. Only DISTRIBUICAO is ever tested, so any other int behaves as
	 * EXTENDIDO.
	 */
	public static final int DISTRIBUICAO = 0, EXTENDIDO = 1;

	private final Map<String, String> status;
	private final Emitente emitente;
	private final int tipoExportacao;
	private final Set<Fila> filas = new HashSet<>();

	public ExportadorDenegada(Map<String, String> status, Emitente emitente, int tipoExportacao) {
		this.status = status;
		this.emitente = emitente;
		this.tipoExportacao = tipoExportacao;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		List<IDocumento> documentos = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosPorStatus(emitente, DocumentoStatus.DENEGADA);
		AbstractTypeFactory factory = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", emitente));
		DocumentoTypeFactory docFac = factory.getDocumentoFactory();
		// With a non-DISTRIBUICAO value, entries go under DenegadaExtendido/ instead of Denegada/.
		String folder = tipoExportacao == DISTRIBUICAO ? "Denegada/" : "DenegadaExtendido/";
		for (int i = 0; i < documentos.size(); i++) {
			try {
				IDocumento documento = documentos.get(i);
				filas.add(documento.getFila());
				byte[] docBytes;

				// Generated in both modes because its getTipo() supplies the file extension for
				// the entry name.
				DadosDistribuicao dadosDistribuicao = docFac.geraDocumentoDistribuicao(documento);
				// exportação estendida usa os dados estendidos do documento
				if (docFac == null || tipoExportacao != DISTRIBUICAO) {
					docBytes = documento.getDadosExtendidos();
				} else {
					docBytes = dadosDistribuicao == null ? null : dadosDistribuicao.getData();
				}

				// Documents with no bytes or no distribution form get no entry, but the progress value is still updated.
				if (docBytes != null && dadosDistribuicao != null) {
					zos.putNextEntry(new ZipEntry(folder + documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao()));
					zos.write(docBytes);
					zos.flush();
				}
				// Uses the loop index, so a failed document still advances progress. Four
				// documents report 0%, 25%, 50% and 75%, and the final value stays below 100%.
				status.put("progressoEmitente", (int) (((float) i / documentos.size()) * 100) + "%");
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	@Override
	public Set<Fila> getFila() {
		return filas;
	}
}
