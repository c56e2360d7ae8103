/*
 * Supplies the XML bytes that NFSeDocumentPrinter prints: the document's original data, or the
 * bytes of an empty string after logging an error when the document is null.
 */
package com.evbenix.nfse.ceiss.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

/**
 * Classe que trata o nfse para impressão.
 *
 */
public class NFSeCeissDocumentPrinter extends NFSeDocumentPrinter {

    private static final Logger LOGGER = Logger.getLogger(NFSeCeissDocumentPrinter.class);

    /**
     * {@inheritDoc}
     */
    @Override
    protected byte[] getXmlImpressao(final IDocumento documento) {
        // This guard means the method never returns null.
        if (documento == null) {
            LOGGER.error("O documento de impressão está nulo");
            return "".getBytes(Charset.forName("UTF-8"));
        }
        return documento.getDadosOriginais();
    }

}
