/*
 * Emits an incentivo_fiscal element into both documents when values[1] is non-blank.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIncentivoFiscal implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {

			Element elIncentivoFiscal = document.createElement("incentivo_fiscal");

			// Only the exact value "1" gives the element content. Any other non-blank value, for
			// example "2", still yields an empty incentivo_fiscal element.
			if("1".equals(values[1])){
				elIncentivoFiscal.setTextContent("1");
			}
			
			parent.appendChild(elIncentivoFiscal);
			extendedParent.appendChild(extendedDocument.importNode(elIncentivoFiscal, true));
			
		}

		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}

}
