/*
 * Selects the Cecam RPS portrait Jasper template for both portrait and landscape requests,
 * whatever the printer type, and reads records from DadosNotaFiscal.
 */
package com.evbenix.nfse.cecam.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSCecamDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Shared by both orientation methods, so landscape also prints in portrait.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoCecam.jasper"; //$NON-NLS-1$
	
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getRecordPath() {
		return "DadosNotaFiscal"; //$NON-NLS-1$
	}

}
