/*
 * Adds a note to the extended tree only and returns both parents, so the main document is left
 * unchanged.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Acrescenta o primeiro valor como OutrasInformacoes apenas no documento estendido.
 */
public class TcOutrasInformacoes implements DependentType
{
    public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values)
    {
        Node nodeOutrasInformacoes = extendedDocument.createElement("OutrasInformacoes");
        // There is no length or blank check here: an empty array throws
        // ArrayIndexOutOfBoundsException, a null array throws NullPointerException, and a blank
        // value still produces the element.
        nodeOutrasInformacoes.setTextContent(values[0]);
        extendedParent.appendChild(nodeOutrasInformacoes);

        return new Node[]{parent, extendedParent};
    }

    public boolean isChildOf(Node node)
    {
        return "aRPSInfo".equals(node.getNodeName());
    }
}
