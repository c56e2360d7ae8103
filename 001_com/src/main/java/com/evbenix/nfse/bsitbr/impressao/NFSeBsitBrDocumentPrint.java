/*
 * Points both landscape and portrait printing at the same portrait report template, so neither
 * printer type nor orientation changes the layout chosen.
 */
package com.evbenix.nfse.bsitbr.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeBsitBrDocumentPrint extends NFSeDocumentPrint {
	
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoJatai.jasper";
	}
	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoJatai.jasper";
	}
}
