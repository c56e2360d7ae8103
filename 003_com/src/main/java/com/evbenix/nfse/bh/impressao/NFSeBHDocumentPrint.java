/*
 * Points both the landscape and the portrait print layouts at the same Jasper portrait template,
 * so the printer type passed in does not change the result.
 */
package com.evbenix.nfse.bh.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeBHDocumentPrint extends NFSeDocumentPrint {

	public NFSeBHDocumentPrint() {
		super();
	}

	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoBeloHorizonte.jasper";
	}

	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoBeloHorizonte.jasper";
	}
}
