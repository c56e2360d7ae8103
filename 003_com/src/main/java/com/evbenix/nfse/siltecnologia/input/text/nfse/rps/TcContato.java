/*
 * Adds the customer's contact elements to an nfd node: each non-blank argument becomes an element
 * in doc, appended to node, and a deep copy imported into docFilho is appended to nodeFilho, so
 * both trees get the same children.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// TELEFONE
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			Element element = doc.createElement("fonetomador");
			element.setTextContent(args[0]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}

		// FAX
		if (args != null && args.length > 6 && args[6] != null && !args[6].trim().isEmpty()) {
			Element element = doc.createElement("faxtomador");
			element.setTextContent(args[6]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}

		// EMAIL
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			Element element = doc.createElement("emailtomador");
			element.setTextContent(args[1]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		return new Node[]{node, nodeFilho};
	}

	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
