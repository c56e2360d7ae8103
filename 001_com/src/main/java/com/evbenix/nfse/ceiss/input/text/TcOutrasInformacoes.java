/*
 * Appends a texto element holding the first value under the configured parent, and an imported
 * copy under the extended parent.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento Outras Informações.
 *
 */
public class TcOutrasInformacoes implements DependentType {

    private final String docElementName;

    public TcOutrasInformacoes(final String docElementName) {
        this.docElementName = docElementName;
    }

    @Override
    public boolean isChildOf(final Node node) {
        // The match is on the exact node name and is case-sensitive.
        return docElementName.equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
            final Document extendedDocument, final String... values) {
        final Element elTexto = document.createElement("texto");
        elTexto.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        // appendChild returns the child it added, so the result is the two texto elements rather
        // than the parents.
        return new Node[]{parent.appendChild(elTexto), extendedParent.appendChild(extendedDocument.importNode(elTexto, true))};
    }
}
