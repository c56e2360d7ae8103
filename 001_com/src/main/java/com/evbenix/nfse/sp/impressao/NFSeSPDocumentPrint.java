/*
 * Points the São Paulo NFS-e report at the /NFe records and gives it one report template.
 */
package com.evbenix.nfse.sp.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeSPDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getRecordPath() {
		return "/NFe";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoSP.jasper";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		// Landscape requests also get the portrait template, whatever the printer type.
		return "/ModeloDanfseRetratoSP.jasper";
	}

}
