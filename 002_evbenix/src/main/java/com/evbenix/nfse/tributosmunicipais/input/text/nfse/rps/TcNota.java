/*
 * Starts a note: an empty Nota root with its extended copy, accepted under any parent because
 * isChildOf always returns true. On export it writes the fixed header line A|1 followed by CRLF
 * and ignores the node.
 */
package com.evbenix.nfse.tributosmunicipais.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Representação do TcNota.
 */
public class TcNota implements AbstractType, ExportType, DocumentRecord {

    @Override
    public Node[] genNodes(Document document, Document extendedDocument, String... values) {

        Element rps = document.createElement("Nota");

        return new Node[]{rps, extendedDocument.importNode(rps, true)};
    }

    @Override
    public boolean isChildOf(Node node) {
        return true;
    }

    @Override
    public void export(Node node, StringBuilder sb) {
        sb.append("A|1\r\n");
    }
}
