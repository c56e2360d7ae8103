/*
 * Supplies the print data for this NFS-e variant to the inherited printer: the document's original
 * bytes, or an empty UTF-8 byte array with an error logged when the document is null.
 */
package com.evbenix.nfse.tributosmunicipais.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrinter;
import com.evbenix.sped.model.IDocumento;

import java.nio.charset.Charset;

import org.apache.log4j.Logger;

public class NFSeTributosMunicipaisDocumentPrinter extends NFSeDocumentPrinter {

  private static final Logger LOGGER = Logger.getLogger(NFSeTributosMunicipaisDocumentPrinter.class);

  @Override
  protected byte[] getXmlImpressao(final IDocumento documento) {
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
