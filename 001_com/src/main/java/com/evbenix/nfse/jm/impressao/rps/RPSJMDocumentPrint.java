/*
 * Prints RPS documents with one portrait Jasper report for both orientations, and reads report
 * records from InfRps under the Rps root by overriding the inherited record path.
 */
package com.evbenix.nfse.jm.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSJMDocumentPrint extends NFSeDocumentPrint {

	private final static  String REPORT_PATH = "/ModeloRPSRetratoWebIss.jasper";

	@Override
	protected String getModeloPaisagem(PrinterType impressora) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType impressora) {
		return REPORT_PATH;
	}

	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}

}
