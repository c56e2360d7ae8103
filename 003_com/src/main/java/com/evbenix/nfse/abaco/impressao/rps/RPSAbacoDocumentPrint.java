/*
 * Sets up the Abaco RPS print: records are read from /Rps/InfRps, and one Jasper template,
 * /ModeloRPSRetratoAbaco.jasper, serves both orientations.
 */
package com.evbenix.nfse.abaco.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSAbacoDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoAbaco.jasper";
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
	
	@Override
	protected String getModeloRetrato(final PrinterType printerType) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloPaisagem(final PrinterType printerType) {
		return REPORT_PATH;
	}

}
