/*
 * Builds an RPS identification block, named IdentificacaoRps by default, holding Numero, Serie and
 * Tipo from the first three fields. The constructors can change the tag name and the name expected
 * above the Rps node, so the same type can serve other places in the tree. A missing Numero or
 * Serie becomes an empty element, and a missing Tipo becomes "1".
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	/**
	 * isChildOf compares this against the name of the Rps node's own parent.
	 */
	private String parentName = "InfDeclaracaoPrestacaoServico";
	private String tagName = "IdentificacaoRps";
	public TcIdentificacaoRPS() {};
	/**
	 * The two-argument constructor goes through this one to set tagName and then overrides
	 * parentName; any value not passed keeps its default.
	 */
	public TcIdentificacaoRPS(String tagName) {
		this();
		this.tagName = tagName;
	};
	
	public TcIdentificacaoRPS(String parentName, String tagName) {
		this(tagName);
		this.parentName = parentName;
	}
	
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument,
			String... values) {
		Element elTagName = document.createElement(this.tagName);
		Element elNumero = document.createElement("Numero");

		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
			elNumero.setTextContent(values[0]);
		else
			elNumero.setTextContent("");
		
		elTagName.appendChild(elNumero);
			
		Element elSerie = document.createElement("Serie");
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
			elSerie.setTextContent(values[1]);
		else
			elSerie.setTextContent("");
		
		elTagName.appendChild(elSerie);
		 
		Element elTipo = document.createElement("Tipo");
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
			elTipo.setTextContent(values[2]);
		else
			elTipo.setTextContent("1");
		
			elTagName.appendChild(elTipo);
			
			// All three children are added by this point, so only a null parent stops the attach;
			// in that case the same pair is returned untouched.
			if (elTagName.hasChildNodes() && parent != null ) {
				parent.appendChild(elTagName);
				extendedParent.appendChild(extendedDocument.importNode(elTagName, true));
			}
        return new Node[]{parent, extendedParent};
	}	
		
	@Override
	public boolean isChildOf(Node node) {
		// Matches an Rps node only when its own parent carries parentName.
		return "Rps".equals(node.getNodeName()) && parentName.equals(node.getParentNode().getNodeName());
	}
}
