/*
 * Adds a Contato block with Telefone (value 0) and Email (value 1) inside the Tomador element that
 * already sits under each parent, in both the main and the extended document. It finds Tomador by
 * a relative XPath lookup, so a Tomador element must be created under the same parent before this
 * runs, for instance by TcDadosTomador.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

  public class TcContato implements DependentType {

  private static final Logger LOGGER = Logger.getLogger(TcItemServico.class);

  @Override
  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

    Node dadosPrestador = null;
    Node dadosPrestadorEx = null;
    try {
      // The path "Tomador" selects only a direct child of parent, and the first match is used.
      dadosPrestador = XPathAPI.selectSingleNode(parent, "Tomador");
      dadosPrestadorEx = XPathAPI.selectSingleNode(extendedParent, "Tomador");

    } catch (TransformerException e) {
      LOGGER.error("Erro ao buscar o nodo de Tomador do padrão Elotech.", e);
    }

    Element elContato = document.createElement("Contato");
    // The new Contato goes into the Tomador found above, not into parent itself.
    dadosPrestador.appendChild(elContato);
    Element elContatoEx = extendedDocument.createElement("Contato");
    dadosPrestadorEx.appendChild(elContatoEx);

    XMLUtil.validateAndSetElementValue(document.createElement("Telefone"), 0, elContato, elContatoEx, false, true, values);
    XMLUtil.validateAndSetElementValue(document.createElement("Email"), 1, elContato, elContatoEx, false, true, values);

    return new Node[]{parent, extendedParent};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }
}
