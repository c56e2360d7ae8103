/*
 * Supplies one RPS report template, /ModeloRPSRetratoNA.jasper, for both landscape and portrait
 * requests whatever the printer type, and gives Rps/InfDeclaracaoPrestacaoServico as the record
 * path within the RPS XML.
 */
package com.evbenix.nfse.na.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSNADocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoNA.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getRecordPath() {
		return "Rps/InfDeclaracaoPrestacaoServico";
	}
}
