/*
 * Configures the shared array-based builder with record name "N" and a p1:Endereco container that
 * reuses p1:Endereco as its first child tag, nested under p1:Tomador.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcEndereco extends ArrayAbstractTypeImpl {

	public TcEndereco() {
		super("N", "p1:Endereco", new String[] {
				"p1:Endereco",
				"p1:Numero",
				"p1:Complemento",
				"p1:Bairro",
				"p1:CodigoMunicipio",
				"p1:Uf",
				"p1:Cep"
		});
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:Tomador".equals(node.getNodeName());
	}

}
