package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Record "L" becomes p1:Prestador, holding Cnpj and InscricaoMunicipal in that order.
 */
public class TcIdentificacaoPrestador extends ArrayAbstractTypeImpl {

	public TcIdentificacaoPrestador() {
		super("L", "p1:Prestador", new String[] {
				"p1:Cnpj",
				"p1:InscricaoMunicipal"
		});
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:InfRps".equals(node.getNodeName());
	}

}
