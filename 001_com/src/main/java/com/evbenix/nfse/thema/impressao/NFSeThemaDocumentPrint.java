/*
 * Chooses the compiled Jasper report for printing this layout's invoice, returning the same
 * portrait resource whether the base class asks for landscape or portrait, whatever the printer
 * type.
 */
package com.evbenix.nfse.thema.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeThemaDocumentPrint extends NFSeDocumentPrint {

	private static final String REPORT_PATH =  "/ModeloDanfseRetratoThema.jasper" ;
	
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return REPORT_PATH ;
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return REPORT_PATH ;
	}

}
