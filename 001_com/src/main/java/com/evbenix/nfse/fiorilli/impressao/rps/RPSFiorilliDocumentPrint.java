/*
 * Points the report layer at one compiled Jasper layout for RPS printing, whatever the orientation
 * or printer type, and reads records from the service declaration node under the Rps root.
 */
package com.evbenix.nfse.fiorilli.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSFiorilliDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloRPSRetratoFiorilli.jasper";
	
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
		return "/Rps/InfDeclaracaoPrestacaoServico";
	}

}
