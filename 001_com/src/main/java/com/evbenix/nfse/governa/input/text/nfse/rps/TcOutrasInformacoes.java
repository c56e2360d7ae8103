/*
 * Writes the observation text from position 0 as tsObs under both the main and the extended
 * parent.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcOutrasInformacoes implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document d, Document ed,
			String... value) {

		// Position 0 is passed to XMLUtil without any conversion or trimming here.
		XMLUtil.validateAndSetElementValue(d.createElement("tsObs"),
				0, parent, extendedParent, false, true,
				value);
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

}
