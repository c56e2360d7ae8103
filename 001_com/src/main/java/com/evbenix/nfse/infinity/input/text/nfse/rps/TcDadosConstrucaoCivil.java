package com.evbenix.nfse.infinity.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 *
 * Este factory trata as informações de construção civil (Cei e ArtObra) do RPS da Infinity.
 *
 */
public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl {

	public TcDadosConstrucaoCivil() {
		// The field values map, in order, to Cei and ArtObra.
		super("Q", "ContrucaoCivil", new String[] { "Cei", "ArtObra" });
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node parent) {
		// Attaches only under an InfRps element.
		return "InfRps".equals(parent.getNodeName());
	}
}
