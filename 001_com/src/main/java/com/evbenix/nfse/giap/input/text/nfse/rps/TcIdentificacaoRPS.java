/*
 * Stores the RPS block identifier as an IdBloco attribute on both EmissaoNota parents when
 * values[0] is non-blank.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    
    // Both parents are cast to Element, so they must be elements. A later call with another value
    // overwrites the attribute.
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      ((Element)xmlRootNode).setAttribute("IdBloco", values[0]);
      ((Element)xmlRootNodeDadosExtendido).setAttribute("IdBloco", values[0]);
    }
    
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }

  @Override
  public boolean isChildOf(Node node) {
    
    return "EmissaoNota".equals(node.getNodeName());
  }

}
