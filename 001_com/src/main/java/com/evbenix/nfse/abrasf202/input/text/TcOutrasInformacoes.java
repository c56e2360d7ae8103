/*
 * Adds the first value as an OutrasInformacoes element to the extended document only. The main
 * document and parent are left untouched and returned as given.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Implementation da tag OutrasInformacoes, incluída no nó DadosAuxiliares do
 * documento estendido.
 * 
 */
public class TcOutrasInformacoes implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
        nodeOutrasInformacoes.setTextContent(values[0]);

        // The search covers the whole extended document, so every call appends to the first
        // DadosAuxiliares found. One is created under extendedParent only when none exists yet.
        Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName("DadosAuxiliares").item(0);

        if (nodeDadosAuxiliares == null) {
            nodeDadosAuxiliares = extendedDocument.createElement("DadosAuxiliares");
            extendedParent.appendChild(nodeDadosAuxiliares);
        }

        nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);

        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
    }

}
