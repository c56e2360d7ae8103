/*
 * Writes the number of the RPS being replaced, from values[0], as rps_substituido into both trees.
 * Nothing is added when that entry is missing, null or only whitespace.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPSSubstituicao implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())) {
            Element elNumeronfd = document.createElement("rps_substituido");
            elNumeronfd.setTextContent(values[0]);
            parent.appendChild(elNumeronfd);
            // importNode makes a deep copy owned by the extended document, since the element
            // created in the main document cannot be appended there.
            extendedParent.appendChild(extendedDocument.importNode(elNumeronfd, true));
        }
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }
}
