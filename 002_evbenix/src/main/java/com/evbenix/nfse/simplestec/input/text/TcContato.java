/*
 * Builds a Contato element with an Email child and appends it under a Tomador node. A deep copy
 * imported into the extended document goes under the extended parent, and both parents are
 * returned unchanged.
 */
package com.evbenix.nfse.simplestec.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
  
  /**
   * {@inheritDoc}
   * <p>
   * Cria a tag Contato com o e-mail informado na segunda posição de <tt>values</tt>.
   */
  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    // When either parent is null nothing is built, and the same pair is returned as received.
    if (parent != null && extendedParent != null) {
      Element contatoTomador = document.createElement("Contato");
      Element emailTomador = document.createElement("Email");
      contatoTomador.appendChild(emailTomador);
      // Only values[1] is read; when it is missing or blank the Email tag is still emitted, just
      // empty.
      if (values!= null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
        emailTomador.setTextContent(values[1]);
      parent.appendChild(contatoTomador);
      extendedParent.appendChild(extendedDocument.importNode(contatoTomador, true));
      return new Node[] {parent, extendedParent};
    }
    return new Node[] {parent, extendedParent};
  }
  
  @Override
  public boolean isChildOf(Node node) {
    return "Tomador".equals(node.getNodeName());
  }
}
