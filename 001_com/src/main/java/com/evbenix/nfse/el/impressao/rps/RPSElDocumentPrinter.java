/*
 * Prints an RPS directly from its stored extended data, returning those bytes without any added
 * NFSe fields.
 */
package com.evbenix.nfse.el.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

public class RPSElDocumentPrinter extends NFSeDocumentPrinter {

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		return documento.getDadosExtendidos();
	}
}
