/*
 * Supplies the print setup for an SP NFSe, using one portrait Jasper template for both
 * orientations and reading records from /NFe.
 */
package com.evbenix.nfse.sp.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeSPDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoSP.jasper";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoSP.jasper";
	}
	
	@Override
	protected String getRecordPath() {
		return "/NFe";
	}
}
