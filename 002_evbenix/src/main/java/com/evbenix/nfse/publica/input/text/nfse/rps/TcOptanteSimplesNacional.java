package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Processador do elemento OptanteSimplesNacional.
 */
public class TcOptanteSimplesNacional implements DependentType {

	/**
	 * Logger para essa classe.
	 */
	private final Logger logger = Logger.getLogger(TcOptanteSimplesNacional.class);

	/**
	 * Processa o elemento OptanteSimplesNacional dependente de InfRps insere uma String.
	 *
	 * @param parent
	 *            No pai original.
	 * @param extendedParent
	 *            No pai estendido.
	 * @param document
	 *            Documento original.
	 * @param extendedDocument
	 *            Documento estendido.
	 * @param values
	 *            Valores do layout.
	 * 
	 * @return Nos criados para a inclusao no xml resultante.
	 */
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document,
	        final Document extendedDocument, final String... values) {
		Element elOptanteSimplesNacional = document.createElement("OptanteSimplesNacional");

		if (values != null && values.length > 0 && values[0] != null) {
			elOptanteSimplesNacional.setTextContent(values[0]);

			// For an optant ("1"), the NaturezaOperacao already under the parent is rewritten: 101
			// becomes 501 and 111 becomes 511. This works only if NaturezaOperacao was processed
			// before this element. If it is absent, nothing changes.
			if ("1".equals(values[0])) {
				try {
					Node node = XPathAPI.selectSingleNode(parent, "NaturezaOperacao");
					Node nodeEx = XPathAPI.selectSingleNode(extendedParent, "NaturezaOperacao");

					if (node != null) {
						if ("101".equals(node.getTextContent())) {
							node.setTextContent("501");
							// The extended tree gets the same code, so both trees stay identical.
							nodeEx.setTextContent("501");
						}
						// This check reads the text after the first rewrite. A 501 does not match
						// 111, so no code is rewritten twice.
						if ("111".equals(node.getTextContent())) {
							node.setTextContent("511");
							nodeEx.setTextContent("511");
						}
					}
				} catch (TransformerException e) {
					// An XPath failure is only logged. OptanteSimplesNacional is still attached,
					// and the natureza keeps its original code.
					logger.error("Erro ao manipular natureza da operação com atribuições do simples nacional (Publica)", e);
				}
			}
		}

		parent.appendChild(elOptanteSimplesNacional);

		// This copy is of OptanteSimplesNacional, despite the variable name.
		Node elNaturezaOperacaoEx = extendedDocument.importNode(elOptanteSimplesNacional, true);
		extendedParent.appendChild(elNaturezaOperacaoEx);

		return new Node[] { elOptanteSimplesNacional, elNaturezaOperacaoEx };
	}

	/**
	 * Indica se esse elemento eh filho direto do elemento informado.
	 * 
	 * @param node
	 *            No pai testado.
	 * @return true, se OK.
	 */
	public boolean isChildOf(final Node node) {
		return "InfRps".equals(node.getNodeName());
	}

}
