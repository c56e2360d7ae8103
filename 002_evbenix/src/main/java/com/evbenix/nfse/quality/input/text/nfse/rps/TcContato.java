/*
 * Adds the taker's phone and e-mail elements under a recibo node, and skips each one whose text
 * ends up empty.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        //fone
        String fone = XMLUtils.getValueOfPositionOnArray(values, 2);
        // Position 2 becomes a prefix followed by a space: "11" and "5555" give "11 5555"; when
        // position 2 is empty, only position 0 is kept.
        if (!"".equals(fone)) {
            fone += " ";
        }
        fone += XMLUtils.getValueOfPositionOnArray(values, 0);
        Element elFone = document.createElement("fonetomador");
        elFone.setTextContent(fone);
        if (!"".equals(elFone.getTextContent())) {
            parent.appendChild(elFone);
        }

        //email
        Element elEmail = document.createElement("emailtomador");
        elEmail.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 1));
        if (!"".equals(elEmail.getTextContent())) {
            parent.appendChild(elEmail);
        }

        // Hands back the same two parents it received; nothing is added to the extended tree.
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
