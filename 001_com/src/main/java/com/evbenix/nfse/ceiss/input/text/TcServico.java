/*
 * Creates an unattached servicos element and its imported copy for the extended document, and
 * ignores the values. TcItensServico matches nodes named servicos and adds Servico entries under
 * them.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento Servico.
 *
 */
public class TcServico implements AbstractType {

    /**
     * isChildOf must match this node name exactly.
     */
    private final String docElementName;

    public TcServico(final String docElementName) {
        this.docElementName = docElementName;
    }

    @Override
    public boolean isChildOf(final Node node) {
        return docElementName.equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {
        final Element itens = document.createElement("servicos");

        return new Node[]{itens, extendedDocument.importNode(itens, true)};
    }

}
