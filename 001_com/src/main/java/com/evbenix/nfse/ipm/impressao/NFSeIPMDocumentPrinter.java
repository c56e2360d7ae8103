/*
 * Printer for IPM invoices that uses the document's reception protocol as its receipt.
 */
package com.evbenix.nfse.ipm.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

public class NFSeIPMDocumentPrinter extends NFSeDocumentPrinter {

	public String retornaReciboRecebimento(final IDocumento documento) {
		return documento.getProtocoloRecebimento();
	}
}
