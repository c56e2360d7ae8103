/*
 * Exports each document with status AUTORIZADA or CANCELADO for one emitente into the zip.
 * tipoExportacao picks the byte source: DISTRIBUICAO writes the distribution form built by the
 * DocumentoTypeFactory, and any other value writes the document's stored extended data. Entries
 * are named folder + chave + the distribution type's extension, under Saida/ or SaidaExtendido/.
 * Each document's Fila is gathered for getFila. A missing distribution form is logged and skipped
 * in DISTRIBUICAO mode, but it silently yields no entry in extended mode.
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

public class ExportadorDocSaida implements IExportador {
	private static final Logger LOGGER = Logger.getLogger(ExportadorDocSaida.class);
	/**
	 * Values for tipoExportacao. Only DISTRIBUICAO is tested, so any other int behaves as
	 * EXTENDIDO.
	 */
	public static final int DISTRIBUICAO = 0, EXTENDIDO = 1;

	private final Map<String, String> status;
	private final Emitente emitente;
	private final int tipoExportacao;
	private final Set<Fila> filas = new HashSet<>();

	public ExportadorDocSaida(Map<String, String> status, Emitente emitente, int tipoExportacao) {
		this.status = status;
		this.emitente = emitente;
		this.tipoExportacao = tipoExportacao;
	}

	@Override
	public void exportar(ZipOutputStream zos) {
		List<IDocumento> documentos = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumentosPorStatus(emitente, DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO);
		AbstractTypeFactory factory = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", emitente));
		DocumentoTypeFactory docFac = factory.getDocumentoFactory();
		String folder = tipoExportacao == DISTRIBUICAO ? "Saida/" : "SaidaExtendido/";
		for (int i = 0; i < documentos.size(); i++) {
			try {
				IDocumento documento = documentos.get(i);
				filas.add(documento.getFila());
				byte[] docBytes = null;
				// Needed in both modes, because only its getTipo() gives the entry's file
				// extension.
				DadosDistribuicao dadosDistribuicao = docFac.geraDocumentoDistribuicao(documento);
				// exportação estendida usa os dados estendidos do documento
				if (docFac == null || tipoExportacao != DISTRIBUICAO) {
					docBytes = documento.getDadosExtendidos();
				} else {
					if(dadosDistribuicao == null){
						LOGGER.error("Não foi possível gerar um documento em formato do padrão de distribuição para o documento: " + documento.getChave());
						// Skips the entry and the progress update for this document, but its Fila
						// was already added above.
						continue;
					}
					docBytes = dadosDistribuicao.getData();
				}

				// In extended mode dadosDistribuicao may still be null. There is then no extension
				// to name the entry with, so nothing is written.
				if (docBytes != null && dadosDistribuicao != null) {
					zos.putNextEntry(new ZipEntry(folder + documento.getChave() + "." + dadosDistribuicao.getTipo().getExtensao()));
					zos.write(docBytes);
					zos.flush();
				}
				// Uses the loop index, so four documents report 0%, 25%, 50% and 75%. A skipped
				// document leaves the previous value in place.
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
