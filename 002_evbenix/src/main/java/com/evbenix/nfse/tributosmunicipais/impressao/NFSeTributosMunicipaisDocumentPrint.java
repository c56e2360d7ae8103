/*
 * Supplies the report settings for printing this municipal NFS-e variant through the inherited
 * print pipeline. It uses one compiled Jasper template for every orientation and an XPath that
 * picks RPS records under G2KA. The document's original bytes are the print data. Three node names
 * are listed for line-break handling, which is applied to the DOM before the base generate runs.
 */
package com.evbenix.nfse.tributosmunicipais.impressao;

import com.evbenix.nfse.impressao.NFSeDocumentPrint;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.report.dotmatrix.PrinterType;

import java.nio.charset.Charset;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class NFSeTributosMunicipaisDocumentPrint extends NFSeDocumentPrint {

  private static final Logger LOGGER = Logger.getLogger(NFSeTributosMunicipaisDocumentPrint.class);

  /**
   * Both orientation hooks return this single template, so portrait and landscape requests print
   * the same layout whatever the printer type.
   */
  private static final String REPORT_PATH = "/ModeloRPSRetratoTelnolia.jasper";

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getModeloPaisagem(final PrinterType printerType) {
    return REPORT_PATH;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected String getModeloRetrato(final PrinterType printerType) {
    return REPORT_PATH;
  }

  @Override
  protected String getRecordPath() {
    // local-name() matches the elements whatever namespace prefix the XML uses.
    return "//*[local-name()='G2KA']/*[local-name()='RPS']";
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected byte[] getDadosImpressao(final IDocumento documento) {
    byte[] dadosImpressao;
    // A null document is logged and yields an empty byte array rather than an exception.
    if (documento == null) {
      LOGGER.error("O documento de impressão está nulo");
      dadosImpressao = "".getBytes(Charset.forName("UTF-8"));
    } else {
      dadosImpressao = documento.getDadosOriginais();
    }
    return dadosImpressao;
  }

  @Override
  public void generate(Document doc, Map<String, Object> params, DocumentPrint.Orientacao orientation, String reportPath, PrinterType printerType, String recordPath) {
    // This runs before super.generate so that the base report is filled from the already modified
    // DOM.
    adicionarQuebraLinhaImpressao(doc, params);
    super.generate(doc, params, orientation, reportPath, printerType, recordPath);
  }

  @Override
  protected String[] getNomeDosNodesQuebraLinha() {
    final String[] nomesDosNodes = new String[3];

    nomesDosNodes[0] = "Descricao";
    nomesDosNodes[1] = "Z";
    nomesDosNodes[2] = "DescricaoServico";

    return nomesDosNodes;
  }
}
