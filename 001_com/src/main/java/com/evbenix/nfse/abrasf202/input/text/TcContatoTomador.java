/*
 * Builds a Contato element with Telefone and Email, read from the TagO field positions. It goes
 * under a parent named "Tomador" by default, or under the name given to the constructor.
 */
package com.evbenix.nfse.abrasf202.input.text;

import com.evbenix.nfse.tag.enums.TagO;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {

	/**
	 * The parent name that isChildOf matches against; it is fixed once the object is constructed.
	 */
	private final String parentNode;
	
	public TcContatoTomador() {
		parentNode = "Tomador"; 
	}
	
	public TcContatoTomador(String parentNode) {
		this.parentNode = parentNode;
	}
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element elContato = document.createElement("Contato");		

		Element elTelefone = TypeUtils.createElement("Telefone", document, values, TagO.TELEFONE_TOMADOR.getIndice(), false);
		if (elTelefone != null)
			elContato.appendChild(elTelefone);

		Element elEmail = TypeUtils.createElement("Email", document, values, TagO.EMAIL.getIndice(), false);
		if (elEmail != null)
			elContato.appendChild(elEmail);

		// The normal tree gets the element itself, and the extended tree gets a deep copy imported
		// into extendedDocument. When neither field yields an element, both trees are left
		// untouched.
		if(elContato.hasChildNodes()) {
			parent.appendChild(elContato);
			extendedParent.appendChild(extendedDocument.importNode(elContato, true));
		}
		
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return parentNode.equals(node.getNodeName());
	}

}
