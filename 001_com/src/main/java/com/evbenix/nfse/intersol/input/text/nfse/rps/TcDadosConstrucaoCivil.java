/*
 * Configures the shared array-based builder with record name "Q", container p1:ConstrucaoCivil and
 * child tags p1:CodigoObra and p1:Art, nested under p1:InfRps.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl {

	public TcDadosConstrucaoCivil() {
		super("Q", "p1:ConstrucaoCivil", new String[] {"p1:CodigoObra", "p1:Art"});
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:InfRps".equals(node.getNodeName());
	}

}
