/*
 * Builds the Servico block: Discriminacao, CodigoMunicipio, ExigibilidadeISS and
 * MunicipioIncidencia come from values 3, 4, 12 and 13, followed by an empty ListaItensServico.
 * The finished main-document element is appended to parent, and a deep copy of it is imported into
 * the extended document. Unlike the sibling types, it returns the new Servico elements instead of
 * the parents.
 */
package com.evbenix.nfse.elotech.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

  public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
    Element elServico = document.createElement("Servico");
    Element elServicoEx = extendedDocument.createElement("Servico");

    XMLUtil.validateAndSetElementValue(document.createElement("Discriminacao"), 3, elServico, elServicoEx, false, true, values);
    XMLUtil.validateAndSetElementValue(document.createElement("CodigoMunicipio"), 4, elServico, elServicoEx, false, true, values);

    XMLUtil.validateAndSetElementValue(document.createElement("ExigibilidadeISS"), 12, elServico, elServicoEx, false, true, values);
    XMLUtil.validateAndSetElementValue(document.createElement("MunicipioIncidencia"), 13, elServico, elServicoEx, false, true, values);

    Element listaItensServico = document.createElement("ListaItensServico");
    elServico.appendChild(listaItensServico);
    Element listaItensServicoEx = extendedDocument.createElement("ListaItensServico");
    elServicoEx.appendChild(listaItensServicoEx);

    // Appending happens after all children exist, so importNode below copies the full subtree,
    // including ListaItensServico.
    parent.appendChild(elServico);
    Node elListaServicosEx = extendedDocument.importNode(elServico, true);
    extendedParent.appendChild(elListaServicosEx);

    // Returning the Servico pair, not the parents, hands the caller the nodes that hold
    // ListaItensServico.
    return new Node[]{elServico, elListaServicosEx};
  }

  @Override
  public boolean isChildOf(Node node) {
    return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
  }
}
