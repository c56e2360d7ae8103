/*
 * Supplies print settings for an RPS: records are read from /Rps/InfRps, and REPORT_PATH, the
 * portrait RPS template, serves both landscape and portrait, whatever the printer type.
 */
package com.evbenix.nfse.issintel.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSIssIntelDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoAbrasf.jasper";
	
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
		return "/Rps/InfRps";
	}

}
