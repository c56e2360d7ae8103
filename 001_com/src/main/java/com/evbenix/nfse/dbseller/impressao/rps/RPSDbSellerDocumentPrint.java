/*
 * Returns the same compiled Jasper report for landscape and portrait printing whatever the printer
 * type, and points record iteration at the /Rps/InfRps path.
 */
package com.evbenix.nfse.dbseller.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSDbSellerDocumentPrint extends NFSeDocumentPrint {
	
	private static final String REPORT_PATH = "/ModeloRPSRetratoDbSeller.jasper";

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
