/*
 * Records the provider's identifiers as attributes of the EmissaoNota parents, each when its value
 * is non-blank. The municipal registration goes on both documents, and the CNPJ goes only on the
 * extended data.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcPrestador implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    
    // values[1] is handled before values[0]. Both parents are cast to Element, so they must be
    // elements.
    if ((values != null) && (values.length > 1) && (values[1] != null) &&
        !values[1].trim().isEmpty()) {
      ((Element)xmlRootNode).setAttribute("InscricaoMunicipal", values[1]);
      ((Element)xmlRootNodeDadosExtendido).setAttribute("InscricaoMunicipal", values[1]);
    }
    
    // Cnpj goes only to the extended data
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      ((Element)xmlRootNodeDadosExtendido).setAttribute("Cnpj", values[0]);
    }
    
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }

  @Override
  public boolean isChildOf(Node node) {
    
    return "EmissaoNota".equals(node.getNodeName());
  }

}
