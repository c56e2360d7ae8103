/*
 * Builds the RPS identification element, named IdentificacaoRps by default, with Numero, Serie and
 * Tipo from the TagB field positions, and attaches it to both trees. The constructors can rename
 * the element and the grandparent name that isChildOf expects. The parents are returned unchanged.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagB;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	private String parentName = "InfDeclaracaoPrestacaoServico";
	
	private String tagName = "IdentificacaoRps";
	
	public TcIdentificacaoRPS() {
		// Construtor padrão
	}

	public TcIdentificacaoRPS(String tagName) {
		this();
		this.tagName = tagName;
	}

	/**
	 * Chains through the one-argument constructor so tagName is set first, then parentName
	 * overrides the default.
	 */
	public TcIdentificacaoRPS(String parentName, String tagName) {
		this(tagName);
		this.parentName = parentName;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {

		Element elTagName = document.createElement(tagName);

		// All three children are fetched with the flag true and appended without a null check.
		Element elNumero = TypeUtils.createElement("Numero", document, values, TagB.NUMERO.getIndice(), true);
		elTagName.appendChild(elNumero);
		
		Element elSerie = TypeUtils.createElement("Serie", document, values, TagB.SERIE.getIndice(), true);
		elTagName.appendChild(elSerie);

		Element elTipo = TypeUtils.createElement("Tipo", document, values, TagB.TIPO.getIndice(), true);
		elTagName.appendChild(elTipo);
		
		TypeUtils.addElementToParent(elTagName, parent, extendedParent, extendedDocument);		
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches only an Rps node whose own parent carries parentName.
		return "Rps".equals(node.getNodeName()) &&
			   parentName.equals(node.getParentNode().getNodeName());
	}

}
