/*
 * Points the Abaco NFSe print at one Jasper template, /ModeloDanfseRetratoAbaco.jasper, which is
 * returned for both landscape and portrait requests whatever the printer type.
 */
package com.evbenix.nfse.abaco.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeAbacoDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoAbaco.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoAbaco.jasper";
	}

}
