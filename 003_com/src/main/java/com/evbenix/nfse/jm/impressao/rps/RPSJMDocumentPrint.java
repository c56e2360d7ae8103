/*
 * Prints RPS documents: the record path is overridden to /Rps/InfRps, and both orientations use
 * the same RPS portrait Jasper template regardless of the printer.
 */
package com.evbenix.nfse.jm.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSJMDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoWebIss.jasper";
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
	
	@Override
	protected String getModeloPaisagem(final PrinterType printer) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(final PrinterType printer) {
		return REPORT_PATH;
	}

}
