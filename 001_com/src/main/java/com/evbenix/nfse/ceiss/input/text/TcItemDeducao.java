/*
 * Fills the text of a tipo node, and of its extended counterpart, with the first value. A node
 * that already has non-blank text is left unchanged.
 */
package com.evbenix.nfse.ceiss.input.text;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Gerador do elemento tipo.
 *
 */
public class TcItemDeducao implements DependentType {

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "tipo".equals(node.getNodeName());
    }

    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
        final String tipoDeducao = XMLUtils.getValueOfPositionOnArray(values, 0);
        // Blank covers empty and whitespace-only text, so both count as unset. Only the parent's
        // text is checked, and extendedParent is overwritten together with it.
        if (StringUtils.isBlank(parent.getTextContent()) || StringUtils.isEmpty(parent.getTextContent())) {
            parent.setTextContent(tipoDeducao);
            extendedParent.setTextContent(tipoDeducao);
        }

        return new Node[]{parent, extendedParent};
    }

}
