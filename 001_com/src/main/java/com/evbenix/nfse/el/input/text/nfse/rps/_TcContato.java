/*
 * Adds the tomador's Contato to both the plain and the extended document. The element is built
 * once in the plain document, and a deep copy goes into the extended one. The parent pair is
 * returned unchanged, so later records keep the same insertion point.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record O of the EL layout: the Contato of the tomador (0 Telefone, 1 e-mails separated by ";",
 * of which the first is written), appended to the DadosTomador that record M created. Without a
 * DadosTomador nothing is written.
 */
public class _TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// getElementsByTagName searches the whole document in document order, so the contact
		// always goes to the first DadosTomador, even if there are several.
		Node dadosTomador = document.getElementsByTagName("DadosTomador").item(0);
		Node dadosTomadorEx = extendedDocument.getElementsByTagName("DadosTomador").item(0);
		if (dadosTomador == null || dadosTomadorEx == null) {
			return new Node[] { parent, extendedParent };
		}
		Element contato = document.createElement("Contato");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element telefone = document.createElement("Telefone");
			telefone.setTextContent(values[0].trim());
			contato.appendChild(telefone);
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element email = document.createElement("Email");
			email.setTextContent(values[1].split(";")[0].trim());
			contato.appendChild(email);
		}
		// Contato is appended even when both values are blank, which leaves an empty Contato
		// element.
		dadosTomador.appendChild(contato);
		// A DOM node belongs to one document, so the extended document gets an imported copy.
		dadosTomadorEx.appendChild(extendedDocument.importNode(contato, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
