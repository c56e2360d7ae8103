/*
 * Uses the same array-based builder, but the two leading names come from the caller as codNat and
 * simpleName while the three field names are fixed; the parent is matched by node name.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcIdentificacaoRPS extends ArrayAbstractTypeImpl {

	public TcIdentificacaoRPS(String codNat, String simpleName) {
		super(codNat, simpleName,
				new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode("") });
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return StringDecoder.decode("").equals(noInicial.getNodeName());
	}

}
