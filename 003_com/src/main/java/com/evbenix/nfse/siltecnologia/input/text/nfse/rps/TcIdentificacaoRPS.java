/*
 * Adds the RPS number (args[0]) and series (args[1]) to an nfd node, as numeronfd and
 * codseriedocumento, in doc and, as imported deep copies, in docFilho.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// Numero RPS
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			Element element = doc.createElement("numeronfd");
			element.setTextContent(args[0]);
			
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}

		// Serie RPS
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			Element element = doc.createElement("codseriedocumento");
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
