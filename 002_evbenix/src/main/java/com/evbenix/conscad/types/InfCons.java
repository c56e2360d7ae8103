/*
 * Builds the XML element "infCons" from positional text values and returns it twice: once owned by
 * document and once as a deep copy imported into extendedDocument. Values 0 and 1 fill xServ and
 * UF, and at most one identifier element follows them, chosen from values 2 to 4. isChildOf places
 * the element under a ConsCad node.
 */
package com.evbenix.conscad.types;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class InfCons implements AbstractType, DocumentRecord {

	@Override
	public Node[] genNodes(final Document document,
			final Document extendedDocument, final String... values) {

		final Element infCons = document.createElement("infCons");

		final Element xServ = document.createElement("xServ");
		final Element uf = document.createElement("UF");
		final Element ie = document.createElement("IE");
		final Element cnpj = document.createElement("CNPJ");
		final Element cpf = document.createElement("CPF");

		// Indexes 0 to 3 are read unconditionally, so callers must pass at least four values;
		// index 4 (CPF) is optional.
		final String ieS = (values[2]);
		final String cnpjS = (values[3]);
		String cpfS = null;
		if (values.length > 4) {
			cpfS = (values[4]);
		}

		xServ.setTextContent(values[0]);
		uf.setTextContent(values[1]);

		infCons.appendChild(xServ);
		infCons.appendChild(uf);

		// Identifiers are tried in the order IE, CNPJ, CPF, and only the first non-empty one is
		// appended; e.g. values {"X","SP","","123"} yields xServ, UF, CNPJ=123.
		if ((ieS != null) && !ieS.equals("")) {
			ie.setTextContent(ieS);
			infCons.appendChild(ie);
		} else if ((cnpjS != null) && !cnpjS.equals("")) {
			cnpj.setTextContent(cnpjS);
			infCons.appendChild(cnpj);
		} else if ((cpfS != null) && !cpfS.equals("")) {
			cpf.setTextContent(cpfS);
			infCons.appendChild(cpf);
		}

		// Element 0 belongs to document, element 1 to extendedDocument; callers must append each
		// to its own tree.
		return new Node[] { infCons,
				extendedDocument.importNode(infCons, true) };

	}

	@Override
	public boolean isChildOf(final Node node) {
		return node.getNodeName().equals("ConsCad");
	}

}
