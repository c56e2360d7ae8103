/*
 * Supplies the document's sent data, unchanged, as the XML that the base printer renders when
 * printing.
 */
package com.evbenix.nfse.quality.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

public class NFSeQualityDocumentPrinter extends NFSeDocumentPrinter {

    protected byte[] getXmlImpressao(IDocumento documento) {
        return documento.getDadosEnvio();
    }

}
