/*
 * Supplies the parent printer with the XML to print. That is the document's original stored bytes,
 * or an empty UTF-8 byte array with an error logged when the document is null.
 */
package com.evbenix.nfse.notadigital.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeNotaDigitalDocumentPrinter extends NFSeDocumentPrinter {
    private static final Logger LOGGER = Logger.getLogger(NFSeNotaDigitalDocumentPrinter.class);

    @Override
    protected byte[] getXmlImpressao(IDocumento documento) {
        byte[] xmlImpressao;
        if (documento == null) {
            LOGGER.error("O documento de impressão está nulo");
            xmlImpressao = "".getBytes(Charset.forName("UTF-8"));
        }
        else {
            xmlImpressao = documento.getDadosOriginais();
        }
        return xmlImpressao;
    }

}
