/*
 * Builds or extends one conteudo element under an email element, so consecutive records join into
 * multi-line text, and keeps a matching copy in the extended tree.
 */
package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Conteudo implements DependentType {

	
	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("email");
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elConteudo = (Element) ((Element) parent).getElementsByTagName("conteudo").item(0);
		if (elConteudo == null) {
			elConteudo = document.createElement("conteudo");
			elConteudo.setTextContent(values[0]);
			parent.appendChild(elConteudo);
		} else {
			String text = elConteudo.getTextContent();
			// Each later record adds a CRLF and its value, and a null value adds only the line
			// break; for example "a" then "b" gives "a\r\nb".
			text = text + "\r\n" + (values[0] == null ? "" : values[0]); // um  novo conteudo, multilinhas
			elConteudo.setTextContent(text);
		}
		
		// grava igual no documento extendido
		Element elConteudoEx = (Element) ((Element) extendedParent).getElementsByTagName("conteudo").item(0);
		// Any existing extended conteudo is dropped and replaced by a fresh import, so the copy
		// always holds the whole accumulated text.
		if (elConteudoEx != null) extendedParent.removeChild(elConteudoEx);
		elConteudoEx = (Element) extendedDocument.importNode(elConteudo, true);
		extendedParent.appendChild(elConteudoEx);
		
		return new Node[] { elConteudo, elConteudoEx };
	}

}
