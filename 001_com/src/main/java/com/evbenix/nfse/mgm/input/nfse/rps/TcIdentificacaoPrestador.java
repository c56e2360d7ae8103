/*
 * Adds the provider identification as a usr element, and only when values[0] is non-blank.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.nfse.mgm.util.FGMGMUtil;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
			
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {		
			Element elCnpj = document.createElement("usr");
			// The main tree gets the CNPJ formatted by FGMGMUtil. The extended tree gets a
			// separately created element holding the raw value, so the two trees differ here.
			elCnpj.setTextContent( FGMGMUtil.formatCNPJ(values[0]) );
			parent.appendChild(elCnpj);
			
			elCnpj = extendedDocument.createElement("usr");
			elCnpj.setTextContent(values[0]);
			extendedParent.appendChild( elCnpj );	
		}
		
		return new Node[] { parent, extendedParent };
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
