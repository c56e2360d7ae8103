/*
 * Writes the RPS identification. It zero-pads the RPS number to ten digits, adds an empty tsCodVer
 * and a fixed tsVrsImp of "4" to both documents, and puts the series only in the extended
 * document.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import java.text.DecimalFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... value) {

		// Pads with DecimalFormat, so "12" becomes "0000000012". Text that Integer.valueOf
		// rejects, including numbers beyond the int range, becomes ten zeros. A null value is left
		// null.
		if (value[0] != null) {
			try {
				value[0] = new DecimalFormat("0000000000")
						.format(Integer.valueOf(value[0]));
			} catch (NumberFormatException ex) {
				value[0] = "0000000000";
			}
		}
		
		XMLUtil.validateAndSetElementValue(document.createElement("tsNumRps"), 0, parent,
				extendedParent, false, true, value);

		Element elCodVer = document.createElement("tsCodVer");
		elCodVer.setTextContent("");
		parent.appendChild(elCodVer);
		// Each element is owned by document, so the extended side receives a copy made with
		// importNode.
		extendedParent.appendChild(extendedDocument.importNode(elCodVer, true));

		Element elVrsImp = document.createElement("tsVrsImp");
		elVrsImp.setTextContent("4");
		parent.appendChild(elVrsImp);
		extendedParent.appendChild(extendedDocument.importNode(elVrsImp, true));

		// The series from position 1 is written only under extendedParent.
		XMLUtil.validateAndSetElementValue(extendedDocument.createElement("serieRPS"),
				1, extendedParent, false, true, value);

		return new Node[] { parent, extendedParent };
	}

}
