package com.evbenix.nfse.goiania.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Print settings for the Goiania NFSe: one portrait template for every printer type, with records
 * read from the InfNfse element.
 */
public class NFSeGoianiaDocumentPrint extends NFSeDocumentPrint {

	/**
	 * Landscape also returns the portrait template, so both orientations print the same layout.
	 */
	@Override
	protected String getModeloPaisagem(final PrinterType printerType) {
		return "/ModeloDanfseRetratoGoiania.jasper";
	}

	@Override
	protected String getModeloRetrato(final PrinterType printerType) {
		return "/ModeloDanfseRetratoGoiania.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "*//CompNfse/Nfse/InfNfse";
	}
	
}
