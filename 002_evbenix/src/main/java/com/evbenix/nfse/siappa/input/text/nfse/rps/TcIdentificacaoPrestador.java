/*
 * Adds the provider's identifiers. The CNPJ from the first value goes to both XML trees, via a
 * deep-copy import into the extended document. The municipal registration from the second value is
 * written to the extended tree only.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elCnpjPrestador 	= document.createElement("ws_001_in_prest_cnpj");
			elCnpjPrestador.setTextContent(values[0]);
			
			parent.appendChild(elCnpjPrestador);
			extendedParent.appendChild(extendedDocument.importNode(elCnpjPrestador, true));
		}
		
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			// Created directly in extendedDocument because the primary tree never receives this
			// element. A blank value adds nothing.
			Element elInscricaoMunicipalPrestador 	= extendedDocument.createElement("ws_001_in_prest_cnpj_insc_mun");
			elInscricaoMunicipalPrestador.setTextContent(values[1]);
			extendedParent.appendChild(elInscricaoMunicipalPrestador);
		}
		
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
