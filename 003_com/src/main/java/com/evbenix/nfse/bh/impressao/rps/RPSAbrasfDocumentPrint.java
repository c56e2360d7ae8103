/*
 * Sets up RPS printing: both layout getters return the single Jasper template in REPORT_PATH
 * whatever the printer type, and the record path handed to the base printer is /Rps/InfRps.
 */
package com.evbenix.nfse.bh.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSAbrasfDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoBeloHorizonte.jasper"; 

	public RPSAbrasfDocumentPrint() {
		super();
	}
	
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
