/*
 * Points RPS printing at one portrait template for every orientation and printer type. Report
 * records are read from the InfDeclaracaoPrestacaoServico element under the Rps root.
 */
package com.evbenix.nfse.fintel.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSFintelDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoFintel.jasper";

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
		return "/Rps/InfDeclaracaoPrestacaoServico";
	}

}
