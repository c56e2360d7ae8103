/*
 * Builds a wrapper element named by tagName that holds IdentificacaoRps, with optional Numero,
 * Serie and Tipo from values 0 to 2. It then appends the wrapper to parent, and an imported deep
 * copy to extendedParent. The constructors chain so that any field not given keeps its default.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * TcIdentificacaoRPS
 */
public class TcIdentificacaoRPS implements DependentType {

  private String parentName = "DeclaracaoPrestacaoServico";
  /**
   * With the default constructor this gives IdentificacaoRps nested inside IdentificacaoRps.
   */
  private String tagName = "IdentificacaoRps";

  public TcIdentificacaoRPS() {
  }

  /**
   * Overrides only the wrapper name; for tagName "X" the result is X > IdentificacaoRps > Numero,
   * Serie, Tipo.
   */
  public TcIdentificacaoRPS(String tagName) {
    this();
    this.tagName = tagName;
  }

  public TcIdentificacaoRPS(String parentName, String tagName) {
    this(tagName);
    this.parentName = parentName;
  }

  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Element elTagName = document.createElement(this.tagName);
    Element elIdentificacaoRps = document.createElement("IdentificacaoRps");

    elTagName.appendChild(elIdentificacaoRps);

    // Blank or whitespace-only values are skipped, so each of the three children appears only when
    // its value has text.
    if ((values != null && values.length > 0) && (values[0] != null && !values[0].trim().isEmpty())) {
      Element elNumero = document.createElement("Numero");
      elNumero.setTextContent(values[0]);
      elIdentificacaoRps.appendChild(elNumero);
    }

    if ((values != null && values.length > 1) && (values[1] != null && !values[1].trim().isEmpty())) {
      Element elSerie = document.createElement("Serie");
      elSerie.setTextContent(values[1]);
      elIdentificacaoRps.appendChild(elSerie);
    }

    if ((values != null && values.length > 2) && (values[2] != null && !values[2].trim().isEmpty())) {
      Element elTipo = document.createElement("Tipo");
      elTipo.setTextContent(values[2]);
      elIdentificacaoRps.appendChild(elTipo);
    }

    // IdentificacaoRps is always a child of the wrapper, so the wrapper is attached whenever
    // parent is non-null, even if all three values were blank.
    if (elTagName.hasChildNodes() && parent != null) {
      parent.appendChild(elTagName);
      extendedParent.appendChild(extendedDocument.importNode(elTagName, true));
    }

    return new Node[]{parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }

}
