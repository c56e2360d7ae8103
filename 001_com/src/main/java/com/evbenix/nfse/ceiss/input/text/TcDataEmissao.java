/*
 * Adds one data element, built from the first value cut to its first 10 characters, under the
 * configured parent and its extended counterpart.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento Data.
 *
 */
public class TcDataEmissao implements DependentType {

    private final String docElementName;

    public TcDataEmissao(final String docElementName) {
        this.docElementName = docElementName;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return docElementName.equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
            final Document extendedDocument, final String... values) {
        final Element elData = document.createElement("data");
        // substring(0, 10) needs at least 10 characters. A shorter value throws
        // StringIndexOutOfBoundsException, and a longer one, such as a timestamp, is cut to its
        // first 10.
        elData.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0).substring(0, 10));

        parent.appendChild(elData);
        extendedParent.appendChild(extendedDocument.importNode(elData, true));

        return new Node[]{parent, extendedParent};
    }

}
