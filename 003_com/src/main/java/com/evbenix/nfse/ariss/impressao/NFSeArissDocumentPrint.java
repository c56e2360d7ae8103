/*
 * Supplies the Ariss DANFSe report template and the record path NOTA. Portrait and landscape
 * requests both return the same portrait template, whatever the printer type.
 */
package com.evbenix.nfse.ariss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeArissDocumentPrint extends NFSeDocumentPrint {
	@Override
	protected String getModeloRetrato(final PrinterType tipoImpressora) {
		return "/ModeloDanfseRetratoAriss.jasper";
	}
	
	@Override
	protected String getModeloPaisagem(final PrinterType tipoImpressora) {
		return "/ModeloDanfseRetratoAriss.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "NOTA";
	}
}
