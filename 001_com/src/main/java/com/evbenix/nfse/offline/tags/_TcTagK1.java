/*
 * Declares record K1 for the text reader: the deduction fields and the container it needs.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record K1: the one deduction, under KD. The off-line layout keeps the record code as
 * the element name, with one child per field, under KD.
 */
public class _TcTagK1 extends ArrayAbstractTypeImpl {

	public _TcTagK1() {
		// Six fields, each becoming one child of K1.
		super("K1", "K1", "TipoDeducao", "CpfCnpj", "NumeroNotaFiscalReferencia", "ValorTotalNotaFiscal",
				"PercentualADeduzir", "ValorADeduzir");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under KD, so a KD record must come before any K1.
		return "KD".equals(node.getNodeName());
	}
}
