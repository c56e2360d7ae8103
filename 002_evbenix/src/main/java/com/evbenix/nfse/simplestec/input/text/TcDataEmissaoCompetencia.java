/*
 * Adds DataEmissao from values[0] and Competencia from values[1] under InfRps. Each goes to the
 * main parent, and an imported copy goes to the extended parent; a missing or blank value skips
 * its tag.
 */
package com.evbenix.nfse.simplestec.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {

  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
      //***Data de Emissão:***
      Element dataEmissao = document.createElement("DataEmissao");
      dataEmissao.setTextContent(values[0]);
      parent.appendChild(dataEmissao);
      extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
    }
    if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
      //***Data de competência:***
      Element dataCompetencia = document.createElement("Competencia");
      // Keeps the first seven characters and drops the hyphen, so a yyyy-mm-dd value becomes
      // yyyymm; a shorter value throws StringIndexOutOfBoundsException.
      dataCompetencia.setTextContent(values[1].substring(0, 7).replace("-", ""));
      parent.appendChild(dataCompetencia);
      extendedParent.appendChild(extendedDocument.importNode(dataCompetencia, true));
    }
    return new Node[] {parent, extendedParent};      
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isChildOf(Node node) {
    return "InfRps".equals(node.getNodeName());
  }

}
