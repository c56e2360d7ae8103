/*
 * Creates an empty RPS container element in the primary document plus a deep-imported copy for the
 * auxiliary document, returned in that order; properties are ignored.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcRps implements AbstractType, DocumentRecord
{

    @Override
    public Node[] genNodes(Document nfseDoc, Document auxNfseDoc,
            String... properties)
    {
        Element rps = nfseDoc.createElement("RPS");

        return new Node[]{rps, auxNfseDoc.importNode(rps, true)};
    }

    @Override
    public boolean isChildOf(Node parent)
    {
        // Accepted under any parent node.
        return true;
    }

}
