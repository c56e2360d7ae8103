/*
 * Writes two date fields, each taken from the first ten characters of its value, into both
 * documents. DataEmissao (value 0) goes into the first Rps element found in the document, and
 * Competencia (value 1) goes under the given parent. Both values must be at least ten characters
 * long, or substring throws.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * tcDataEmissaoCompetencia
 */

public class TcDataEmissaoCompetencia implements DependentType {

  private static final Logger LOGGER = Logger.getLogger(TcDataEmissaoCompetencia.class);
  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }

  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    try {
      Node rps = XPathAPI.selectSingleNode(document, "*//Rps");
      Node rpsExtended = XPathAPI.selectSingleNode(extendedDocument, "*//Rps");
      // The truncated value is wrapped in a one-entry array so that position 0 refers to it. If
      // the lookup throws, DataEmissao is skipped, but Competencia below is still written.
      XMLUtil.validateAndSetElementValue(document.createElement("DataEmissao"), 0, rps, rpsExtended, false, true, new String[]{values[0].substring(0, 10)});
    } catch (TransformerException e) {
      LOGGER.error("Erro ao obter a tag Rps do padrão Elotech", e);
    }

    // Only the date part (first 10 characters) is kept
    XMLUtil.validateAndSetElementValue(document.createElement("Competencia"), 0, parent, extendedParent, false, true, new String[]{values[1].substring(0, 10)});

    return new Node[]{parent, extendedParent};
  }
}
