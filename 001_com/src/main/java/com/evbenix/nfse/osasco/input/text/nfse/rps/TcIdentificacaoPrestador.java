/*
 * Adds a Prestador element to the extended document only, with InscricaoMunicipal from values[1]
 * followed by CNPJ from values[0]. values must hold at least two entries, since neither index is
 * checked.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		Element elPrestador = documentEx.createElement("Prestador");

		Element elInscricaoEstadual = documentEx.createElement("InscricaoMunicipal");
		elInscricaoEstadual.setTextContent(values[1]);
		elPrestador.appendChild(elInscricaoEstadual);

		Element elCnpj = documentEx.createElement("CNPJ");
		elCnpj.setTextContent(values[0]);
		elPrestador.appendChild(elCnpj);

		nodeEx.appendChild(elPrestador);

		return new Node[] {node, nodeEx};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean isChildOf(Node node) {
		return "eis:NotaFiscal".equals(node.getNodeName());
	}

}
