/*
 * Makes the portrait and landscape template lookups return the same portrait report path for any
 * printer type, and gives /EmissaoNota as the record path.
 */
package com.evbenix.giap.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class RPSGiapDocumentPrint extends NFSeDocumentPrint {
	private static final String REPORT_PATH = "/ModeloRPSRetratoGiap.jasper";

	protected String getModeloPaisagem(final PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getModeloRetrato(final PrinterType printerType) {
		return REPORT_PATH;
	}

	protected String getRecordPath() {
		return "/EmissaoNota";
	}
}
