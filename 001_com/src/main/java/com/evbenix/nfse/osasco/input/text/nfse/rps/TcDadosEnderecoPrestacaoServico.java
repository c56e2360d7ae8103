/*
 * Writes the service location (address, city, CEP, state) under eis:NotaFiscal in both documents.
 * It does so only when the main document already holds a SubstituicaoTributaria element whose text
 * is "true". That element is written by TcDadosServico, so this type only has an effect if that
 * one ran first.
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
	private static final Logger LOGGER = Logger.getLogger( TcDadosEnderecoPrestacaoServico.class );

	@Override
	public boolean isChildOf(Node node) {
		return "eis:NotaFiscal".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node node, Node nodeEx, Document document, Document documentEx, String... values) {
		// When substitution is not on, both documents are left unchanged.
		if (gerarEnderecoPrestacaoServico(document)) {
			StringBuilder endereco = new StringBuilder();

			// Joins values 0 to 3 as "v0, v1 v2 - v3". For example, Rua A, 10, Sala 2 and Centro
			// give "Rua A, 10 Sala 2 - Centro".
			endereco.append(TypeUtils.getValue(values, 0));
			endereco.append(", ").append(TypeUtils.getValue(values, 1));
			endereco.append(" ").append(TypeUtils.getValue(values, 2));
			endereco.append(" - ").append(TypeUtils.getValue(values, 3));

			genNode(node, nodeEx, "eis1:EnderecoPrestacaoServico", endereco.toString());
			genNode(node, nodeEx, "eis1:CidadePrestacaoServico", 4, values);
			// CEP is taken from index 6 and state from index 5; the elements are appended in this
			// order, CEP before state.
			genNode(node, nodeEx, "eis1:CEPPrestacaoServico", 6, values);
			genNode(node, nodeEx, "eis1:EstadoPrestacaoServico", 5, values);
		}

		return new Node[] {node, nodeEx};
	}

	private void genNode(Node node, Node nodeEx, String tagName, String value) {
		Element elTag = node.getOwnerDocument().createElement(tagName);
		elTag.setTextContent(value);

		node.appendChild(elTag);
		nodeEx.appendChild(nodeEx.getOwnerDocument().importNode(elTag, true));
	}

	/**
	 * Adds the element to both documents only when TypeUtils builds one for that index; otherwise
	 * the tag is omitted.
	 */
	private void genNode(Node node, Node nodeEx, String tagName, int index, String... values) {
		Element element = TypeUtils.createElement(tagName, node.getOwnerDocument(), values, index);
		if (element != null) {
			TypeUtils.addElementToParent(element, node, nodeEx, nodeEx.getOwnerDocument());
		}
	}
	/**
	 * Returns true only when the first SubstituicaoTributaria found anywhere below the root parses
	 * as "true" (case-insensitive). A missing node, an empty text or an XPath error gives false.
	 */
	private boolean gerarEnderecoPrestacaoServico(Document document) {
		Node substituicao = null;
		Boolean ret = false;
		try {
			substituicao = XPathAPI.selectSingleNode(document, "*//SubstituicaoTributaria");
			if (substituicao != null)
				ret = Boolean.parseBoolean(substituicao.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return ret;
	}
}
