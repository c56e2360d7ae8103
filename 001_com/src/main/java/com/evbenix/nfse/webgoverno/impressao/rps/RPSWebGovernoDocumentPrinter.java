/*
 * Hands the printer the document's extended data bytes as the XML to print for a WebGoverno RPS.
 */
package com.evbenix.nfse.webgoverno.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

public class RPSWebGovernoDocumentPrinter extends NFSeDocumentPrinter {
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
}
