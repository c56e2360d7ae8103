/*
 * Writes where the service was performed, taking the state from position 5 and the municipality
 * from position 4, each under both parents.
 */
package com.evbenix.nfse.governa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcLocalPrestacao implements DependentType {

	@Override
	public boolean isChildOf(Node node) {
		return "TcInfRps".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document d, Document ed, String... value) {		
		
		// The state is written first, so tsEstServ precedes tsMunSvc in the output even though its
		// index is higher.
		XMLUtil.validateAndSetElementValue(d.createElement("tsEstServ"),
				5, parent, extendedParent, false, true,
				value);	
		
		XMLUtil.validateAndSetElementValue(d.createElement("tsMunSvc"),
				4, parent, extendedParent, false, true,
				value);

		return new Node[] { parent, extendedParent };
	}	
}
