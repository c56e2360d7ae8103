/*
 * Declares a record type that only attaches under a DadosNotaFiscal node, because isChildOf checks
 * the parent's node name.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcImpostos implements DependentType {

	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		// The comparison is case-sensitive and throws NullPointerException if parent is null.
		return parent.getNodeName().equals("DadosNotaFiscal");
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {

		doc.createElement("DadosImpostosNotaFiscal");
		
		return null;
	}

}
