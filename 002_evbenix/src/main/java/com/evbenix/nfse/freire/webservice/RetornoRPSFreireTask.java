/*
 * Reads lot query results in Freire's ABRASF layout for the generic RPS return task. The status
 * comes from Situacao, messages from MensagemRetorno and event details from the codigo, mensagem
 * and correcao children. The NFSe element is matched by RPS number, and no access-key node is
 * provided. Each lookup goes through getTextFromElement or XPathAPI on the parsed reply.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.nfse.monitor.RetornoRPSTask;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class RetornoRPSFreireTask extends RetornoRPSTask {
  private static final Logger logger = Logger.getLogger(RetornoRPSFreireTask.class);

  public RetornoRPSFreireTask(Integer tipoAmbiente, boolean scan) {

    super(tipoAmbiente, scan);
  }

  @Override
  protected String getCodigoStatus(Document dadosExtendidos) {

    Node item;
    try {
      // Without Situacao, the result is "3" when any ListaMensagemRetorno element exists, and
      // "erro" otherwise or on an XPath failure.
      item = XPathAPI.selectSingleNode(dadosExtendidos, "*//Situacao");
      if (item != null) {
        return item.getTextContent();
      } else {
        // sem Situacao, mas com mensagens de retorno: tratado como erro
        int length = dadosExtendidos.getDocumentElement().getElementsByTagName("ListaMensagemRetorno").getLength();
        if (length > 0) {
          return "3";
        }
      }

    } catch (TransformerException e) {
      logger.error(e.getMessage(), e);
    }
    return "erro";
  }

  @Override
  protected String getMensagemRetornoXPath(String numeroDocumento) {
    return "*//MensagemRetorno";
  }

  @Override
  protected String getCodigoEvento(Element evento) {
    return this.getTextFromElement(evento, "codigo");
  }

  @Override
  protected String getMensagemEvento(Element evento) {
    // Example: mensagem "X" without correcao gives "X - "; a missing mensagem gives "null - ..."
    // because null is concatenated.
    return this.getTextFromElement(evento, "mensagem") + " - " + ((this.getTextFromElement(evento, "correcao") == null) ? "" : this.getTextFromElement(evento, "correcao"));
  }

  /**
   * Three outcomes: the node text, null when nothing matches, or "erro" when evaluation fails.
   */
  private String getTextFromElement(Element evento, String xpath) {
    try {
      Node node = XPathAPI.selectSingleNode(evento, xpath);
      return (node == null) ? null : node.getTextContent();
    } catch (DOMException e) {
      logger.error(e.getMessage(), e);
    } catch (TransformerException e) {
      logger.error(e.getMessage(), e);
    }
    return "erro";
  }

  @Override
  protected Element getNFSeElement(Document dadosExtendidos, String numeroDocumento) throws TransformerException {
    // The number is placed in a quoted XPath literal; "15" gives
    // CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='15'].
    return (Element) XPathAPI.selectSingleNode(dadosExtendidos, "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroDocumento + "']");
  }

  @Override
  protected String getDataEmissaoNFSe(Element nfseElement) {
    return getTextFromElement(nfseElement, "*//DataEmissao");
  }

  @Override
  protected String getCodigoVerificacaoNFSe(Element nfseElement) {
    return getTextFromElement(nfseElement, "*//CodigoVerificacao");
  }

  @Override
  protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
    // Takes the first InfNfse/Numero in the document, whichever RPS it belongs to.
    return XPathAPI.selectSingleNode(dadosExtendidos, "*//InfNfse/Numero");
  }

  @Override
  protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
    // Always null, so no access-key node is ever supplied.
    return null;
  }

  @Override
  public String[] getCodigosErro() {
    // Six codes, with E, L and their lower-case forms listed separately because matching is by
    // exact string.
    return new String[]{"S", "E", "e", "L", "l", "B"};
  }
}
