package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * The record and tag names vary by caller; the children are always Numero, Serie, Tipo.
 */
public class TcIdentificacaoRPS extends ArrayAbstractTypeImpl {

	public TcIdentificacaoRPS(String recordName, String tagName) {
		super(recordName, tagName, new String[] {
				"p1:Numero",
				"p1:Serie",
				"p1:Tipo"
		});
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:InfRps".equals(node.getNodeName());
	}

}
