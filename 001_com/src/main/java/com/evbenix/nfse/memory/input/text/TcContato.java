/*
 * Turns two text values into contact elements under a Tomador node. values[1] becomes Email and
 * values[0] becomes Telefone, each added to the main document and imported as a deep copy into the
 * extended document.
 */
package com.evbenix.nfse.memory.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

    /**
     * {@inheritDoc}
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, String... values) {
        // Email is checked and appended before Telefone, so the output order is Email then
        // Telefone. A null, missing or whitespace-only value skips only its own element.
        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            Element emailTomador = document.createElement("Email");
            emailTomador.setTextContent(values[1].split(";")[0]);
            parent.appendChild(emailTomador);
            extendedParent.appendChild(extendedDocument.importNode(emailTomador, true));
        }
        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            Element telefoneTomador = document.createElement("Telefone");
            telefoneTomador.setTextContent(values[0]);
            parent.appendChild(telefoneTomador);
            extendedParent.appendChild(extendedDocument.importNode(telefoneTomador, true));
        }
        return new Node[] { parent, extendedParent };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Tomador".equals(node.getNodeName());
    }

}
