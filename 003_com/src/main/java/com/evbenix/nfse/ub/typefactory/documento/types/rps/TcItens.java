/*
 * Creates an empty Itens element in doc and an imported copy in otherDoc, returned in that order;
 * unlike the dependent types, it receives no parent and attaches nothing itself.
 */
package com.evbenix.nfse.ub.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo java para tcItens do xsd
 *
 */
public class TcItens implements AbstractType {


    public Node[] genNodes(Document doc, Document otherDoc, String... value){
        final Element node = doc.createElement("Itens");
        return new Node[] {node, otherDoc.importNode(node, true)};
    }

    public boolean isChildOf(Node parent) {
        return "RPS".equals(parent.getNodeName());
    }

}
