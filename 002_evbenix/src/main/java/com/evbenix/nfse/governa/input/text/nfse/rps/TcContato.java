/*
 * Adds two fields under both the main and extended parent nodes: value 0 goes into tsTlfTmd and
 * value 1 into tsEmlTmd.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
        XMLUtil.validateAndSetElementValue(document.createElement("tsTlfTmd"), 0, parent, extendedParent, false, true, values);
        XMLUtil.validateAndSetElementValue(document.createElement("tsEmlTmd"), 1, parent, extendedParent, false, true, values);
        return new Node[] {parent, extendedParent};
    }

    /**
     * Only a node named exactly TcInfRps accepts these fields, and the match is case-sensitive.
     */
    public boolean isChildOf(Node node) {
        return "TcInfRps".equals(node.getNodeName());
    }
}
