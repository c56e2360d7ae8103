/*
 * Adds an OptanteSimplesNacional element, read from its TagF column of the line, under an InfRps
 * node. It mirrors that element into the extended document through a deep import appended to the
 * extended parent, and returns both nodes in that order.
 */
package com.evbenix.nfse.publica.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagF;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcOptanteSimplesNacional implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extended,
			final String... linha) {
		// node
		final Element elOptanteSimplesNacional = TypeUtils.createElement(TagF.OPTANTE_SIMPLES_NACIONAL.getDescricao(),
				document, linha, TagF.OPTANTE_SIMPLES_NACIONAL.getIndice(), Boolean.TRUE);

		// The main document's copy goes under parent before the export copy is made.
		parent.appendChild(elOptanteSimplesNacional);

		// nodes export
		final Node elOptanteSimplesNacionalEx = extended.importNode(elOptanteSimplesNacional, Boolean.TRUE);
		// The imported node belongs to extended, so extendedParent must be a node of that
		// document.
		extendedParent.appendChild(elOptanteSimplesNacionalEx);

		return new Node[] { elOptanteSimplesNacional, elOptanteSimplesNacionalEx };
	}

	@Override
	public boolean isChildOf(final Node node) {
		// Parent matching is by exact node name, so only InfRps qualifies.
		return "InfRps".equals(node.getNodeName());
	}

}
