/*
 * Generates the contact elements of a Reg20Item: values[0] becomes Telefone, and values[1], a
 * semicolon-separated list, yields up to three e-mail elements. Each element is created in
 * document under parent, and a deep copy is imported into extendedDocument under extendedParent,
 * so both trees get the same content.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
            String... values) {
        {
            // A null, missing or whitespace-only value produces no element, and the text stored is
            // the untrimmed value.
            if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
                Element elTelefone = document.createElement("Telefone");
                elTelefone.setTextContent(values[0]);
                parent.appendChild(elTelefone);
                extendedParent.appendChild(extendedDocument.importNode(elTelefone, true));
            }
            if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
                // Only the first three entries are read. Email2 is skipped when it matches the
                // first address ignoring case, and Email3 when it matches either earlier one, so
                // "a@x;A@X;b@y" yields Email1 a@x and Email3 b@y with no Email2.
                String[] emails = values[1].split(";");
                if (emails.length > 0) {
                    if (!emails[0].isEmpty()) {
                        Element elEmail1 = document.createElement("Email1");
                        elEmail1.setTextContent(emails[0]);
                        parent.appendChild(elEmail1);
                        extendedParent.appendChild(extendedDocument.importNode(elEmail1, true));
                    }
                }
                if (emails.length > 1) {
                    if (!emails[1].isEmpty()) {
                        if (!emails[1].equalsIgnoreCase(emails[0])) {
                            Element elEmail2 = document.createElement("Email2");
                            elEmail2.setTextContent(emails[1]);
                            parent.appendChild(elEmail2);
                            extendedParent.appendChild(extendedDocument.importNode(elEmail2, true));
                        }
                    }
                }
                if (emails.length > 2) {
                    if (!emails[2].isEmpty()) {
                        if (!emails[2].equalsIgnoreCase(emails[0]) && !emails[2].equalsIgnoreCase(emails[1])) {
                            Element elEmail3 = document.createElement("Email3");
                            elEmail3.setTextContent(emails[2]);
                            parent.appendChild(elEmail3);
                            extendedParent.appendChild(extendedDocument.importNode(elEmail3, true));
                        }
                    }
                }
            }
        }
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        // Ties this generator to Reg20Item parents.
        return "Reg20Item".equals(node.getNodeName());
    }
}
