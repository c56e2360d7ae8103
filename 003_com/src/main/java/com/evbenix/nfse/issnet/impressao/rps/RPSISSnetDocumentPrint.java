/*
 * Gives the print layout for this RPS format: records come from the /Rps path, and one portrait
 * Jasper report serves portrait and landscape alike, whatever the printer type.
 */
package com.evbenix.nfse.issnet.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSISSnetDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoISSnet.jasper";

	@Override
	protected String getRecordPath() {
		return "/Rps";
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		// o mesmo modelo retrato é usado para paisagem
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

}
