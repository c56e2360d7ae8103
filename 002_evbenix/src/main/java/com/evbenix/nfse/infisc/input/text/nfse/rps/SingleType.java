/*
 * Emits one element named nodeName whose text is the first value, producing it for the main
 * document and as a deep copy for the extended document; it is accepted only under infNFSe.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SingleType implements AbstractType {

	private final String parent;
	private final String nodeName;
	
	public SingleType(String parent, String nodeName){
		this.parent = parent;
		this.nodeName = nodeName;
	}
	
	
	@Override
	public boolean isChildOf(Node node) {
		return "infNFSe".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		Element node = document.createElement(nodeName);
		// Only values[0] is read, so a call with no values throws ArrayIndexOutOfBoundsException.
		node.setTextContent(values[0]);
		
		return new Node[]{node, extendedDocument.importNode(node, true)};
	}

}
