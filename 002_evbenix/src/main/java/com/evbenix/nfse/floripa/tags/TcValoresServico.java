/*
 * Builds a DadosServico element from positional values in the order BaseCalculo (values[11]),
 * ValorISSQN (values[8]) and ValorTotalServicos (values[0]), adding each only when it is non-blank
 * after trimming. The element goes under parent, a deep imported copy goes under extendedParent,
 * and both are returned. It also edits the first Tributacao element already present in the
 * extended document.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServico implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
			final Document extendedDocument, final String... values) {
		final Element elDadosServico = document.createElement("DadosServico");
		if (null != values && values.length > 11 && null != values[11] && !values[11].trim().isEmpty()) {
			final Element elBaseCalculo = document.createElement("BaseCalculo");
			elBaseCalculo.setTextContent(values[11].trim());
			elDadosServico.appendChild(elBaseCalculo);
		}

		if (null != values && values.length > 8 && null != values[8] && !values[8].trim().isEmpty()) {
			final Element elValorIss = document.createElement("ValorISSQN");
			elValorIss.setTextContent(values[8].trim());
			elDadosServico.appendChild(elValorIss);
		}

		if (null != values && values.length > 0 && null != values[0] && !values[0].trim().isEmpty()) {
			final Element elValorServicos = document.createElement("ValorTotalServicos");
			elValorServicos.setTextContent(values[0].trim());
			elDadosServico.appendChild(elValorServicos);
		}
		
		// A Tributacao element must already exist in extendedDocument, since item(0) returns null
		// when there is none and its text is read just below.
		Node eltributacao = extendedDocument.getElementsByTagName("Tributacao").item(0);

		// Taxation code "0" becomes "2" when values[7] is "1"
		if (eltributacao.getTextContent().equals("0") && null != values && values.length > 7 && "1".equals(values[7])) {
			eltributacao.setTextContent("2");
		}

		// The Tributacao change touches only the extended document and is made before the service
		// values are copied into it.
		parent.appendChild(elDadosServico);
		final Node elDadosServicoExtended = extendedDocument.importNode(elDadosServico, true);
		extendedParent.appendChild(elDadosServicoExtended);

		return new Node[] { elDadosServico, elDadosServicoExtended };
	}

	@Override
	public boolean isChildOf(final Node node) {
		return "InfRequisicao".equals(node.getNodeName());
	}

}
