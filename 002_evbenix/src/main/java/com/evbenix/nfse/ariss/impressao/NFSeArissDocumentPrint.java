/*
 * Selects the Ariss NFSe Jasper template, the same portrait file for both landscape and portrait
 * requests whatever the printer type, with records read from the NOTA path.
 */
package com.evbenix.nfse.ariss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeArissDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType pt) {
		return "/ModeloDanfseRetratoAriss.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType pt) {
		return "/ModeloDanfseRetratoAriss.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "NOTA";
	}
	
}
