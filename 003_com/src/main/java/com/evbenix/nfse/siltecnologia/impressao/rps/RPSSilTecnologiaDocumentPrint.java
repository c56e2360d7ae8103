/*
 * Supplies the SilTecnologia RPS print settings to NFSeDocumentPrint: REPORT_PATH serves both
 * orientations for any printer type, and records are read from /tbnfd/nfd.
 */
package com.evbenix.nfse.siltecnologia.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Implementação de "impressao.NFSe.NFSeDocumentPrint" para RPS SilTecnologia.
 *
 * @see RPSSilTecnologiaDocumentPrinter
 */
public class RPSSilTecnologiaDocumentPrint extends NFSeDocumentPrint {
	/**
	 * Shared by both orientation getters so the template is named once.
	 */
	private static final String REPORT_PATH = "/ModeloRPSRetratoSilTecnologia.jasper";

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
		// Ends in nfd, the node name the rps input types check in isChildOf.
		return "/tbnfd/nfd";
	}
}
