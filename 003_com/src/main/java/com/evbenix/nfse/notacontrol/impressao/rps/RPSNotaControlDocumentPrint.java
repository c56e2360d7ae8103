/*
 * Points the print base class at /tbnfd/nfd records and at the RPS Jasper template. Both
 * orientations return REPORT_PATH and ignore the printer type.
 */
package com.evbenix.nfse.notacontrol.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSNotaControlDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoNotaControl.jasper";
	
	@Override
	protected String getRecordPath() {
		return  "/tbnfd/nfd";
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
