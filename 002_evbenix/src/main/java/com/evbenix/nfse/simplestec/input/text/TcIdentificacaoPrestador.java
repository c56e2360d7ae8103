/*
 * Writes a Prestador element with Cnpj from values[0] and InscricaoMunicipal from values[1] only
 * into the extended document, leaving the main parent untouched.
 */
package com.evbenix.nfse.simplestec.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    //***Dados do Prestador:***
    Element elPrestador = extendedDocument.createElement("Prestador");
    //<!-- CNPJ do Prestador -->
    Element elCnpj = extendedDocument.createElement("Cnpj");
    // No guard here: a null values array or one with fewer than two entries throws.
    elCnpj.setTextContent(values[0]);
    elPrestador.appendChild(elCnpj);
    //<!-- Inscrição Municipal do Prestador -->
    Element elInscricaoMunicipal = extendedDocument.createElement("InscricaoMunicipal");
    elInscricaoMunicipal.setTextContent(values[1]);
    elPrestador.appendChild(elInscricaoMunicipal);
    extendedParent.appendChild(elPrestador);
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
