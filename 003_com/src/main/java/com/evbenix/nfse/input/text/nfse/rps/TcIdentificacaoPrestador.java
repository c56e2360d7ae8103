/*
 * Configures the shared array-based node builder with two names and two child field names,
 * inheriting generation unchanged and recognising its parent by one fixed node name.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;

import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcIdentificacaoPrestador extends ArrayAbstractTypeImpl {

	public TcIdentificacaoPrestador() {
		super(StringDecoder.decode(""), StringDecoder.decode(""),
				new String[] { StringDecoder.decode(""), StringDecoder.decode("") });
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return StringDecoder.decode("").equals(noInicial.getNodeName());
	}

}
