/*
 * Writes the operation nature code from values[0] as a NaturezaOperacao element under InfRps in
 * the main document, then appends an identical imported copy under the extended parent.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        // The element is appended even when values[0] is missing or blank, which leaves an empty
        // NaturezaOperacao in both documents.
        Node elNaturezaOperacao = document.createElement("NaturezaOperacao");

        if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
            // The value is stored untrimmed and compared exactly, so " 8" is kept as it is rather
            // than becoming 7.
            elNaturezaOperacao.setTextContent(values[0]);

            // Natureza de operação 8 é enviada como 7
            if (values[0].equals("8")) {
                elNaturezaOperacao.setTextContent("7");
            }
        }

        parent.appendChild(elNaturezaOperacao);
        extendedParent.appendChild(extendedDocument.importNode(elNaturezaOperacao, true));

        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "InfRps".equals(node.getNodeName());
    }

}
