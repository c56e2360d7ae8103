/*
 * Supplies the RPS print setup: the XML record path to print from, and a single Jasper report used
 * for both portrait and landscape layouts, whatever the printer type.
 */
package com.evbenix.nfse.bhiss.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSBHISSDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoBhiss.jasper";

	@Override
	protected String getRecordPath() {
		return "Rps/InfDeclaracaoPrestacaoServico";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}
}
