/*
 * Emits incentivo_fiscal into both trees only when the flag is set.
 */
package com.evbenix.nfse.sigiss.londrina.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * 1 – Sim 2 – Não
 */
public class TcIncentivoFiscal implements DependentType {
    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        // The flag is read from values[1], not values[0]. Only the exact text 1 produces the
        // element, which then holds 1. A value of 2, any other text or a blank entry leaves both
        // trees untouched.
        if (values != null && values.length > 1 && (values[1] != null && !values[1].trim().isEmpty())) {
            if ("1".equals(values[1])) {
                Element elIncentivoFiscal = document.createElement("incentivo_fiscal");
                elIncentivoFiscal.setTextContent("1");
                parent.appendChild(elIncentivoFiscal);
                extendedParent.appendChild(extendedDocument.importNode(elIncentivoFiscal, true));
            }
        }
        return new Node[]{parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return "DescricaoRps".equals(node.getNodeName());
    }

}
