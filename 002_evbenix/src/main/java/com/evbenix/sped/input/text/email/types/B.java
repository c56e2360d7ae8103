package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Registro B do pedido de e-mail: um documento a enviar, pela sua chave. O pedido pode ter vários.
 */
public class B extends ArrayAbstractTypeImpl {

	public B() {
		super("B", "documento", "chave");
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("root");
	}
}
