/*
 * Writes the RPS number and series under an nfd node. The number goes to both trees, and also to
 * the extended tree alone as numerort. The series goes to both trees, and a fixed codigoseriert is
 * always added to the extended tree.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Each value is skipped when absent or blank, so an empty values array adds only
		// codigoseriert.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elNumeronfd = document.createElement("numeronfd");
			elNumeronfd.setTextContent(values[0]);
			parent.appendChild(elNumeronfd);
			extendedParent.appendChild(extendedDocument.importNode(elNumeronfd, true));
			
			Element elNumeroRt = extendedDocument.createElement("numerort");
			elNumeroRt.setTextContent(values[0]);
			extendedParent.appendChild(elNumeroRt);
		}
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elCodseriedocumento = document.createElement("codseriedocumento");
			elCodseriedocumento.setTextContent(values[1]);
			parent.appendChild(elCodseriedocumento);
			extendedParent.appendChild(extendedDocument.importNode(elCodseriedocumento, true));
		}
		
		// Appended whatever the input, even when values is null.
		Element elCodigoSerieRt = extendedDocument.createElement("codigoseriert");
		elCodigoSerieRt.setTextContent("7");
		extendedParent.appendChild(elCodigoSerieRt);
		
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

}
