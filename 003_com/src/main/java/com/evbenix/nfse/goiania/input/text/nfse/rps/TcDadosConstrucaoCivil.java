/*
 * Declares the ConstrucaoCivil array type, whose fields CodigoObra and Art are mapped by the
 * inherited implementation, and accepts only an InfDeclaracaoPrestacaoServico parent.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil extends ArrayAbstractTypeImpl {

	public TcDadosConstrucaoCivil() {
		super("Q", "ConstrucaoCivil", new String[] { "CodigoObra", "Art" });
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}
}
