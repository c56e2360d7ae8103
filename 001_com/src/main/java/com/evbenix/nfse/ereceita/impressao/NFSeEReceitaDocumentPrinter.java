/*
 * Feeds the NFSeDocumentPrinter base the XML to print: the document's original data, or an empty
 * byte array with a logged error when the document is null.
 */
package com.evbenix.nfse.ereceita.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeEReceitaDocumentPrinter extends NFSeDocumentPrinter {
	
	private final static Logger LOGGER = Logger.getLogger(NFSeEReceitaDocumentPrint.class);
	
	@Override
	protected byte[] getXmlImpressao(IDocumento doc) {
		byte[] retorno;
		if(doc == null){
			LOGGER.error("O documento de impressão está nulo");
			retorno = "".getBytes(Charset.forName("UTF-8"));
		} else {
			retorno = doc.getDadosOriginais();
		}		
		return retorno;
	}

}
