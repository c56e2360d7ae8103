/*
 * Emits an optional Observacao element when given a non-blank first value, adding it to the parent
 * and an imported copy to the extended parent. It applies under parents named InfRps by default or
 * under a chosen name. Both parents are returned whether or not anything was added.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	/**
	 * Exact, case-sensitive element name that isChildOf compares against.
	 */
	private final String nodeName;
	
	public TcOutrasInformacoes() {
		this.nodeName = "InfRps";
	}
	
	public TcOutrasInformacoes(String nodeName) {
		this.nodeName = nodeName;
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		// Null, empty or whitespace-only input such as "  " adds nothing, while non-blank text is
		// stored untrimmed.
		if (values!=null && values.length>0 && values[0]!=null && !values[0].trim().isEmpty()) {
			Node nodeOutrasInformacoes = document.createElement("Observacao");
			nodeOutrasInformacoes.setTextContent(values[0]);
			parent.appendChild(nodeOutrasInformacoes);
			// The copy is imported because the original was created by the other document.
			extendedParent.appendChild(extendedDocument.importNode(nodeOutrasInformacoes, true));
		}
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return nodeName.equals(node.getNodeName());
	}

}
