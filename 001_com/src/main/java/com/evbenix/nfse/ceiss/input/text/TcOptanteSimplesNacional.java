/*
 * Turns the first value into an optante element reading SIM or NAO under the configured parent and
 * its extended counterpart. Nothing is added when that value is missing or blank.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Gerador do node Optante Simples Nacional.
 *
 */
public class TcOptanteSimplesNacional implements DependentType {

    private final String docElementName;

    public TcOptanteSimplesNacional(final String docElementName) {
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
        // A null or empty array, or a first value that is null, empty or whitespace-only, returns
        // the parents without adding a child.
        if (values == null || values.length <= 0 || values[0] == null || !StringUtils.isNoneBlank(values[0])) {
            return new Node[]{parent, extendedParent};
        }
        final Element elOptante = document.createElement("optante");

        // matches tests the whole string, so only exactly "1" or "S" give SIM. Values such as "s",
        // "SIM" or "0" give NAO.
        if (values[0].matches("[1S]")) {
            elOptante.setTextContent("SIM");
        } else {
            elOptante.setTextContent("NAO");
        }

        parent.appendChild(elOptante);
        extendedParent.appendChild(extendedDocument.importNode(elOptante, true));

        return new Node[]{parent, extendedParent};
    }

}
