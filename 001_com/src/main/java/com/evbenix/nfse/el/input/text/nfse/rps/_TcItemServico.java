/*
 * Adds one Servico per call to the Servicos list of Rps. The element is built in the plain
 * document, and a deep copy is imported into the extended one. removerMarcador and servicos look
 * only at direct children of Rps. That is why the marker and the list have to sit right under the
 * Rps being filled.
 */
package com.evbenix.nfse.el.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record K2 of the EL layout: one Servico in the Servicos list of Rps, from the item line (0
 * Descricao, 1 Quantidade, 2 ValorUnitario, 8 ItemListaServico, 16 CodigoCnae, 39 ValorDesconto).
 * The TAG_NAO_UTILIZADA placeholder that record KI leaves under Rps is removed. Without a
 * Servicos list (no J record before) the list is opened here.
 */
public class _TcItemServico implements DependentType {

	/** Element name and index in values, in the order of the Servico element. */
	private static final Object[][] CAMPOS = { { "CodigoCnae", 16 }, { "CodigoServico116", 8 }, { "Quantidade", 1 },
			{ "Descricao", 0 }, { "ValorServico", 2 }, { "ValorDesconto", 39 } };

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		removerMarcador(parent);
		removerMarcador(extendedParent);
		Element servico = document.createElement("Servico");
		for (Object[] campo : CAMPOS) {
			// An index past the end of values skips that field. With ten values, only indices 0,
			// 1, 2 and 8 can be filled, so CodigoCnae (16) and ValorDesconto (39) are dropped.
			int i = (Integer) campo[1];
			if (values != null && values.length > i && values[i] != null && !values[i].trim().isEmpty()) {
				Element el = document.createElement((String) campo[0]);
				el.setTextContent(values[i].trim());
				servico.appendChild(el);
			}
		}
		servicos(parent, document).appendChild(servico);
		servicos(extendedParent, extendedDocument).appendChild(extendedDocument.importNode(servico, true));
		return new Node[] { parent, extendedParent };
	}

	private static void removerMarcador(Node rps) {
		// Only the first marker is removed. The method returns right after removeChild, so the
		// loop never calls getNextSibling on the detached node.
		for (Node filho = rps.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if ("TAG_NAO_UTILIZADA".equals(filho.getNodeName())) {
				rps.removeChild(filho);
				return;
			}
		}
	}

	private static Node servicos(Node rps, Document document) {
		for (Node filho = rps.getFirstChild(); filho != null; filho = filho.getNextSibling()) {
			if ("Servicos".equals(filho.getNodeName())) {
				return filho;
			}
		}
		// appendChild returns the node it added. The new list receives this Servico, and later
		// calls find it by the loop above.
		return rps.appendChild(document.createElement("Servicos"));
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName());
	}
}
