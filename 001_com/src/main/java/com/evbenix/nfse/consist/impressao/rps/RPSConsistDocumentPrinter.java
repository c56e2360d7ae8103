/*
 * Gives the printer a document's original stored bytes as its print XML. A null document is logged
 * and turned into a zero-length array, so the caller never receives null.
 */
package com.evbenix.nfse.consist.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class RPSConsistDocumentPrinter extends NFSeDocumentPrinter {
	
	private static final Logger LOGGER = Logger.getLogger(RPSConsistDocumentPrinter.class);

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		byte[] xmlImpressao = null;
		
		if (documento == null) {
			LOGGER.error("O documento de impressão está nulo");
			xmlImpressao = "".getBytes(Charset.forName("UTF-8"));
		} else {
			xmlImpressao = documento.getDadosOriginais();	
		}
		
		return xmlImpressao;
	}
}
