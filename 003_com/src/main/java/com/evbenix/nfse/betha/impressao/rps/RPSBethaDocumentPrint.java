/*
 * Prints a Betha RPS with the portrait Abrasf RPS report for both orientations, reading its
 * records at /Rps/InfRps.
 */
package com.evbenix.nfse.betha.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSBethaDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoAbrasf.jasper";
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
	
	@Override
	protected String getModeloPaisagem(PrinterType tipo) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(PrinterType tipo) {
		return REPORT_PATH;
	}
}
