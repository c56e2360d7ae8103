/*
 * Selects the Goiânia RPS report for printing: both orientations use REPORT_PATH whatever the
 * printer type, and records are located at "Rps/InfDeclaracaoPrestacaoServico".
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

	@Override
	protected String getRecordPath() {
		return "Rps/InfDeclaracaoPrestacaoServico";
	}
	
}
