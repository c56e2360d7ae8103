/*
 * Supplies the print template path for this variant; the landscape and portrait hooks both return
 * the same portrait report file, whatever the printer type.
 */
package com.evbenix.nfse.rj.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeRJDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoRJ.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoRJ.jasper";
	}

}
