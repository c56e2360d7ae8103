/*
 * Prints an RPS with one portrait report for both orientations and every printer type, and reads
 * its record data from the InfRps element under Rps.
 */
package com.evbenix.nfse.memory.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSMemoryDocumentPrint extends NFSeDocumentPrint {
	private final static String REPORT_PATH = "/ModeloRPSRetratoMemory.jasper";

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
