/*
 * Prints an NFSe with one fixed report template, returned for both landscape and portrait and
 * whatever the printer type.
 */
package com.evbenix.nfse.tinus.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeTinusDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloNFSeRetratoTinus.jasper";
	

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH;
	}

}
