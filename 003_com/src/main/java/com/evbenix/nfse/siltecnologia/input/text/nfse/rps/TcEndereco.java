/*
 * Adds the customer address to an nfd node: each non-blank argument becomes an element in doc,
 * appended to node, with a deep copy imported and appended to nodeFilho in docFilho.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEndereco implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// Rua
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			Element element = doc.createElement("enderecotomador");
			element.setTextContent(args[0]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Numero
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			Element element = doc.createElement("numeroendereco");
			element.setTextContent(args[1]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}

		// Bairro
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			Element element = doc.createElement("bairrotomador");
			element.setTextContent(args[3]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Codigo Cidade
		if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) {
			Element element = doc.createElement("codigocidade");
			element.setTextContent(args[4]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Cidade
		if (args != null && args.length > 9 && args[9] != null && !args[9].trim().isEmpty()) {
			// The city is args[9] and comes before the state at args[5], so the array must hold at
			// least ten values for the city to appear; shorter arrays just skip it.
			Element element = doc.createElement("cidadetomador");
			element.setTextContent(args[9]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// UF
		if (args != null && args.length > 5 && args[5] != null && !args[5].trim().isEmpty()) {
			Element element = doc.createElement("estadotomador");
			element.setTextContent(args[5]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Codigo País
		if (args != null && args.length > 11 && args[11] != null && !args[11].trim().isEmpty()) {
			// The country needs twelve or more arguments; values are copied as given, with no
			// padding or check.
			Element element = doc.createElement("paistomador");
			element.setTextContent(args[11]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// CEP
		if (args != null && args.length > 6 && args[6] != null && !args[6].trim().isEmpty()) {
			// The CEP is written as given, unlike the RPS printer, which pads the issuer's CEP to
			// eight digits.
			Element element = doc.createElement("ceptomador");
			element.setTextContent(args[6]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		return new Node[]{node, nodeFilho};
	}
	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());	
	}
}
