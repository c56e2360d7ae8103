/*
 * Writes the competence date under the EmissaoNota parent. The main document gets it reformatted
 * as dd/MM/yyyy, and the extended data gets the original text.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {
  
  @Override
  public Node[] genNodes(Node xmlRootNode, Node xmlRootNodeDadosExtendido,
                         Document xmlDocument, Document xmlDocumentDadosExtendidos,
                         String... values) {
    
    if ((values != null) && (values.length > 0) && (values[0] != null) &&
        !values[0].trim().isEmpty()) {
      // yyyy-MM-dd -> dd/MM/yyyy; the extended data keeps the original value
      Element dataEmissao = xmlDocument.createElement("DataCompetencia");
      // Reads the fixed positions 0-4, 5-7 and 8-10 without trimming or checking separators.
      // values[0] therefore needs at least 10 characters or substring throws, and a leading space
      // shifts every field.
      dataEmissao.setTextContent(values[0].substring(8, 10) + "/" +
                                 values[0].substring(5, 7) + "/" + values[0].substring(0, 4));
      xmlRootNode.appendChild(dataEmissao);
      
      // A fresh element is created in the extended document instead of importing the first one,
      // because its text differs.
      dataEmissao = xmlDocumentDadosExtendidos.createElement("DataCompetencia");
      dataEmissao.setTextContent(values[0]);
      xmlRootNodeDadosExtendido.appendChild(dataEmissao);
    }
    
    return new Node[] { xmlRootNode, xmlRootNodeDadosExtendido };
  }

  @Override
  public boolean isChildOf(Node node) {
    return "EmissaoNota".equals(node.getNodeName());
  }

}
