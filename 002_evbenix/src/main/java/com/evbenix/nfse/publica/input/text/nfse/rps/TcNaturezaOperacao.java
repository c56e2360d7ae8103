package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Processador do elemento NaturezaOperacao.
 */
public class TcNaturezaOperacao implements DependentType {

	/**
	 * Processa o elemento NaturezaOperacao dependente de InfRps insere uma String.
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
		// The element is attached even when values is null or empty. In that case it has no text.
		Element elNaturezaOperacao = document.createElement("NaturezaOperacao");

		if (values != null && values.length > 0 && values[0] != null) {
			String natureza = values[0];
			// Layout code 1 becomes 101 and 2 becomes 111. Any other value passes through
			// unchanged. TcOptanteSimplesNacional looks for exactly 101 and 111, so these codes
			// must stay in step with it.
			if ("1".equals(natureza)) {
				elNaturezaOperacao.setTextContent("101");
			} else if ("2".equals(natureza)) {
				elNaturezaOperacao.setTextContent("111");
			} else {
				elNaturezaOperacao.setTextContent(natureza);
			}
		}

		parent.appendChild(elNaturezaOperacao);

		// A deep copy is made for the extended tree, so both trees start identical.
		Node elNaturezaOperacaoEx = extendedDocument.importNode(elNaturezaOperacao, true);
		extendedParent.appendChild(elNaturezaOperacaoEx);

		return new Node[] { elNaturezaOperacao, elNaturezaOperacaoEx };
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
