/*
 * Gives this provider the same portrait Jasper report for both landscape and portrait requests,
 * whatever the printer type.
 */
package com.evbenix.nfse.prodata.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeProdataDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoProdata.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoProdata.jasper";
	}
	
}
