/*
 * Writes the RPS situation from the first value as sitRPS into the main parent, with an imported
 * copy under the extended parent.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcStatus implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        // The element is always created and values[0] is read without checks, so an empty or null
        // array throws.
        Element elStatus = document.createElement("sitRPS");
        elStatus.setTextContent(values[0]);

        parent.appendChild(elStatus);
        extendedParent.appendChild(extendedDocument.importNode(elStatus, true));

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
