/*
 * Creates an empty, unattached tipo element and its imported copy for the extended document, and
 * ignores the values. TcItemDeducao matches nodes named tipo and later fills in their text.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento tipo da dedução.
 *
 */
public class TcDeducao implements AbstractType {

    private final String docElementName;

    public TcDeducao(final String docElementName) {
        this.docElementName = docElementName;
    }

    @Override
    public boolean isChildOf(final Node node) {
        return docElementName.equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {
        final Element tipo = document.createElement("tipo");

        // Neither returned node has a parent yet.
        return new Node[]{tipo, extendedDocument.importNode(tipo, true)};
    }

}
