/*
 * Writes the RPS number (values[0], required) and, if present, the series (values[1]) into the
 * extended document only. Unlike the other types here, the series is not trimmed, so a value of
 * spaces is still written.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		Element elNumero = documentEx.createElement("numeroRPS");
		elNumero.setTextContent(values[0]);
		nodeEx.appendChild(elNumero);

		if(values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
			Element elSerie = documentEx.createElement("serieRPS");
			elSerie.setTextContent(values[1]);
			nodeEx.appendChild(elSerie);
		}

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
