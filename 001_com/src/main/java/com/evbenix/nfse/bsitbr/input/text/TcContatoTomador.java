/*
 * Builds a Contato element for a Tomador node from positional text values and attaches it, plus a
 * deep copy, to the plain and extended documents. Value 0 becomes Telefone, value 2 a three-digit
 * Ddd and value 1 Email; missing, null or blank positions are skipped. A TipoTelefone fixed to CE
 * is added only when a Telefone was written.
 */
package com.evbenix.nfse.bsitbr.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {
	
	private static final Logger LOGGER = Logger.getLogger(TcContatoTomador.class);
	
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elContato = document.createElement("Contato");
		if(values != null && values.length > 0) {
			if(values[0] != null && !values[0].trim().isEmpty()) {
				Element elTelefone = document.createElement("Telefone");
				elTelefone.setTextContent(values[0]);
				elContato.appendChild(elTelefone);
			}
		}
		if(values != null && values.length > 2) {
			if(values[2] != null && !values[2].trim().isEmpty()) {
				// Zero-pads the area code to three digits, e.g. "62" becomes "062"; a non-numeric
				// value makes Integer.valueOf throw NumberFormatException, and nothing is attached
				// to either parent.
				NumberFormat NF = new DecimalFormat("000");
				Element elDdd = document.createElement("Ddd");
				elDdd.setTextContent(NF.format(Integer.valueOf(values[2])));
				elContato.appendChild(elDdd);
			}
		}
		try {
			// TipoTelefone depends on a Telefone being present, and its place in the sequence
			// gives the child order Telefone, Ddd, TipoTelefone, Email.
			Node elTelefone = XPathAPI.selectSingleNode(elContato, "//Telefone");
			if(elTelefone != null) {
				Element elTipoTelefone = document.createElement("TipoTelefone");
				elTipoTelefone.setTextContent("CE");
				elContato.appendChild(elTipoTelefone);
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		if(values != null && values.length > 1) {
			if(values[1] != null && !values[1].trim().isEmpty()) {
				Element elEmail = document.createElement("Email");
				elEmail.setTextContent(values[1]);
				elContato.appendChild(elEmail);
			}
		}
		parent.appendChild(elContato);
		// A DOM node belongs to one document, so the extended side gets an imported deep copy; the
		// returned array holds the two parents, not the new Contato.
		extendedParent.appendChild(extendedDocument.importNode(elContato, true));
		return new Node[] {parent, extendedParent};
		}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}
}
