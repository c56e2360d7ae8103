/*
 * Maps an RPS identification record onto two parallel DOM trees. Field 0 becomes numeronfd and
 * field 1 becomes codseriedocumento. Each element is appended under parent, and a deep copy is
 * imported under extendedParent.
 */
package com.evbenix.nfse.siltecnologia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... strings) {
		
		// Null, missing or whitespace-only fields add nothing. The element belongs to document, so
		// importNode is needed before extendedParent can take a copy.
		if (strings != null && strings.length > 0 && strings[0] != null && !strings[0].trim().isEmpty()) {
			Element elNumeronfd = document.createElement("numeronfd");
			elNumeronfd.setTextContent(strings[0]);
			parent.appendChild(elNumeronfd);
			extendedParent.appendChild(extendedDocument.importNode(elNumeronfd, true));
		}
		
		if (strings != null && strings.length > 1 && strings[1] != null && !strings[1].trim().isEmpty()) {
			Element elCodseriedocumento = document.createElement("codseriedocumento");
			elCodseriedocumento.setTextContent(strings[1]);
			parent.appendChild(elCodseriedocumento);
			extendedParent.appendChild(extendedDocument.importNode(elCodseriedocumento, true));
		}
		
		// Both parents come back as given, because children are appended in place.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}
}
