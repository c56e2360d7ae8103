/*
 * Chooses the report and the record path for printing an RPS in this layout: both orientations
 * return one portrait report, and records are read from /Rps/InfRps.
 */
package com.evbenix.nfse.thema.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSThemaDocumentPrint extends NFSeDocumentPrint {

private static final String REPORT_PATH =  "/ModeloRPSRetratoThema.jasper" ;
	
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH ;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH ;
	}
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
}
