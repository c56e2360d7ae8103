/*
 * Adds the service taker's contact elements to both the main XML parent and the extended-data
 * parent, each only when its value is non-blank. isChildOf accepts a DadosTomador parent.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    // values[0] is the phone. An absent, null, empty or whitespace-only value adds nothing to
    // either document.
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      Element elTelefone = xmlDocument.createElement("Telefone");
      elTelefone.setTextContent(values[0]);
      
      xmlRootNode.appendChild(elTelefone);
      // The element belongs to xmlDocument, so a deep import makes the copy for the extended
      // document.
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elTelefone, true));
    }
    
    // Fax comes from index 6 but is appended before Email from index 1, so the child order is
    // Telefone, Fax, Email.
    if ((values != null) && (values.length > 6) && (values[6] != null) &&
        !values[6].trim().isEmpty()) {
      Element elFax = xmlDocument.createElement("Fax");
      elFax.setTextContent(values[6]);
      
      xmlRootNode.appendChild(elFax);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elFax, true));
    }
    
    if ((values != null) && (values.length > 1) && (values[1] != null) &&
        !values[1].trim().isEmpty()) {
      Element elEmail = xmlDocument.createElement("Email");
      elEmail.setTextContent(values[1]);
      
      xmlRootNode.appendChild(elEmail);
      xmlRootNodeDadosExtendido.appendChild(xmlDocumentDadosExtendidos.importNode(elEmail, true));
    }
    
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }

  @Override
  public boolean isChildOf(Node node) {
    return "DadosTomador".equals(node.getNodeName());
  }

}
