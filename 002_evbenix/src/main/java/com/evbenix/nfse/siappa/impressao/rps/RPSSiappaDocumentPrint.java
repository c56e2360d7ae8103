/*
 * Supplies the parent NFSe printer with the record path of the input XML and a single Jasper
 * portrait layout, which is returned for both portrait and landscape whatever the printer type.
 */
package com.evbenix.nfse.siappa.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSSiappaDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoSiappa.jasper";

	@Override
	protected String getRecordPath() {
		return "/Sdt_ws_001_in_gera_nfse_x_pnfse";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
}
