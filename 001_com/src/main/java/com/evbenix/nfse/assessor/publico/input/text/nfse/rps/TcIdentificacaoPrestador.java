/*
 * Adds the provider's CNPJ (values[0]) and municipal registration (values[1]) under a NOTA node,
 * only in the extended tree. Each element is appended even when its value is blank, then holding
 * no text. InscricaoMunicipalPrestador is the name RPSAssessorPublicoDocumentPrinter looks up for
 * prestInscMun.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	public TcIdentificacaoPrestador() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elCnpjPrestador = extendedDocument.createElement("CnpjPrestador");
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) 
			elCnpjPrestador.setTextContent(values[0]);
		extendedParent.appendChild(elCnpjPrestador);
		
		Element elInscricaoMunicipal = extendedDocument.createElement("InscricaoMunicipalPrestador");
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) 
			elInscricaoMunicipal.setTextContent(values[1]);
		extendedParent.appendChild(elInscricaoMunicipal);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
