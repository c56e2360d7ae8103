/*
 * Writes cpfCnpjPrestador, nomeRazaoPrestador, imPrestador, ieRgPrestador and emailPrestador under
 * the rps node from the identification record, then deep-copies the parent into the extended
 * document.
 */
package com.evbenix.nfse.micromap.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		// Elements are appended in input-index order 0, 3, 1, 10, 7 rather than ascending order,
		// so the output's child order follows this sequence.
		if (values != null && values.length > 0 && values[0] != null
				&& !values[0].trim().isEmpty()) {
			Element elCnpj = document.createElement("cpfCnpjPrestador");
			elCnpj.setTextContent(values[0]);
			parent.appendChild(elCnpj);
		}
		
		if (values != null && values.length > 3 && values[3] != null
				&& !values[3].trim().isEmpty()) {
			Element elNomeRazaoPrestador = document.createElement("nomeRazaoPrestador");
			elNomeRazaoPrestador.setTextContent(values[3]);
			parent.appendChild(elNomeRazaoPrestador);
		}
		if (values != null && values.length > 1 && values[1] != null
				&& !values[1].trim().isEmpty()) {
			Element elImPrestador = document.createElement("imPrestador");
			elImPrestador.setTextContent(values[1]);
			parent.appendChild(elImPrestador);
		}
		// Index 10 needs at least eleven values. Shorter records simply omit this element, because
		// each field checks the array length before reading.
		if (values != null && values.length > 10 && values[10] != null
				&& !values[10].trim().isEmpty()) {
			Element elIeRgPrestador = document.createElement("ieRgPrestador");
			elIeRgPrestador.setTextContent(values[10]);
			parent.appendChild(elIeRgPrestador);
		}
		if (values != null && values.length > 7 && values[7] != null 
				&& !values[7].trim().isEmpty()) {
			Element elEmailPrestador = document.createElement("emailPrestador");
			elEmailPrestador.setTextContent(values[7]);
			parent.appendChild(elEmailPrestador);
		}
		
		// Values are written untrimmed, so surrounding spaces in the record reach both documents.
		extendedParent.appendChild(extendedDocument.importNode(parent, true));
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}

}
