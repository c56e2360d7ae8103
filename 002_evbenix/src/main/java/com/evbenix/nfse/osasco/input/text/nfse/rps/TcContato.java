/*
 * Adds the contact data of a service taker from values where index 0 is the phone, 1 the e-mail
 * and 2 the area code. Each element is built in the main document and deep-copied with importNode
 * into the extended document, so both trees get the same content. The notification flag goes
 * beside the taker; the rest goes inside it, a parent named rgm1:Tomador as isChildOf requires.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
		// Starts as false and becomes true only when a non-blank e-mail is present, e.g. index 1
		// "a@b" gives true.
		Element elNotificarTomadorPorEmail = document.createElement("rgm1:NotificarTomadorPorEmail");
		elNotificarTomadorPorEmail.setTextContent("false");

		Element elEmail = document.createElement("rgm2:Email");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elEmail.setTextContent(values[1]);
			elNotificarTomadorPorEmail.setTextContent("true");
		}
		// Added to the taker's parent, not to the taker itself, so both parents must already have
		// a parent node.
		parent.getParentNode().appendChild(elNotificarTomadorPorEmail);
		extendedParent.getParentNode().appendChild(extendedDocument.importNode(elNotificarTomadorPorEmail, true));

		Element elDDD = document.createElement("rgm2:DDD");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elDDD.setTextContent(values[2]);
			parent.appendChild(elDDD);
			extendedParent.appendChild(extendedDocument.importNode(elDDD, true));
		}

		Node referenceNode;
		try {
			/* inserir e-mail antes do endereço */
			referenceNode = XPathAPI.selectSingleNode(parent, "Endereco");
			// A null match makes insertBefore append at the end, so the e-mail, empty or not, is
			// still added.
			parent.insertBefore(elEmail, referenceNode);
			Node elEmailExtendend = extendedDocument.importNode(elEmail, true);
			referenceNode = XPathAPI.selectSingleNode(extendedParent, "Endereco");
			extendedParent.insertBefore(elEmailExtendend, referenceNode);
		} catch (TransformerException e) {
			// TODO Generate exception
			e.printStackTrace();
		}

		// Unlike the area code, the phone is appended even when blank, after the area code.
		Element elTelefone = document.createElement("rgm2:Telefone");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elTelefone.setTextContent(values[0]);

		}
		parent.appendChild(elTelefone);
		extendedParent.appendChild(extendedDocument.importNode(elTelefone, true));

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm1:Tomador".equals(node.getNodeName());
	}

}
