/*
 * Writes the RPS number into both documents and the series into the extended document only.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		// values[0] is read before any null or length check, so a null or empty values array
		// throws here.
		Element elNumero = document.createElement("numero");
		elNumero.setTextContent(values[0]);
		parent.appendChild(elNumero);
		// A separate element is created in each document instead of importing the parent, so the
		// extended side gets only numero and serieRPS from this type.
		Element elNumeroExt = extendedDocument.createElement("numero");
		elNumeroExt.setTextContent(values[0]);
		extendedParent.appendChild(elNumeroExt);
		// The series check uses isEmpty without trim, so a whitespace-only series is still
		// written.
		if (values != null && values.length > 1 && values[1] != null
				&& !values[1].isEmpty()) {
			Element elSerie = extendedDocument.createElement("serieRPS");
			elSerie.setTextContent(values[1]);
			extendedParent.appendChild(elSerie);
		}
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
