/*
 * Declares record K for the text reader: the sixteen value fields and their parent.
 */
package com.evbenix.nfse.offline.tags;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Off-line record K: the values. The off-line layout keeps the record code as the element name,
 * with one child per field, under InfRps.
 */
public class _TcTagK extends ArrayAbstractTypeImpl {

	public _TcTagK() {
		// Sixteen children, one per field in this list; a field added to the layout must be added
		// here as a new name.
		super("K", "K", "ValorServicos", "ValorDeducoes", "ValorPis", "ValorCofins", "ValorInss", "ValorIr",
				"ValorCsll", "IssRetido", "ValorIss", "ValorIssRetido", "OutrasRetencoes", "BaseCalculo",
				"Aliquota", "ValorLiquidoNfse", "DescontoIncondicionado", "DescontoCondicionado");
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepted only under InfRps, so K must follow the A record.
		return "InfRps".equals(node.getNodeName());
	}
}
