/*
 * Points printing at the RPS portrait report for both orientations, whatever the printer type, and
 * overrides the record path so report data is read from the /Rps/InfRps elements.
 */
package com.evbenix.nfse.ginfes.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSGinfesDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoGinfes.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType pt) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType pt) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
}
