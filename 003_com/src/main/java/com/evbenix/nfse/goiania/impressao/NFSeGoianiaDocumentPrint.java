/*
 * Selects the Jasper report for printing a Goiania NFSe: both the landscape and portrait hooks
 * return the same portrait-layout resource, whatever printer type is passed.
 */
package com.evbenix.nfse.goiania.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeGoianiaDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH = "/ModeloDanfseRetratoGoiania.jasper";

	@Override
	protected String getModeloPaisagem(final PrinterType printerType) {
		return REPORT_PATH;
	}

	@Override
	protected String getModeloRetrato(final PrinterType printerType) {
		return REPORT_PATH;
	}
	
}
