/*
 * Creates the empty tbservico container that TcItemServico entries attach to, returning it
 * together with a deep copy imported into docFilho; args are ignored, and neither node is attached
 * here.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItensServico implements AbstractType {
    @Override
    public Node[] genNodes(Document doc, Document docFilho, String... args) {
        Element element = doc.createElement("tbservico");

        return new Node[]{element, docFilho.importNode(element, true)};
    }

    public boolean isChildOf(Node node) {
        return "nfd".equals(node.getNodeName());
    }
}
