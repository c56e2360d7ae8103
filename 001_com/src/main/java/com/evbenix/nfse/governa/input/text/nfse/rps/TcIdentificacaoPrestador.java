/*
 * Adds the provider's CNPJ from value[0] as cnpjprestador to the extended document only, leaving
 * the main parent unchanged.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document d, Document ed,
			String... value) {	
		
		// The element is created from ed so it belongs to the document of extendedParent; DOM
		// rejects appending a node owned by another document.
		Element elCnpj = ed.createElement("cnpjprestador");
		elCnpj.setTextContent(value[0]);
		extendedParent.appendChild(elCnpj);		

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

}
