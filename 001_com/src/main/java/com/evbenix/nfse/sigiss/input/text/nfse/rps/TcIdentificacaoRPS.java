/*
 * Emits rps_num from values[0] and rps_serie from values[1] into both documents, each only when
 * non-blank.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		/** Número RPS **/
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elNumeronfd = document.createElement("rps_num");
			elNumeronfd.setTextContent(values[0]);
			parent.appendChild(elNumeronfd);
			// The number is copied as text, with no padding or numeric check.
			extendedParent.appendChild(extendedDocument.importNode(elNumeronfd, true));
		}

		/** Série do RPS **/
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elCodseriedocumento = document.createElement("rps_serie");
			elCodseriedocumento.setTextContent(values[1]);
			parent.appendChild(elCodseriedocumento);
			extendedParent.appendChild(extendedDocument.importNode(elCodseriedocumento, true));
		}
		// Both parents are returned even when neither field was written.
		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
