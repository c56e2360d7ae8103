/*
 * Selects the Ariss RPS Jasper template, one portrait file held in REPORT_PATH and returned for
 * landscape and portrait requests alike, with records read from the NOTA path.
 */
package com.evbenix.nfse.ariss.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSArissDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoAriss.jasper"; 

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
		return "NOTA";
	}
	
}
