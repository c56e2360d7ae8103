/*
 * Supplies the NFS-e exporters for the base migration. Outgoing documents and cancellations each
 * get a new exporter that shares the caller's progress map and issuer. Extended outgoing
 * documents, disablements and incoming documents get null.
 */
package com.evbenix.nfse.util.migracaobase;

import com.evbenix.nfse.util.migracaobase.exportadores.ExportadorCancelamento;
import com.evbenix.nfse.util.migracaobase.exportadores.ExportadorDocSaida;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.migracaobase.AbstractExportadorFactory;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.util.Map;

public class AbstractExportadorNFSeFactory extends AbstractExportadorFactory{

	public IExportador getExportadorDocSaidaExtendido(Map<String, String> progresso, Emitente emitente) {
		return null;
	}

	public IExportador getExportadorDocSaida(Map<String, String> progresso, Emitente emitente) {
		return new ExportadorDocSaida(progresso, emitente);
	}

	public IExportador getExportadorCancelamento(Map<String, String> progresso, Emitente emitente) {
		// ExportadorCancelamento takes the issuer first and the map second, the reverse of this
		// method's parameter order.
		return new ExportadorCancelamento(emitente, progresso);
	}

	public IExportador getExportadorInutilizacao(Emitente emitente, Map<String, String> progresso) {
		return null;
	}

	public IExportador getExportadorDocEntrada(Map<String, String> progresso, Emitente emitente) {
		return null;
	}

}
