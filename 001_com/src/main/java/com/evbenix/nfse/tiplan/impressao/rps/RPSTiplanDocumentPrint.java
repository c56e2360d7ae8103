/*
 * Configures RPS printing for Tiplan: records are read from the /Rps/InfRps path, and both
 * orientation hooks return the one portrait RPS template held in REPORT_PATH.
 */
package com.evbenix.nfse.tiplan.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSTiplanDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoTiplan.jasper";
	
	@Override
	protected String getRecordPath() {
		return "/Rps/InfRps";
	}

	@Override
	protected String getModeloPaisagem( PrinterType printer ) {
		return REPORT_PATH;
	}
	
	@Override
	protected String getModeloRetrato( PrinterType printer ) {
		return REPORT_PATH;
	}
}
