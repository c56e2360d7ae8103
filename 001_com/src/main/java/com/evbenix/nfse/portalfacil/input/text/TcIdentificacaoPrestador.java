package com.evbenix.nfse.portalfacil.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	public Node[] genNodes(Node parent, Node parentEx, Document document, Document docEx, String... longString) {
		Element prestador = document.createElement("Prestador");

		// Field 0 becomes the Cnpj and field 1 the InscricaoMunicipal; blank or missing fields are
		// left out.
		if (longString != null && longString.length > 0 && longString[0] != null && !longString[0].trim().isEmpty()) {
			Element cpfCnpj = document.createElement("CpfCnpj");
			prestador.appendChild(cpfCnpj);
			Element cnpj = document.createElement("Cnpj");
			cnpj.setTextContent(longString[0]);
			cpfCnpj.appendChild(cnpj);
		}

		if (longString != null && longString.length > 1 && longString[1] != null && !longString[1].trim().isEmpty()) {
			Element im = document.createElement("InscricaoMunicipal");
			im.setTextContent(longString[1]);
			prestador.appendChild(im);
		}
		// Prestador is attached to both parents only when it got at least one child.
		if (prestador.hasChildNodes()) {
			parent.appendChild(prestador);
			parentEx.appendChild(docEx.importNode(prestador, true));
		}
		return new Node[] { parent, parentEx };
	}

	public boolean isChildOf(Node parent) {
		// The parent is always InfRps here, unlike the intermediary's configurable parent name.
		return "InfRps".equals(parent.getNodeName());
	}

}
