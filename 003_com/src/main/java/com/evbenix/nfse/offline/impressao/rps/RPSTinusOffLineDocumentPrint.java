/*
 * Offline RPS printer that uses one fixed portrait report for both portrait and landscape requests
 * and reads records from /Rps/InfRps, without touching the XML before the parent generates.
 */
package com.evbenix.nfse.offline.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSTinusOffLineDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoNatal.jasper";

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
		return "/Rps/InfRps";
	}
}
