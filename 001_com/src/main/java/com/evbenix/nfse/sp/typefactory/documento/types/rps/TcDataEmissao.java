/*
 * Appends DataEmissao to an RPS element and to its extended copy, keeping only the date part of
 * the input.
 */
package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element dataEmissao = document.createElement("DataEmissao");

		String sDataEmissao = values[0];

		/** Aqui temos que remover o time do campo */
		if ((sDataEmissao != null) && (sDataEmissao.length() > 0) && !sDataEmissao.isEmpty()) {

			// Keeps the first ten characters, so "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD"; a
			// null or empty value leaves the element empty but still appended.
			if (sDataEmissao.length() > 10) {
				sDataEmissao = sDataEmissao.substring(0, 10);
			}

			dataEmissao.setTextContent(sDataEmissao);
		}

		parent.appendChild(dataEmissao);

		extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("RPS");
	}

}
