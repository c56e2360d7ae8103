/*
 * Gives NFSeDocumentPrint its print layout. Both the landscape and portrait lookups return the
 * same compiled Jasper report for any printer type, and records are read from the /NOTA path of
 * the data.
 */
package com.evbenix.nfse.assessor.publico.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSAssessorPublicoDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoAssessorPublico.jasper";

	public RPSAssessorPublicoDocumentPrint() {
	}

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
		return "/NOTA";
	}

}
