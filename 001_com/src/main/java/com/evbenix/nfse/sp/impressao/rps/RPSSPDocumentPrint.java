/*
 * Points the RPS report at the /RPS records and one portrait template, which is used for both
 * orientations whatever the printer type.
 */
package com.evbenix.nfse.sp.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSSPDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoSP.jasper"; 

	@Override
	protected String getRecordPath() {
		return "/RPS";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

}
