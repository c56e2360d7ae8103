/*
 * Prints an RPS with one fixed report template for both orientations and any printer type, reading
 * its records from the /Rps/InfRps path.
 */
package com.evbenix.nfse.tinus.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSTinusDocumentPrint extends NFSeDocumentPrint{

	private static final String REPORT_PATH = "/ModeloRPSRetratoTinus.jasper";
	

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
		return "/Rps" + "/" + "InfRps";
	}
	
}
