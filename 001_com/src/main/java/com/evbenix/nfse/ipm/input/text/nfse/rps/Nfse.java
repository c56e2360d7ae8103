/*
 * Creates the root nfse element for an RPS and returns it with a copy imported into the extended
 * document; isChildOf accepts any parent, and export writes only the RPS line.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Nfse implements AbstractType, ExportType, DocumentRecord {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... args) {
		Element rps = document.createElement("nfse");
		return new Node[] { rps, extendedDocument.importNode(rps, true) };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return true;
	}

	@Override
	public void export(Node node, StringBuilder sb) {
		sb.append("RPS").append("\r\n");
	}

}
