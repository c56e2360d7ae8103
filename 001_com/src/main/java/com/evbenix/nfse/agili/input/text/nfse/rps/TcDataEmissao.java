/*
 * Adds a DataEmissao element holding the first ten characters of the first input value under the
 * DeclaracaoPrestacaoServico node, and a deep copy under the extended parent.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	private String parentName = "DeclaracaoPrestacaoServico";
	
	public TcDataEmissao() {}
	
	public TcDataEmissao(String parentName) {
		
		this();
		
		this.parentName = parentName;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			
			Element dataEmissao = document.createElement("DataEmissao");
			// A non-blank value shorter than ten characters makes substring throw; a blank or
			// missing value adds nothing.
			dataEmissao.setTextContent(values[0].substring(0, 10));
			parent.appendChild(dataEmissao);
			
			extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
		}
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {

		// Requires a node named Rps whose own parent carries parentName.
		return "Rps".equals(node.getNodeName()) && parentName.equals(node.getParentNode().getNodeName());
	}
}
