/*
 * Writes the RPS issue date to an nfd node: doc receives it rearranged as DD/MM/YYYY, while
 * docFilho receives the input string unchanged.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoRPS implements DependentType {
	public Node[] genNodes(
		Node node, 
		Node nodeFilho,
		Document doc, 
		Document docFilho, 
		String... args
	) {
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			String dataEmissao = args[0];
			
			// Expects YYYY-MM-DD at the start: characters 8-9, 5-6 and 0-3 give day, month and
			// year; input shorter than ten characters throws StringIndexOutOfBoundsException.
			dataEmissao = new StringBuilder(String.valueOf(dataEmissao.substring(8, 10))).append("/")
					.append(dataEmissao.substring(5, 7)).append("/")
					.append(dataEmissao.substring(0, 4)).toString();
			
			Element element = doc.createElement("dataemissao");
			element.setTextContent(dataEmissao);
			
			node.appendChild(element);
			
			Element elementFilho = docFilho.createElement("dataemissao");
			elementFilho.setTextContent(args[0]);
			
			nodeFilho.appendChild(elementFilho);
		}
		return new Node[]{node, nodeFilho};
	}
	
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
