/*
 * Adds the contact fields email, ddd and fone under a node named tomador, taking each from a
 * position in values. Each element also gets a deep copy imported into the extended document, so
 * both trees gain the same children.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do elemento Contato do Tomador.
 *
 */
public class TcContatoTomador implements DependentType {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "tomador".equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
            final Document extendedDocument, final String... values) {
        final Element email = document.createElement("email");
        email.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        final Element ddd = document.createElement("ddd");
        ddd.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 2));
        final Element fone = document.createElement("fone");
        // fone is read from position 0 but appended last, because the child order is email, ddd,
        // fone whatever the value positions are.
        fone.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));

        for (final Element element : new Element[]{email, ddd, fone}) {
            parent.appendChild(element);
            extendedParent.appendChild(extendedDocument.importNode(element, true));
        }

        return new Node[]{parent, extendedParent};
    }

}
