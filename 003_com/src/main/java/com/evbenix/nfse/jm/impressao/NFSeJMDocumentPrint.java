/*
 * Selects the DANFSe Jasper template for this module; the landscape and portrait lookups return
 * the same portrait resource, whatever the printer type.
 */
package com.evbenix.nfse.jm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSeJMDocumentPrint extends NFSeDocumentPrint {

	@Override
	protected String getModeloPaisagem(final PrinterType printer) {

		return "/ModeloDanfseRetratoWebIss.jasper";
	}
	
	@Override
	protected String getModeloRetrato(final PrinterType printer) {
		return "/ModeloDanfseRetratoWebIss.jasper";
	}

}
