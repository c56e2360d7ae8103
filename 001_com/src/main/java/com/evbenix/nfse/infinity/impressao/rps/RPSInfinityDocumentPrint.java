/*
 * Infinity RPS print setup that serves one portrait Jasper template for every orientation and
 * reads records from Rps/InfRps.
 */
package com.evbenix.nfse.infinity.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSInfinityDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Shared by both orientation hooks, so landscape prints use the portrait layout too.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoInfinity.jasper";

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
		return "Rps/InfRps";
	}
}
