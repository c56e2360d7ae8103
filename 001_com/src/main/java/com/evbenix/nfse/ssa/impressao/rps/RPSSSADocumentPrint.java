/*
 * Print setup for RPS documents: one Jasper report serves both orientations, and records are read
 * from InfRps under Rps.
 */
package com.evbenix.nfse.ssa.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSSSADocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoAbrasf.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType type) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType type) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() { 
		// An absolute path, so it matches only when Rps is the document's root element.
		return "/Rps/InfRps";
	}

}
