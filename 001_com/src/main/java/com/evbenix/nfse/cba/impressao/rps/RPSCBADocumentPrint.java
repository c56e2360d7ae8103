/*
 * Curitiba RPS printing, which uses one portrait Jasper report for both orientations and every
 * printer type, and reads the records from the /Rps/InfRps path rather than the inherited default.
 */
package com.evbenix.nfse.cba.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSCBADocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoCuritiba.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {

		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {

		return REPORT_PATH;
	}

	/**
	 * The records handed to the report are the InfRps elements found under the Rps root of each
	 * input XML.
	 */
	@Override
	protected String getRecordPath() {

		return "/Rps/InfRps";
	}


}
