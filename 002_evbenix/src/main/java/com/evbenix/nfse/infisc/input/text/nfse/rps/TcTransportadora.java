/*
 * Appends a transportadora element to INF and a deep copy to INF_DATA. An xNomeTrans child is
 * added only when data[0] is present and not blank.
 */
package com.evbenix.nfse.infisc.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcTransportadora implements DependentType {

	public Node[] genNodes(Node INF, Node INF_DATA, Document document, Document extendedDocument, String... data) {
		Element	elTransportadora = document.createElement("transportadora");

		// <xNomeTrans>
		if (data != null && data.length > 0) {
			// A null or empty data array, or a blank name, gives a transportadora element with no
			// children.
			if (data[0] != null && !data[0].trim().isEmpty()) {
				Element elXNomeTrans = document.createElement("xNomeTrans");
				elXNomeTrans.setTextContent(data[0]);
				elTransportadora.appendChild(elXNomeTrans);
			}
		}
		// </xNomeTrans>

		// A TAG é sempre incluída, mesmo sem nenhum dado
		INF.appendChild(elTransportadora);
		// The copy is imported after xNomeTrans is added, so both trees match. Importing earlier
		// would leave INF_DATA without the name.
		INF_DATA.appendChild(extendedDocument.importNode(elTransportadora, true));

		return new Node[] { INF, INF_DATA };
	}

	public boolean isChildOf(Node parent) {
		return  "infNFSe".equals(parent.getNodeName());
	}
}
