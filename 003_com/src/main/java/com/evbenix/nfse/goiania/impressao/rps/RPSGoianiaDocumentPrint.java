/*
 * Selects the Jasper report for printing a Goiania RPS, returning the same portrait resource for
 * both orientations regardless of printer type.
 */
package com.evbenix.nfse.goiania.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSGoianiaDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoGoiania.jasper";

	@Override
	protected String getModeloPaisagem(final PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(final PrinterType printerType) {
		return REPORT_PATH;
	}
	
	/**
	 * Record path relative to the document root: the InfDeclaracaoPrestacaoServico child of Rps.
	 */
	@Override
	protected String getRecordPath() {
		return "Rps/InfDeclaracaoPrestacaoServico";
	}
	
}
