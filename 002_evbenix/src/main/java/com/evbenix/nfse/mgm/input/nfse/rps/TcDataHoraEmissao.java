/*
 * Turns the record's issue date into two different elements. The municipality's document gets a
 * day-first date, and the extended document gets the value untouched. Both are attached under the
 * EnvNfe root opened by this layout's TcRps.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record C: the issue date. The municipality's document gets dat as dd/MM/yyyy; the extended
 * document keeps the value as it came (yyyy-MM-dd...) in dataEmissao, where the type factory
 * reads it.
 */
public class TcDataHoraEmissao implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// Ten characters are needed for the substring calls below; a shorter or missing value adds
		// neither element.
		if (values != null && values.length > 0 && values[0] != null && values[0].trim().length() >= 10) {
			String data = values[0].trim();
			Element elDat = document.createElement("dat");
			// The date is rearranged by position, not parsed: "yyyy-MM-ddTHH..." becomes
			// characters 8–9, then 5–6, then 0–3, giving "dd/MM/yyyy".
			elDat.setTextContent(data.substring(8, 10) + "/" + data.substring(5, 7) + "/" + data.substring(0, 4));
			parent.appendChild(elDat);

			// This element is built in extendedDocument itself, so it needs no importNode, and it
			// is not mirrored into the main document.
			Element elDataEmissao = extendedDocument.createElement("dataEmissao");
			elDataEmissao.setTextContent(data);
			extendedParent.appendChild(elDataEmissao);
		}
		return new Node[] { parent, extendedParent };
	}

	public boolean isChildOf(Node node) {
		return "EnvNfe".equals(node.getNodeName());
	}
}
