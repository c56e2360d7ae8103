/*
 * Hands the printer the document's original stored bytes as the XML to print, or an empty byte
 * array after logging when the document is null.
 */
package com.evbenix.nfse.governa2.impressao.rps;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class RPSGoverna2DocumentPrinter extends NFSeDocumentPrinter {
    private static final Logger LOGGER = Logger.getLogger(RPSGoverna2DocumentPrinter.class);

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        byte[] xmlNfse;
        if (documento == null) {
            LOGGER.error("O documento de impressão está nulo");
            xmlNfse = "".getBytes(Charset.forName("UTF-8"));
        } else {
            xmlNfse = documento.getDadosOriginais();
        }
        return xmlNfse;
    }
    
}
