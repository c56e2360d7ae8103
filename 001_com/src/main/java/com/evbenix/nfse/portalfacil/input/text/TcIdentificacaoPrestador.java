/*
 * Builds a Prestador element under InfRps. values[0] becomes CpfCnpj/Cnpj and values[1] becomes
 * InscricaoMunicipal, each only when present and non-blank. The element, with a deep copy in the
 * extended document, is appended only if it has children, and both parents are returned.
 */
package com.evbenix.nfse.portalfacil.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {

	public Node[] genNodes(Node parent, Node parentEx, Document document, Document docEx, String... values) {
		Element prestador = document.createElement("Prestador");

		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element cpfCnpj = document.createElement("CpfCnpj");
			prestador.appendChild(cpfCnpj);
			Element cnpj = document.createElement("Cnpj");
			cnpj.setTextContent(values[0]);
			cpfCnpj.appendChild(cnpj);
		}

		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element im = document.createElement("InscricaoMunicipal");
			im.setTextContent(values[1]);
			prestador.appendChild(im);
		}
		// With both values blank nothing is appended, so no empty Prestador is produced.
		if (prestador.hasChildNodes()) {
			parent.appendChild(prestador);
			parentEx.appendChild(docEx.importNode(prestador, true));
		}
		return new Node[] { parent, parentEx };
	}

	public boolean isChildOf(Node parent) {
		return "InfRps".equals(parent.getNodeName());
	}

}
