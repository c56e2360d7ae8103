/*
 * Builds the tomador contact part of a Generativa RPS: a phone element read through TypeUtils at
 * the index given by TagO.TELEFONE_TOMADOR, then up to three e-mail elements split from values[1].
 * Each element goes under parent in document, and an imported deep copy goes under extendedParent
 * in extendedDocument, so both trees get the same children in the same order.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagO;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * Classe que gera o TcContatoTomador padrão Generativa
 */
public class TcContatoTomador implements DependentType {
	
	/**
	 * values may be null; the e-mail branch checks for that itself, while the phone branch passes
	 * values straight to TypeUtils.createElement.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Telefone
		Element elTelefoneTomador = TypeUtils.createElement(TagO.TELEFONE_TOMADOR.getDescricao(), document, values, TagO.TELEFONE_TOMADOR.getIndice());
		// A null result from TypeUtils.createElement means no phone element is added to either
		// tree.
		if (elTelefoneTomador != null) {
			parent.appendChild(elTelefoneTomador);
			extendedParent.appendChild(extendedDocument.importNode(elTelefoneTomador, true));
		}
		
		// E-mail
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			// Splitting on ';' keeps positions: for "a@x;b@x" emails[0] is a@x and emails[1] is
			// b@x; any entry past the third is ignored.
			String[] emails = values[1].split(";");
			if (emails.length > 0 && !emails[0].isEmpty()) { // Email1
				Element elEmail1 = document.createElement("Email1");
				elEmail1.setTextContent(emails[0]);
				parent.appendChild(elEmail1);
				extendedParent.appendChild(extendedDocument.importNode(elEmail1, true));
			}
			// Email2 is skipped when it repeats Email1 ignoring case, so "A@x;a@x" yields only
			// Email1; Email3 must likewise differ from both earlier entries.
			if (emails.length > 1 && !emails[1].isEmpty() && !emails[1].equalsIgnoreCase(emails[0])) { // Email2
				Element elEmail2 = document.createElement("Email2");
				elEmail2.setTextContent(emails[1]);
				parent.appendChild(elEmail2);
				extendedParent.appendChild(extendedDocument.importNode(elEmail2, true));
			}
			if (emails.length > 2 && !emails[2].isEmpty() && !emails[2].equalsIgnoreCase(emails[0]) &&
				!emails[2].equalsIgnoreCase(emails[1])) { // Email3
				Element elEmail3 = document.createElement("Email3");
				elEmail3.setTextContent(emails[2]);
				parent.appendChild(elEmail3);
				extendedParent.appendChild(extendedDocument.importNode(elEmail3, true));
			}
		}
		
		// Returns the incoming parent pair unchanged rather than any new node.
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Reg20Item".equals(node.getNodeName());
	}
}
