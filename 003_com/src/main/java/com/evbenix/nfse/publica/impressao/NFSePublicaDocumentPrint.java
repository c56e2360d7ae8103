/*
 * Points both landscape and portrait DANFSe printing at the same portrait publica report, for
 * every printer type.
 */
package com.evbenix.nfse.publica.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.report.dotmatrix.PrinterType;

public class NFSePublicaDocumentPrint extends NFSeDocumentPrint {
	
	@Override
	protected String getModeloPaisagem(PrinterType printer) {
		return "/ModeloDanfseRetratoPublica.jasper";
	}
	
	@Override
	protected String getModeloRetrato(PrinterType printer) {
		return "/ModeloDanfseRetratoPublica.jasper";
	}
	
}
