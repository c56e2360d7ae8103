/*
 * Adds an OutrasInformacoes text element to the parent in both the main document and the extended
 * document. The parent element name is set through the constructor.
 */
package com.evbenix.nfse.freire.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

    /**
     * The element name that isChildOf accepts as parent. It defaults to InfRps.
     */
    private final String parentNode;
    
    public TcOutrasInformacoes() {
        this.parentNode = "InfRps";
    }
    
    public TcOutrasInformacoes(String parentNode) {
        this.parentNode = parentNode;
    }
    
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, 
            Document extendedDocument, String... values) {
        Node nodeOutrasInformacoes = document.createElement("OutrasInformacoes");
        // Unlike the other types, values[0] is not checked. A null or empty values array throws
        // here.
        nodeOutrasInformacoes.setTextContent(values[0]);
        parent.appendChild(nodeOutrasInformacoes);
        extendedParent.appendChild(extendedDocument.importNode(nodeOutrasInformacoes, true));
        // The parents are returned unchanged, so later types keep adding to the same element.
        return new Node[] { parent, extendedParent };
    }

    @Override
    public boolean isChildOf(Node node) {
        return parentNode.equals(node.getNodeName());
    }
}
