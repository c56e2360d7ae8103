/*
 * Configures the shared array-based builder with record name "J" and a p1:Servico container whose
 * five child tags are passed in the order listed, nested under p1:InfRps.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosServico extends ArrayAbstractTypeImpl {

	public TcDadosServico() {
		super("J", "p1:Servico", new String[] {
				"p1:ItemListaServico",
				"p1:CodigoCnae",
				"p1:CodigoTributacaoMunicipio",
				"p1:Discriminacao",
				"p1:CodigoMunicipio"
		});
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:InfRps".equals(node.getNodeName());
	}

}
