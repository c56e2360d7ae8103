/*
 * Supplies the RPS report template for Equiplano printing. The same template serves both
 * orientations, and data is read from the rps records.
 */
package com.evbenix.nfse.equiplano.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSEquiplanoDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoEquiplano.jasper";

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
		return "rps";
	}
}
