/*
 * Writes the RPS number, series and type from values[0..2] as rps_num, rps_serie and rps_tipo.
 * Each element is appended to the main parent and mirrored into the extended parent as an imported
 * deep copy.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        // Each field is independent: a missing, null or whitespace-only entry skips only its own
        // element, and present text is copied untrimmed. A one-element array yields just rps_num.
        if (values != null && values.length > 0 && (values[0] != null && !values[0].trim().isEmpty())) {
            Element elNumeronfd = document.createElement("rps_num");
            elNumeronfd.setTextContent(values[0]);
            parent.appendChild(elNumeronfd);
            extendedParent.appendChild(extendedDocument.importNode(elNumeronfd, true));
        }

        if (values != null && values.length > 1 && (values[1] != null && !values[1].trim().isEmpty())) {
            Element elCodseriedocumento = document.createElement("rps_serie");
            elCodseriedocumento.setTextContent(values[1]);
            parent.appendChild(elCodseriedocumento);
            extendedParent.appendChild(extendedDocument.importNode(elCodseriedocumento, true));
        }

        if (values != null && values.length > 2 && (values[2] != null && !values[2].trim().isEmpty())) {
            Element elRpsTipo = document.createElement("rps_tipo");
            elRpsTipo.setTextContent(values[2]);
            parent.appendChild(elRpsTipo);
            extendedParent.appendChild(extendedDocument.importNode(elRpsTipo, true));
        }
        // Both parents are returned as the same references, with the new children attached.
        return new Node[]{parent, extendedParent};
    }

    /**
     * Accepts only a node whose name is exactly DescricaoRps.
     */
    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }

}
