/*
 * Creates an empty tcItensRps element plus a deep copy imported into the extended document. This
 * is the parent pair whose name TcItem.isChildOf matches; the value array is not read.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcItens implements AbstractType {

	@Override
	public Node[] genNodes(Document d, Document ed,
			String... value) {
		
		Element itens = d.createElement("tcItensRps");
		
		// Nothing here appends either node, so the caller must place both in their trees.
		return new Node[] { itens, ed.importNode(itens, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

}
