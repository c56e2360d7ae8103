/*
 * Adds a NaturezaOperacao element, read from its TagD column of the line, under an InfRps node. It
 * then appends a deep import of that element to the extended parent and returns both nodes.
 */
package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagD;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcNaturezaOperacao implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extended,
			final String... linha) {
		// node
		final Element elNaturezaOperacao = TypeUtils.createElement(TagD.NATUREZA_OPERACAO.getDescricao(), document,
				linha, TagD.NATUREZA_OPERACAO.getIndice(), Boolean.TRUE);

		// The element is complete before it is appended, and the import below copies it in this
		// finished state.
		parent.appendChild(elNaturezaOperacao);

		// nodes export
		final Node elNaturezaOperacaoEx = extended.importNode(elNaturezaOperacao, Boolean.TRUE);
		// extendedParent must belong to extended, because the imported node is owned by that
		// document.
		extendedParent.appendChild(elNaturezaOperacaoEx);

		return new Node[] { elNaturezaOperacao, elNaturezaOperacaoEx };
	}

	@Override
	public boolean isChildOf(final Node node) {
		// Only a parent named InfRps is accepted.
		return "InfRps".equals(node.getNodeName());
	}

}
