/*
 * Appends a dhTrans element holding values[0] to the main parent and a deep copy to the extended
 * parent, and skips both when the value is missing or blank; it attaches under envioLote instead
 * of infNFSe.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDhTrans implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elDhTrans = document.createElement("dhTrans");
			elDhTrans.setTextContent(values[0]);
			
			parent.appendChild(elDhTrans);
			extendedParent.appendChild(extendedDocument.importNode(elDhTrans, true));
		}
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "envioLote".equals(node.getNodeName());
	}

}
