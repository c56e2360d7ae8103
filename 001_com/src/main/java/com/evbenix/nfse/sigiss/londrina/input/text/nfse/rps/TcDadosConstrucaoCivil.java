/*
 * Turns up to two construction-work fields into the codigo_obra and obra_art elements, each added
 * to the main parent and, as an imported deep copy, to the extended parent.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil implements DependentType {
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        // A field is skipped when it is absent, null or only whitespace; otherwise its text is
        // kept untrimmed. importNode is needed because a DOM node cannot be appended to a tree
        // owned by another Document.
        if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())) {
            Element elCodigoObra = document.createElement("codigo_obra");
            elCodigoObra.setTextContent(values[0]);
            parent.appendChild(elCodigoObra);
            extendedParent.appendChild(extendedDocument.importNode(elCodigoObra, true));
        }

        if (values != null && values.length > 1 && (values[1] != null && !values[1].trim().isEmpty())) {
            Element elCodigoObra = document.createElement("obra_art");
            elCodigoObra.setTextContent(values[1]);
            parent.appendChild(elCodigoObra);
            extendedParent.appendChild(extendedDocument.importNode(elCodigoObra, true));
        }
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }
}
