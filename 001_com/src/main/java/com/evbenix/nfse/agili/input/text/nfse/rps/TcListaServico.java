/*
 * Creates an empty ListaServico element and its extended copy, for TcItemLista records to match by
 * name; it reads none of the values.
 */
package com.evbenix.nfse.agili.input.text.nfse.rps;

import com.evbenix.nfse.agili.input.text.nfse.rps.util.ElementoNFSe;
import com.evbenix.sped.input.text.types.intf.AbstractType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Nó ListaServico
 */
public class TcListaServico extends ElementoNFSe implements AbstractType {

	private String parentName = "DeclaracaoPrestacaoServico";
	
	public TcListaServico() {}
	
	public TcListaServico(String parentName) {
		
		this();
		
		this.parentName = parentName;
	}

	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		
		Element elListaServico = document.createElement("ListaServico");
		
		return new Node[] {elListaServico, extendedDocument.importNode(elListaServico, true)};
	}

	/**
	 * With the default constructor, the parent must be named DeclaracaoPrestacaoServico.
	 */
	public boolean isChildOf(Node node) {

		return parentName.equals(node.getNodeName());
	}
}
