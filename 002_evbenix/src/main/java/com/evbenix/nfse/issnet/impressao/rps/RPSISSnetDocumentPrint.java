/*
 * Points both the landscape and portrait layouts of an ISSnet RPS at one compiled Jasper template,
 * and gives /Rps as the record path.
 */
package com.evbenix.nfse.issnet.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSISSnetDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoISSnet.jasper";
	
	protected String getRecordPath() {
		
		return "/Rps";
	}
	
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}
	
}
