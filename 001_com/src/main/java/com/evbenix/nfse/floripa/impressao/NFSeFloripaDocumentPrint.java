/*
 * Configures the inherited NFSe print flow for Florianópolis notes. One report template serves
 * both landscape and portrait for every printer type, and records are read from NFPSe/InfNFPSe.
 */
package com.evbenix.nfse.floripa.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeFloripaDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloDanfseRetratoFlorianopolis.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "NFPSe/InfNFPSe";
	}
	
}
