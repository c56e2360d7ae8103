/*
 * Print settings for an IssIntel RPS: records are read from /Rps/InfRps, and both landscape and
 * portrait requests resolve to the same portrait RPS Jasper template.
 */
package com.evbenix.nfse.issintel.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Classe RPSIssIntelDocumentPrint 
 * 
 */
public class RPSIssIntelDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoISSIntel.jasper";
	
	@Override
	protected String getModeloPaisagem( PrinterType printerType ) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato( PrinterType printerType ) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
}
