/*
 * Prints from the document's extended data bytes, which are returned as they are and not
 * converted.
 */
package com.evbenix.nfse.freire.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

public class RPSFreireDocumentPrinter extends NFSeDocumentPrinter {
	
	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}

}
