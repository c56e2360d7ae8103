/*
 * Adds tax withholding amounts to an nfd node: PIS, COFINS, CSLL, IRRF and INSS go to doc and, as
 * imported copies, to docFilho, with dots turned into commas; the retained-ISS flag goes only to
 * docFilho.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// PIS
		if (args != null && args.length > 2 && args[2] != null && !args[2].trim().isEmpty()) {
			Element element = doc.createElement("pis");
			// Every dot becomes a comma, e.g. 12.50 gives 12,50; the value is not parsed or
			// rounded.
			element.setTextContent(args[2].replaceAll("[.]", ","));
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// COFINS
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			Element element = doc.createElement("cofins");
			element.setTextContent(args[3].replaceAll("[.]", ","));
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// CSLL
		if (args != null && args.length > 6 && args[6] != null && !args[6].trim().isEmpty()) {
			Element element = doc.createElement("csll");
			element.setTextContent(args[6].replaceAll("[.]", ","));
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// IRRF
		if (args != null && args.length > 5 && args[5] != null && !args[5].trim().isEmpty()) {
			Element element = doc.createElement("irrf");
			element.setTextContent(args[5].replaceAll("[.]", ","));
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// INSS
		if (args != null && args.length > 4 && args[4] != null && !args[4].trim().isEmpty()) {
			Element element = doc.createElement("inss");
			element.setTextContent(args[4].replaceAll("[.]", ","));
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// IssRetido (Indica ISS Retido pelo Tomador)
		if (args != null && args.length > 7 && args[7] != null && !args[7].trim().isEmpty()) {
			// Written only to docFilho, where TcItemServico later finds it by XPath to set
			// impostoretido, so this type must run before the service items.
			Element element = docFilho.createElement("IssRetido");
			element.setTextContent(args[7]);
			
			nodeFilho.appendChild(element);
		}
			
		return new Node[]{node, nodeFilho};
	}
	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
