/*
 * Configures the inherited NFSe print routine for RPS records: both layout getters return one
 * portrait template whatever the printer type, and records are read from /Rps/InfRps.
 */
package com.evbenix.nfse.ssa.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSSSADocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoAbrasf.jasper";

	public RPSSSADocumentPrint(){
		super();
	}


	/**
	 * Landscape also maps to the portrait template, so the printed layout is the same for every
	 * PrinterType.
	 */
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getRecordPath() {
		return "/Rps/InfRps";
	}


}
