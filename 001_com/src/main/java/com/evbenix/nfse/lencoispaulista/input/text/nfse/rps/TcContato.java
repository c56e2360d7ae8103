/*
 * Adds the tomador contact under a Tomador node in both the main and extended documents. It
 * creates an Email element, filled from values[1] when that is non-blank, and an EnviarEmail flag
 * placed one level up, beside Tomador. The flag is "1" only when an email was given and "0"
 * otherwise. The parents are returned unchanged.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Tipo do Nó &lt;Contato&gt;
 */
public class TcContato implements DependentType {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

        final Element elEmail = document.createElement("Email");
        parent.appendChild(elEmail);

        final Element elEnviarEmail = document.createElement("EnviarEmail");
        elEnviarEmail.setTextContent("0");

        // Contato/Email [1]
        if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
            elEmail.setTextContent(values[1]);
            elEnviarEmail.setTextContent("1");
        }
        // Imported after the text is set, so the extended copy carries the same email.
        extendedParent.appendChild(extendedDocument.importNode(elEmail, true));

        // Goes on Tomador's parent, not on Tomador itself. getParentNode must be non-null, so
        // Tomador has to be attached already.
        parent.getParentNode().appendChild(elEnviarEmail);
        extendedParent.getParentNode().appendChild(extendedDocument.importNode(elEnviarEmail, true));

        return new Node[] { parent, extendedParent };
    }

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
     */
    @Override
    public boolean isChildOf(final Node node) {
        return "Tomador".equals(node.getNodeName());
    }
}
