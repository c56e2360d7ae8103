/*
 * Declares the T3 record of the IsIss return file: its fields and the T2 it attaches to.
 */
package com.evbenix.nfse.offline.typefactory.isiss.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * One service item of the NFS-e in the preceding T2 line ("T3|..."), in the order of the T3
 * lines that IsissUtil exports.
 */
public class RetIsIssT3 extends ArrayAbstractTypeImpl {

	/**
	 * Seven fields; NumeroRPS repeats the one in the parent T2.
	 */
	private static final String[] TYPES = { "NumeroRPS", "NumeroItem", "Quantidade", "Unidade", "DescricaoServico", "ValorUnitario", "ValorTotal" };

	public RetIsIssT3() {
		super("T3", "T3", TYPES);
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under T2, so a T3 line before any T2 has no parent.
		return "T2".equals(node.getNodeName());
	}
}
