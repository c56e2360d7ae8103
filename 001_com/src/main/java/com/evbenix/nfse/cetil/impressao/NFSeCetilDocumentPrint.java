/*
 * Prints the CETIL DANFSE with a JasperReports template picked per municipality. generate resolves
 * the template name from the CODIGO_MUNICIPIO parameter and stores it in an instance field before
 * delegating. Both orientation getters return that name, falling back to
 * "/ModeloDanfseRetratoCetil.jasper" while it is empty.
 */
package com.evbenix.nfse.cetil.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.util.Map;

import org.w3c.dom.Document;

public class NFSeCetilDocumentPrint extends NFSeDocumentPrint {

	private static final String NOME = "/ModeloDanfseRetratoCetil";
	
	private static final String FORMATO = ".jasper";
	
	/**
	 * Per-instance state set by each generate call, so the getters reflect the last call.
	 */
	private String nomeRelatorio = "";
	
	@Override
	public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String caminhoReport, PrinterType printerType) {
		// The value must be an Integer. A missing value fails on unboxing.
		// NFSeCetilDocumentPrinter.criaParametrosAdicionais fills this key.
		final int codigoMunicipio = (Integer) params.get("CODIGO_MUNICIPIO");
		nomeRelatorio = getRelatorioPrefeitura(caminhoReport, NOME, FORMATO, codigoMunicipio);
		// The name is resolved first so the getters below see this call's municipality.
		super.generate(doc, params, orientation, caminhoReport, printerType);
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return nomeRelatorio.isEmpty() ? NOME + FORMATO : nomeRelatorio;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return nomeRelatorio.isEmpty() ? NOME + FORMATO : nomeRelatorio;
	}

}
