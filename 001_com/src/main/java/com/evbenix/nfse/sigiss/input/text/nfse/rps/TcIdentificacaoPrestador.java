/*
 * Writes the issuer (prestador) identification. The municipal registration from values[1] and the
 * CNPJ from values[0] go to both documents. The email from values[7] and the AEDF from values[9]
 * are created in the extended document and appended only there.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Inscricao Municipal Prestador
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			// Index 1 is processed before index 0, so ccm precedes cnpj in both outputs.
			Element elInscricaomunicipalemissor = document.createElement("ccm");

			elInscricaomunicipalemissor.setTextContent(values[1]);
			parent.appendChild(elInscricaomunicipalemissor);
			extendedParent.appendChild(extendedDocument.importNode(elInscricaomunicipalemissor, true));
		}

		// CNPJ Prestador
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elCnpj = document.createElement("cnpj");
			elCnpj.setTextContent(values[0]);
			parent.appendChild(elCnpj);
			extendedParent.appendChild(extendedDocument.importNode(elCnpj, true));
		}

		// EMAIL Prestador
		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			// Needs at least eight values; the base document receives no email element.
			Element elEmailPrestador = extendedDocument.createElement("prestador_email");
			elEmailPrestador.setTextContent(values[7]);
			extendedParent.appendChild(elEmailPrestador);
		}

		// AEDF Prestador
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			// Needs at least ten values; like the email, it is extended-only.
			Element elAedf = extendedDocument.createElement("AEDF");
			elAedf.setTextContent(values[9]);
			extendedParent.appendChild(elAedf);
		}

		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
