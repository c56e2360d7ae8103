/*
 * Supplies the print setup for a BNU RPS: one portrait Jasper template for both orientations, with
 * records read from /RPS.
 */
package com.evbenix.nfse.bnu.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSBNUDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoBNU.jasper";

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "/RPS";
	}
}
