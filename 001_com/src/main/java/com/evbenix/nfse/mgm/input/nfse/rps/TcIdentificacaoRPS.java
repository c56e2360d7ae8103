/*
 * Writes the RPS number as ctr into both trees, and the series as serie into the extended tree
 * only.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// A missing or blank number adds nothing to either tree.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {			
			Element elNumeronfd = document.createElement("ctr");
			elNumeronfd.setTextContent( values[0] );
			parent.appendChild(elNumeronfd);
			extendedParent.appendChild( extendedDocument.importNode(elNumeronfd, true) );
		}
		
		// The series check uses isNotEmpty without trimming, so a whitespace-only series is still
		// written, unlike the number.
		if (values != null && values.length > 1 && values[1] != null && StringUtils.isNotEmpty(values[1])) {			
			Element elSerie = extendedDocument.createElement("serie");
			elSerie.setTextContent( values[1] );
			extendedParent.appendChild( elSerie );
		}
		
		return new Node[] { parent, extendedParent };
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
