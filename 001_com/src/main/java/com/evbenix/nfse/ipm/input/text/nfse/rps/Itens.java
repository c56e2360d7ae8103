/*
 * Creates the empty itens container, which isChildOf allows only under nfse, and returns it with a
 * deep copy imported into the extended document; export writes only the KI line, with no fields.
 */
package com.evbenix.nfse.ipm.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ExportType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Itens implements AbstractType, ExportType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... args) {		
		Element itens = document.createElement("itens");		
		return new Node[] { itens, extendedDocument.importNode(itens, true) };
	}
	
	@Override
	public boolean isChildOf(Node parent) {		
		return "nfse".equals(parent.getNodeName());
	}

	@Override
	public void export(Node node, StringBuilder sb) {
		sb.append("KI").append("\r\n");
	}
	
}
