/*
 * Points RPS printing at a single portrait template for both orientations and any printer type,
 * reading records from Rps/InfRps.
 */
package com.evbenix.nfse.intersol.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSIntersolDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Shared by both orientation methods below.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoIntersol.jasper";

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
