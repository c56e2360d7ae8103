/*
 * Adds service data to an nfd node: the taxed-in-municipality flag and the operation nature go to
 * both doc and docFilho, while the description goes only to docFilho.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// Tributado no município (Z1 = sim, Z2 = não)
		if (args != null && args.length > 6 && args[6] != null && !args[6].trim().isEmpty()) {
			Element element = doc.createElement("tributadonomunicipio");
			
			// Any other non-blank code still appends tributadonomunicipio, but with no text.
			if ("Z1".equals(args[6])) {
				element.setTextContent("True");		
			}
			else if ("Z2".equals(args[6])) {
				element.setTextContent("False");
			}
			
			// The element is imported after its text is set, so the docFilho copy carries the same
			// True or False.
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Natureza da operação do RPS
		if (args != null && args.length > 7 && args[7] != null && !args[7].trim().isEmpty()) {
			// Copied as given, with no trimming or check on the code.
			Element element = doc.createElement("codnaturezaoperacao");
			element.setTextContent(args[7]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
		
		// Descricao (apenas no documento filho)
		if (args != null && args.length > 3 && args[3] != null && !args[3].trim().isEmpty()) {
			Element element = docFilho.createElement("Descricao");
			element.setTextContent(args[3]);
			
			nodeFilho.appendChild(element);
		}
		
		return new Node[]{node, nodeFilho};
	}

	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
