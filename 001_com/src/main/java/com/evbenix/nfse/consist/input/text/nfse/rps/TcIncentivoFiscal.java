/*
 * Writes an IncentivoFiscal flag from the second value into both documents: S when the value is
 * exactly 1, and N for any other non-blank value.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIncentivoFiscal implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        // The element is always appended. A null array or a missing or blank second value leaves
        // it with no text, and index 0 is never read.
        Element elIncentivoFiscal = document.createElement("IncentivoFiscal");

        if(values != null)
        {
            if(values.length > 1)
            {
                if(values[1] != null && !values[1].trim().isEmpty())
                {
                    if(values[1].equalsIgnoreCase("1"))
                    {
                        elIncentivoFiscal.setTextContent("S");
                    }
                    else
                    {
                        elIncentivoFiscal.setTextContent("N");
                    }
                }
            }
        }

        parent.appendChild(elIncentivoFiscal);
        extendedParent.appendChild(extendedDocument.importNode(elIncentivoFiscal, true));

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
