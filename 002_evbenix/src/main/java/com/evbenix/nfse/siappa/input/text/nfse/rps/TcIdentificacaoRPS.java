/*
 * Adds the RPS number (first value) and series (second value) to the primary tree and imports a
 * deep copy of each into the extended tree. A missing or blank value skips its element, so the
 * result may hold neither, either or both.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String ... values) {
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {			
			Element numeroRps 	= document.createElement("ws_001_in_pnfse_det_seq");
			numeroRps.setTextContent(values[0]);
			
			parent.appendChild(numeroRps);
			extendedParent.appendChild(extendedDocument.importNode(numeroRps, true));
		}
		
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			// The series goes to the element named bloco_seq. It is appended after the number
			// element when both are present.
			Element serieRps 	= document.createElement("ws_001_in_pnfse_bloco_seq");
			serieRps.setTextContent(values[1]);
			
			parent.appendChild(serieRps);
			extendedParent.appendChild(extendedDocument.importNode(serieRps, true));
		}
		
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
