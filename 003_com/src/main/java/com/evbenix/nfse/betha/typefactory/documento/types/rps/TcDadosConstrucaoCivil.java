/*
 * Declares line key Q with the element name ContrucaoCivil and the fields CodigoObra and Art for
 * ArrayAbstractTypeImpl, and accepts only InfRps as the parent node.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

public class TcDadosConstrucaoCivil
	extends ArrayAbstractTypeImpl {

	public TcDadosConstrucaoCivil() {
		super("Q", "ContrucaoCivil", new String[] { "CodigoObra", "Art" });
	}
	
	@Override
	public boolean isChildOf(final Node parentNode) {
		return "InfRps".equals(parentNode.getNodeName());
	}
}
