/*
 * Picks the print template for an NFS-e in this layout. Landscape and portrait both return the
 * same portrait template, so neither printer type nor orientation changes the layout.
 */
package com.evbenix.nfse.fintel.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeFintelDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return "/ModeloDanfseRetratoFintel.jasper";
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return "/ModeloDanfseRetratoFintel.jasper";
	}

}
