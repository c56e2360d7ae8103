/*
 * Creates an empty Nota element and its copy in the extended document, both returned unattached;
 * the dependent types in this package attach under Nota or under Tomador.
 */
package com.evbenix.nfse.lencoispaulista.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcRPS;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcNota extends TcRPS {

    /* (non-Javadoc)
     * @see com.evbenix.sped.input.text.types.group.GroupType#genNodes(org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
     */
    @Override
    public Node[] genNodes(final Document document, final Document extendedDocument, final String... values) {
        final Element nota = document.createElement("Nota");

        return new Node[] { nota, extendedDocument.importNode(nota, true) };
    }
}
