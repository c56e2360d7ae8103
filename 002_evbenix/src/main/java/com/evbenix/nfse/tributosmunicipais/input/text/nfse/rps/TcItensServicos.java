/*
 * Creates an empty Servicos element under Nota and returns it together with its copy in the
 * extended document; this type adds no children itself.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Representação do TcItensServicos.
 */
public class TcItensServicos implements AbstractType {

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {

        Element itens = document.createElement("Servicos");

        return new Node[]{itens, extendedDocument.importNode(itens, true)};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "Nota".equals(node.getNodeName());
    }
}
