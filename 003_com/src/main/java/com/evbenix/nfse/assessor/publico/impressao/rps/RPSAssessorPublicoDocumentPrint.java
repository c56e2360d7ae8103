/*
 * Points the print base class at one compiled report for both the landscape and the portrait
 * layout, whatever printer type is passed, and reads records from the /NOTA path.
 */
package com.evbenix.nfse.assessor.publico.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSAssessorPublicoDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoAssessorPublico.jasper";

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
