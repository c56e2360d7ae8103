/*
 * Appends the invoice number (position 1) and due date (position 2) to a parent whose name is set
 * at construction, and imports a copy of each into the extended tree.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento Dados Fatura.
 *
 */
public class TcDadosFatura implements DependentType {

    /**
     * isChildOf compares this name exactly against the node name.
     */
    private final String docElementName;

    public TcDadosFatura(final String docElementName) {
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
        final Element elFatura = document.createElement("fatura");
        elFatura.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        final Element elVencFatura = document.createElement("vencimento");
        // Keeps only the first 10 characters of position 2, so a 19-character value keeps
        // characters 0 to 9. A value shorter than 10 characters makes substring throw
        // StringIndexOutOfBoundsException.
        elVencFatura.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2).substring(0, 10));

        for (final Element element : new Element[]{elFatura, elVencFatura}) {
            parent.appendChild(element);
            extendedParent.appendChild(extendedDocument.importNode(element, true));
        }

        // Returns the two parent nodes.
        return new Node[]{parent, extendedParent};
    }

}
