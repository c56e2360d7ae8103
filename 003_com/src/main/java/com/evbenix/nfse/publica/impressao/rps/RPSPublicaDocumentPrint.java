/*
 * Prints the publica RPS with one portrait report for both orientations and every printer type,
 * and reads its records from /Rps/InfRps.
 */
package com.evbenix.nfse.publica.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSPublicaDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoPublica.jasper";
	
	@Override
	protected String getModeloPaisagem(PrinterType printer) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printer) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}
	
}
