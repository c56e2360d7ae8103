/*
 * Configures the shared array-based builder with sixteen field names. Through FixedPositionNode it
 * also fixes where its node is placed, relative to the first child of the given node.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FixedPositionNode;

import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class TcValores extends ArrayAbstractTypeImpl implements FixedPositionNode {

	public TcValores() {
		super(StringDecoder.decode(""), StringDecoder.decode(""),
				new String[] { StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
						StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
						StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
						StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
						StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
						StringDecoder.decode("") });
	}

	@Override
	public Node insertBefore(Node dc) {
		return dc.getFirstChild();
	}

	@Override
	public boolean isChildOf(Node noInicial) {
		return StringDecoder.decode("").equals(noInicial.getNodeName());
	}

}
