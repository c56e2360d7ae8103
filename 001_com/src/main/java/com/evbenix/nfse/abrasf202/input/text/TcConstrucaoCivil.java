/*
 * Adds an optional ConstrucaoCivil block holding CodigoObra and Art, read from the TagQ field
 * positions. It goes under a parent whose name defaults to InfDeclaracaoPrestacaoServico and can
 * be overridden. The block is attached to both trees only when at least one child was produced,
 * and the given parents are returned unchanged.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagQ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcConstrucaoCivil implements DependentType {

	/**
	 * The name isChildOf compares against; the one-argument constructor replaces it after the
	 * default constructor has run.
	 */
	private String parentName = "InfDeclaracaoPrestacaoServico";
			
	public TcConstrucaoCivil() {
		// Construtor padrão
	}

	public TcConstrucaoCivil(String parentName) {
		this();
		this.parentName = parentName; 
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		Element elConstrucaoCivil = document.createElement("ConstrucaoCivil");
		
		Element elCodigoObra = TypeUtils.createElement("CodigoObra", document, values, TagQ.CODIGO_OBRA.getIndice(), false);
		if (elCodigoObra != null)
			elConstrucaoCivil.appendChild(elCodigoObra);

		Element elArt = TypeUtils.createElement("Art", document, values, TagQ.ART.getIndice(), false);
		if (elArt != null)
			elConstrucaoCivil.appendChild(elArt);
		
		// If neither field produced an element, nothing is attached, so no empty ConstrucaoCivil
		// element is emitted.
		if (elConstrucaoCivil.hasChildNodes())
			TypeUtils.addElementToParent(elConstrucaoCivil, parent, extendedParent, extendedDocument);
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {		
		return parentName.equals(node.getNodeName());
	}

}
