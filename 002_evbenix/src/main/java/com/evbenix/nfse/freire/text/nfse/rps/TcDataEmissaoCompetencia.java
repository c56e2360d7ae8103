/*
 * Writes the issue date and the competence date of an RPS. Each date is cut to its first ten
 * characters, and each is written only when its value is present and not blank. The issue date
 * goes under the Rps element, while the competence date goes one level up, into
 * InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.freire.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {

		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element dataEmissao = document.createElement("DataEmissao");
			// Keeps only the leading date part: a timestamp shaped yyyy-MM-ddTHH:mm:ss becomes
			// yyyy-MM-dd. Text shorter than ten characters makes substring throw.
			dataEmissao.setTextContent(values[0].substring(0, 10));
			parent.appendChild(dataEmissao);
			extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element dataCompetencia = document.createElement("Competencia");
			dataCompetencia.setTextContent(values[1].substring(0, 10));
			// The competence date is appended to the parent's parent, after Rps, in both
			// documents.
			parent.getParentNode().appendChild(dataCompetencia);
			extendedParent.getParentNode().appendChild(extendedDocument.importNode(dataCompetencia, true));
		}
		
		// The parents are returned unchanged, so later siblings are still added under Rps.
		return new Node[] {parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Rps".equals(node.getNodeName()) &&
			   "InfDeclaracaoPrestacaoServico".equals(node.getParentNode().getNodeName());
	}
}
