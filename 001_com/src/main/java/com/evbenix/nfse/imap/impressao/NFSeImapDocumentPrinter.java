/*
 * Gives the printer the document's original data as its XML. A null document is logged and yields
 * an empty UTF-8 byte array instead of an exception.
 */
package com.evbenix.nfse.imap.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeImapDocumentPrinter extends NFSeDocumentPrinter{
	
	private static final Logger LOGGER = Logger
			.getLogger(NFSeImapDocumentPrinter.class);
	
	

	@Override
	protected byte[] getXmlImpressao(IDocumento documento) {
		byte[] xmlImpressao;
		if (documento == null) {
			LOGGER.error("O documento de impressão está nulo");
			xmlImpressao = "".getBytes(Charset.forName("UTF-8"));
		} else {
			xmlImpressao = documento.getDadosOriginais();
		}
		return xmlImpressao;
	}

}
