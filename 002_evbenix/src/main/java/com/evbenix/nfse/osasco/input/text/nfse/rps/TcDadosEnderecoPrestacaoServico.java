/*
 * Adds the place-of-service address fields under a rgm:NotaFiscal parent, but only when the main
 * document already holds a SubstituicaoTributaria text that parses as true. The first four values
 * are joined into one address line, and values 4, 6 and 5 feed the city, postal code and state.
 * Each element goes into both trees through one of two genNode overloads.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosEnderecoPrestacaoServico implements DependentType {
	
	private static final Logger LOGGER = Logger.getLogger(TcDadosEnderecoPrestacaoServico.class);

	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument,
			final String... values) {

		if (gerarEnderecoPrestacaoServico(document)) {
			// Joined as "0, 1 2 - 3", e.g. {"Rua A", "10", "Sala 2", "Centro"} gives "Rua A, 10
			// Sala 2 - Centro".
			StringBuilder endereco = new StringBuilder();
			endereco.append(TypeUtils.getValue(values, 0));
			endereco.append(", ").append(TypeUtils.getValue(values, 1));
			endereco.append(" ").append(TypeUtils.getValue(values, 2));
			endereco.append(" - ").append(TypeUtils.getValue(values, 3));
			genNode(parent, extendedParent, "rgm1:EnderecoPrestacaoServico", endereco.toString());

			genNode(parent, extendedParent, "rgm1:CidadePrestacaoServico", 4, values);
			genNode(parent, extendedParent, "rgm1:CEPPrestacaoServico", 6, values);
			genNode(parent, extendedParent, "rgm1:EstadoPrestacaoServico", 5, values);
		}
		return new Node[] { parent, extendedParent };
	}

	/**
	 * Always writes the element, using each parent's owner document rather than the method's
	 * document arguments.
	 */
	private void genNode(final Node parent, final Node extendedParent, final String tagName, final String value) {
		Element elTag = parent.getOwnerDocument().createElement(tagName);
		elTag.setTextContent(value);
		parent.appendChild(elTag);
		extendedParent.appendChild(extendedParent.getOwnerDocument().importNode(elTag, true));
	}

	/**
	 * Leaves both trees untouched when TypeUtils.createElement returns null.
	 */
	private void genNode(final Node parent, final Node extendedParent, final String tagName, final int index, final String... values) {
		Element element = TypeUtils.createElement(tagName, parent.getOwnerDocument(), values, index);
		if (element != null) {
			TypeUtils.addElementToParent(element, parent, extendedParent,
					extendedParent.getOwnerDocument());
		}
	}

	private boolean gerarEnderecoPrestacaoServico(Document document) {
		Boolean ret = false;
		try {
			// The path looks below the root element of the main document; a missing node, text
			// other than "true" in any case, or an XPath error all yield false.
			Node substituicao = XPathAPI.selectSingleNode(document, "*//SubstituicaoTributaria");
			if (substituicao != null) {
				ret = Boolean.parseBoolean(substituicao.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} // catch

		return ret;
	}

}
