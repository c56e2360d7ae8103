/*
 * Prints Portal Facil RPS documents from the Rps record, using one portrait report for both
 * landscape and portrait requests, whatever the printer type.
 */
package com.evbenix.nfse.portalfacil.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSPortalFacilDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoPortalFacil.jasper";

	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getRecordPath() {
		// Names the record element the report reads its data from.
		return "Rps";
	}

}
