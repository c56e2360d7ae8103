/*
 * Supplies the bytes to print as the document's original stored data. A null document is logged
 * and yields an empty UTF-8 array instead.
 */
package com.evbenix.nfse.tecnos.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeTecnosDocumentPrinter extends NFSeDocumentPrinter {
	private static final Logger LOGGER = Logger.getLogger(NFSeTecnosDocumentPrinter.class);

	@Override
	protected byte[] getXmlImpressao(IDocumento documento)
	{
		if (documento == null) {
            byte[] xmlImpressao;
            LOGGER.error("O documento de impressão está nulo");
            xmlImpressao = "".getBytes(Charset.forName("UTF-8"));
            
            return xmlImpressao;
        } 
		
		return documento.getDadosOriginais();
	}

}
