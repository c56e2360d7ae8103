/*
 * Adds the issue date, taken verbatim from the first value, to the extended XML tree only. The
 * primary tree is returned unchanged, so the date never reaches the primary document.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {			
			// Created directly in extendedDocument because no copy is placed in the primary tree.
			Element elDataEmissao 	= extendedDocument.createElement("ws_001_in_data_emissao");
			elDataEmissao.setTextContent(values[0]);
			extendedParent.appendChild(elDataEmissao);
		}
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
