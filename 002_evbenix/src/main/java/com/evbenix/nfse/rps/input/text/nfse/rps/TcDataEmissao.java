/*
 * Adds a DataEmissao element holding values[0] to the extended document only. The base document
 * and parent are left untouched, and both parents are returned unchanged.
 */
package com.evbenix.nfse.rps.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		final Element elDataEmissao = extendedDocument.createElement( "DataEmissao" );
		// Values must hold at least one entry; an empty array throws
		// ArrayIndexOutOfBoundsException here.
		elDataEmissao.setTextContent( values[ 0 ] );

		extendedParent.appendChild( elDataEmissao );

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf( final Node node ) {

		return "InfRps".equals( node.getNodeName() );
	}

}
