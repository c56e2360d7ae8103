/*
 * Builds the StatusRPS element under an RPS node from the first input value, turning numeric
 * status codes into letters. It appends the element to the main tree and appends a deep copy,
 * imported into the extended document, to the extended tree.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcStatusRps implements DependentType {

    @Override
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        Element statusRps = document.createElement("StatusRPS");
        if (values.length > 0 && values[0] != null && !values[0].equals("")) {
            String status = values[0].trim();
            // Codes are matched only after trimming, so " 2 " becomes C. Any other value, such as
            // "N" or "9", is written trimmed, and a missing or empty first value leaves the
            // element empty.
            if (status.equals("1")) {
                status = "N";
            } else if (status.equals("2")) {
                status = "C";
            } else if (status.equals("3")) {
                status = "E";
            }
            statusRps.setTextContent(status);
        }
        parent.appendChild(statusRps);
        extendedParent.appendChild(extendedDocument.importNode(statusRps, true));
        return new Node[] {parent, extendedParent};
    }

    @Override
    public boolean isChildOf(Node node) {
        return node.getNodeName().equals("RPS");
    }

}
