/*
 * Places OutrasInformacoes, taken from position 0, inside DadosAuxiliares in the extended document
 * only; the main parent is returned unchanged.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Representação do DadosAuxiliares do NFSe Nota.
 */
public class TcOutrasInformacoes implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
        nodeOutrasInformacoes.setTextContent(values[0]);

        // Reuses the first DadosAuxiliares anywhere in the extended document, so repeated records
        // add more OutrasInformacoes to one container. A new one is created under extendedParent
        // only when none exists.
        Node nodeDadosAuxiliares = extendedDocument.getElementsByTagName("DadosAuxiliares").item(0);

        if (nodeDadosAuxiliares == null){
            nodeDadosAuxiliares = extendedDocument.createElement("DadosAuxiliares");
            extendedParent.appendChild(nodeDadosAuxiliares);
        }

        nodeDadosAuxiliares.appendChild(nodeOutrasInformacoes);

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
