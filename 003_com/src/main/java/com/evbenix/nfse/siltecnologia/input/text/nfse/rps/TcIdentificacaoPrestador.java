/*
 * Adds the provider's municipal registration, taken from args[1], to an nfd node in both doc and
 * docFilho; args[0] is not read, and a blank value adds nothing.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		// Inscrição Municipal
		if (args != null && args.length > 1 && args[1] != null && !args[1].trim().isEmpty()) {
			Element element = doc.createElement("inscricaomunicipalemissor");
			element.setTextContent(args[1]);
			
			// Appended in doc first; the copy imported into docFilho carries the same text.
			node.appendChild(element);
			nodeFilho.appendChild(docFilho.importNode(element, true));
		}
			
		return new Node[]{node, nodeFilho};	
	}

	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
