/*
 * Supplies the SilTecnologia NFS-e print settings to NFSeDocumentPrint: one compiled Jasper
 * template for both orientations, whatever the printer type, and the record path /NOTA_FISCAL.
 */
package com.evbenix.nfse.siltecnologia.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

/**
 * Implementação de "impressao.NFSe.NFSeDocumentPrint" para SilTecnologia.
 * 
 * @see NFSeSilTecnologiaDocumentPrinter
 */
public class NFSeSilTecnologiaDocumentPrint extends NFSeDocumentPrint {
	
	/**
	 * The landscape request also gets the portrait template, and printerType is not read.
	 */
	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoSilTecnologia.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoSilTecnologia.jasper";
	}

	@Override
	protected String getRecordPath() {
		return "/NOTA_FISCAL";
	}
}
