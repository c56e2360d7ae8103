package com.evbenix.sped.input.text.impressao.types;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

/**
 * Registro I do pedido de impressão: um documento a imprimir, pela sua chave, com o número de vias
 * e o usuário (opcionais).
 */
public class I extends ArrayAbstractTypeImpl {

	public I() {
		super("I", "documento", "chave", "vias", "usuario");
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeName().equals("impressao");
	}
}
