/*
 * Writes the service location code as loc and the service description as txt, each into both the
 * main and the extended tree. txt is the element whose line-break markers the print step later
 * converts.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// loc comes from values[4] and is written before txt from values[3], regardless of index
		// order. Missing or blank values leave empty elements.
		Element elCodigoCidadeSer = document.createElement("loc");
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			elCodigoCidadeSer.setTextContent( values[4] );
		}
		
		parent.appendChild(elCodigoCidadeSer);
		extendedParent.appendChild( extendedDocument.importNode(elCodigoCidadeSer, true) );

		Element elDescricaoServicos = document.createElement("txt");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			elDescricaoServicos.setTextContent( values[3] );
		}
		
		parent.appendChild(elDescricaoServicos);
		extendedParent.appendChild( extendedDocument.importNode(elDescricaoServicos, true) );
		
		return new Node[] { parent, extendedParent };
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
