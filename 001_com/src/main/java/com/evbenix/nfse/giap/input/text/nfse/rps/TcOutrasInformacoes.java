/*
 * Adds values[0] as OutrasInformacoes inside a DadosAuxiliares element of the extended data only;
 * the main document is left untouched.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    
    Node nodeOutrasInformacoes = xmlDocumentDadosExtendidos.createElement("OutrasInformacoes");
    // values[0] is read without checks, so a null or empty values array throws.
    nodeOutrasInformacoes.setTextContent(values[0]);
    
    // Reuse the existing DadosAuxiliares node of the extended data, creating it if absent
    Node nodeDadosAuxiliares = xmlDocumentDadosExtendidos.getElementsByTagName("DadosAuxiliares").item(0);
    
    if ( nodeDadosAuxiliares == null ){
        nodeDadosAuxiliares = xmlDocumentDadosExtendidos.createElement("DadosAuxiliares");
        // getElementsByTagName searches the whole extended document, so a DadosAuxiliares anywhere
        // in it is reused. Only a newly created one is attached to the extended root.
        xmlRootNodeDadosExtendido.appendChild(nodeDadosAuxiliares);
    }
    
    nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);
    
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }
  
  @Override
  public boolean isChildOf(Node node) {
    
    return "EmissaoNota".equals(node.getNodeName());
  }

}
