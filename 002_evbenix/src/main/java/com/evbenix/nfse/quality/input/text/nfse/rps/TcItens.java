/*
 * Creates the itens container for TcItem, with a copy imported into the extended document.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItens implements AbstractType {

    public Node[] genNodes(Document document, Document extendedDocument, String... values) {
        Element itens = document.createElement("itens");
        // importNode makes a separate deep copy, so children added later to one tree do not appear
        // in the other.
        return new Node[]{itens, extendedDocument.importNode(itens, true)};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
