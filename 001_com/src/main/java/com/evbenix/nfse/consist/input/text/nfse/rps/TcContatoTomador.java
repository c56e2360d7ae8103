/*
 * Takes the tomador's e-mail from the second value and adds it as an email element under the
 * parent in the main document, with an imported copy under the extended parent. isChildOf accepts
 * only a node named aRPSInfo.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType
{

    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        // Index 0 is never read, and a missing, null or blank second value adds nothing to either
        // tree.
        if(values != null && values.length > 1)
        {
            if(values[1] != null && !values[1].trim().isEmpty())
            {
                Element elEmail = document.createElement("email");
                elEmail.setTextContent(values[1]);
                parent.appendChild(elEmail);
                extendedParent.appendChild(extendedDocument.importNode(elEmail, true));
            }
        }

        return new Node[]{parent, extendedParent};

    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
