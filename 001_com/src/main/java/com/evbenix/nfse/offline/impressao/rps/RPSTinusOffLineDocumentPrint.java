/*
 * Supplies the parent NFSe printer with one portrait report for both orientations and reads
 * records from InfRps under the root Rps element, changing nothing else.
 */
package com.evbenix.nfse.offline.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSTinusOffLineDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoNatal.jasper";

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
		return "/Rps/InfRps";
	}
}
