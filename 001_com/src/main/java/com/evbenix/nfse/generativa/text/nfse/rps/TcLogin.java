/*
 * Adds a Login block holding CodigoUsuario and CodigoContribuinte to both trees, ignoring values
 * entirely. It returns the two new Login nodes rather than the incoming parents.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Classe que gera o Login padrão Generativa
 * 
 */
public class TcLogin implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elLogin = document.createElement("Login");

		Element elCodigoUsuario = document.createElement("CodigoUsuario");
		// Both texts are literal tokens starting with $, written as they are; nothing in this
		// method replaces them.
		elCodigoUsuario.setTextContent("$CodigoUsuario");
		elLogin.appendChild(elCodigoUsuario);
		
		Element elCodigoContribuinte = document.createElement("CodigoContribuinte");
		elCodigoContribuinte.setTextContent("$CodigoContribuinte");
		elLogin.appendChild(elCodigoContribuinte);
		
		Node elLoginEx = extendedDocument.importNode(elLogin, true);
		
		parent.appendChild(elLogin);
		extendedParent.appendChild(elLoginEx);
		
		// Unlike the Reg20Item types, the returned pair points at the new Login nodes in each
		// tree.
		return new Node[] {elLogin, elLoginEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_processarpsin".equals(node.getNodeName());
	}
}
