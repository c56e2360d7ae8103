/*
 * Picks the Jasper template for RJ service invoice printing; both orientation lookups return the
 * same portrait template whatever the printer type.
 */
package com.evbenix.nfse.rj.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeRJDocumentPrint extends NFSeDocumentPrint {

	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoRJ.jasper";
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoRJ.jasper";
	}

}
