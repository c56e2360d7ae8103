/*
 * Points the Betha NFS-e print at the portrait Abrasf report for both orientations, whatever
 * printer type is passed in.
 */
package com.evbenix.nfse.betha.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeBethaDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(PrinterType tipo) {
		return "/ModeloDanfseRetratoAbrasf.jasper";
	}
	
	@Override
	protected String getModeloRetrato(PrinterType tipo) {
		return "/ModeloDanfseRetratoAbrasf.jasper";
	}
}
