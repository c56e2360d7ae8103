/*
 * Appends an observacao element to an nfd node in doc and a deep copy to nodeFilho in docFilho.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// Unlike the other nfd types, observacao is always appended, left empty when args[0] is
		// missing or empty; a whitespace-only value is written as is.
		Element element = doc.createElement("observacao");
				
		if (args != null && args.length > 0 && args[0] != null && !args[0].isEmpty()) {
			element.setTextContent(args[0]);
		}
		
		node.appendChild(element);
		nodeFilho.appendChild(docFilho.importNode(element, true));		
		
		return new Node[]{node, nodeFilho};
	}

	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
	}
