/*
 * Supplies the print base class with the XML record path and the Jasper template for this document
 * type. Portrait and landscape requests both resolve to the same portrait template, and the
 * printer type is ignored.
 */
package com.evbenix.nfse.notacontrol.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeNotaControlDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getRecordPath() {
		return "/NOTA_FISCAL";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoNotaControl.jasper";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoNotaControl.jasper";
	}

}
