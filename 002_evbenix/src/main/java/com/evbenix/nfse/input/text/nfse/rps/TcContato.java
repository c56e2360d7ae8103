/*
 * Builds a Contato element with optional Telefone and Email children and writes it into two DOM
 * trees. The main document gets only the first e-mail of a semicolon-separated list. A deep copy
 * imported into the extended document gets the whole list. When a DDD is supplied, the phone
 * becomes the DDD followed by the phone's last eight digits.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TcContato implements DependentType {

	/**
	 * Pads a number to eleven digits with leading zeros, so the substring taken below always has
	 * at least eight characters.
	 */
	private static NumberFormat NUMBER_FORMAT_TELEFONE = new DecimalFormat("00000000000");
	/**
	 * When true, a two-digit DDD gets a leading zero and becomes three digits; the no-argument
	 * constructor sets it to true.
	 */
	private final boolean preencherDddComZerosEsquerda;
	
	public TcContato() {
		this.preencherDddComZerosEsquerda = true;
	}
	
	public TcContato(boolean preencherDddComZerosEsquerda) {
		this.preencherDddComZerosEsquerda = preencherDddComZerosEsquerda;
	}
	
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		// If either parent is missing, nothing is built and both parents are returned unchanged.
		if (parent == null || extendedParent == null) return new Node[] { parent, extendedParent };
		Element contatoTomador = document.createElement("Contato");
		Element telefoneTomador = document.createElement("Telefone");
		
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			telefoneTomador.setTextContent(values[0]);
			contatoTomador.appendChild(telefoneTomador);
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element emailTomador = document.createElement("Email");
			// No documento principal vai apenas o primeiro e-mail da lista
			emailTomador.setTextContent(values[1].split(";")[0]);
			contatoTomador.appendChild(emailTomador);
		}
		
		if (values != null &&values.length > 2 && values[2] != null && !values[2].isEmpty() ) {
			String ddd = values[2];
			// Drops every character outside 1-9, zeros included, before the length check.
			ddd = ddd.replaceAll("[^1-9]", "");
			if (preencherDddComZerosEsquerda && ddd.length() == 2) {
				ddd = "0"+ddd;
			}
			// The phone text exists only if values[0] was set above, so a DDD alone changes
			// nothing. For example, 33334444 is padded to 00033334444, keeps 33334444, and with
			// DDD 11 padded to 011 becomes 01133334444. Phone text that is not digits makes
			// Long.valueOf throw.
			String telefone = telefoneTomador.getTextContent();
			if (telefone != null && !telefone.isEmpty()) {
				telefone = NUMBER_FORMAT_TELEFONE.format(Long.valueOf(telefone));
				telefone = telefone.substring(telefone.length()-8);
				telefoneTomador.setTextContent(ddd+telefone);
			}
		}
		parent.appendChild(contatoTomador);
		
		// importNode makes a deep copy owned by the extended document, so replacing its Email
		// below leaves the main tree as it is.
		Node extendedContato = extendedDocument.importNode(contatoTomador, true);
		
		// No documento estendido vai a lista completa de e-mails
		if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
			NodeList lista = ((Element) extendedContato).getElementsByTagName("Email");
			if (lista != null && lista.getLength() > 0)
				lista.item(0).setTextContent(values[1]);
		}
		
		extendedParent.appendChild(extendedContato);
		return new Node[] { parent, extendedParent };
	}

	/**
	 * Only a node named Tomador is accepted as the parent.
	 */
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}

}
