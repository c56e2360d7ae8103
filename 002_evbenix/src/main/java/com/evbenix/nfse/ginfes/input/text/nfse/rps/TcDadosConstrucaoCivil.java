/*
 * Maps input records tagged "Q" to a ConstrucaoCivil element holding CodigoObra and Art, placed
 * under InfRps.
 */
package com.evbenix.nfse.ginfes.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl {

	public TcDadosConstrucaoCivil() {
		super("Q", "ConstrucaoCivil", new String[]{"CodigoObra", "Art"});
	}

	
	public boolean isChildOf(Node node) {
		return "InfRps".equals(node.getNodeName());
	}

	
}
