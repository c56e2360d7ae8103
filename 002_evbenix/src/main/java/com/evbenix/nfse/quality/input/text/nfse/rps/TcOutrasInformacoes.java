/*
 * Writes the first input field as the RPS description element under a recibo node, and appends it
 * even when it is empty.
 */
package com.evbenix.nfse.quality.input.text.nfse.rps;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

    /**
     * Only position 0 is read; any further fields are ignored.
     */
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

        //descricao do RPS
        Element elInscricaoEstadual = document.createElement("descricaorps");
        elInscricaoEstadual.setTextContent(XMLUtils.getValueOfPositionOnArray(values, 0));
        parent.appendChild(elInscricaoEstadual);

        // Returns the received parents unchanged and leaves the extended tree untouched.
        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node) {
        return "recibo".equals(node.getNodeName());
    }

}
