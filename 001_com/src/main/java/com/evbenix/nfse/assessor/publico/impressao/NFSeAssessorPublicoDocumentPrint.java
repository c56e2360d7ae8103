/*
 * Configures the base NFSe printing with a single report template for both orientations, "/NOTA"
 * as the record path, and the document's NFSe XML as the print data.
 */
package com.evbenix.nfse.assessor.publico.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeAssessorPublicoDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoAssessorPublico.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoAssessorPublico.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "/NOTA";
	}

	/**
	 * Casts to NFSe, so any other IDocumento fails with ClassCastException.
	 */
	@Override
	protected byte[] getDadosImpressao(IDocumento documento) {
		return ((NFSe) documento).getXmlDadosNFSe();

	}

}
