/*
 * Adds the service data to a NOTA node. ATIVIDADE, LOCAL and SITUACAO are built in the main
 * document and a deep copy of each goes into the extended tree. Descricao exists only in the
 * extended tree. Values are read by position: 2 activity, 3 description, 4 location, 6 situation.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	public TcDadosServico() {
	}

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		Element elAtividade = document.createElement("ATIVIDADE");
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) 
			elAtividade.setTextContent(values[2]);
		parent.appendChild(elAtividade);
		// importNode makes a copy owned by extendedDocument, because a DOM node cannot be appended
		// to a tree of another document.
		extendedParent.appendChild(extendedDocument.importNode(elAtividade, true));

		Element elLocal = document.createElement("LOCAL");
		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) 
			elLocal.setTextContent(values[4]);
		parent.appendChild(elLocal);
		extendedParent.appendChild(extendedDocument.importNode(elLocal, true));
		
		// Unlike the other fields, Descricao is left out entirely when blank, not written as an
		// empty element.
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elDescricao = extendedDocument.createElement("Descricao");
			elDescricao.setTextContent(values[3]);
			extendedParent.appendChild(elDescricao);
		}
		
		// SITUACAO defaults to "T" and is replaced only by a non-blank values[6]. The copy is
		// imported after that choice, so both trees carry the same text.
		Element elSituacao = document.createElement("SITUACAO");
		elSituacao.setTextContent("T");
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) 
			elSituacao.setTextContent(values[6]);
		parent.appendChild(elSituacao);
		extendedParent.appendChild(extendedDocument.importNode(elSituacao, true));
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}

}
