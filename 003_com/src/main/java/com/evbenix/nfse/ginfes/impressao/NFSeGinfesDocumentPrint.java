/*
 * Picks the compiled report template for printing a service invoice; the landscape and portrait
 * hooks both return the same portrait template, whatever the printer type.
 */
package com.evbenix.nfse.ginfes.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeGinfesDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType pt) {
		return "/ModeloDanfseRetratoGinfes.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType pt) {
		return "/ModeloDanfseRetratoGinfes.jasper";
	}
}
