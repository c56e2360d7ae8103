/*
 * Writes the issue date and the competence date of an RPS. DataEmissao (values[0]) goes under the
 * Rps node, while Competencia (values[1]) goes one level higher, under Rps's parent. Each is
 * skipped when missing or blank, and each is mirrored into the extended tree as a deep copy.
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissaoCompetencia implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument,
			String... values) {
		
		if(values != null && values.length > 0  && values[0] != null && !values[0].trim().isEmpty())
		{
	        Element dataEmissao = document.createElement("DataEmissao");
	        dataEmissao.setTextContent(values[0]);
	        parent.appendChild(dataEmissao);
	        extendedParent.appendChild(extendedDocument.importNode(dataEmissao, true));
		}
		
		if(values != null && values.length > 1  && values[1] != null && !values[1].trim().isEmpty())
		{
	        Element dataCompetencia = document.createElement("Competencia");
	        dataCompetencia.setTextContent(values[1]);
	        // isChildOf guarantees that Rps's parent is InfDeclaracaoPrestacaoServico, so
	        // Competencia lands beside Rps, not inside it.
	        parent.getParentNode().appendChild(dataCompetencia);
	        extendedParent.getParentNode().appendChild(extendedDocument.importNode(dataCompetencia, true));
		}
		
        return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		// The node must have a parent, because getParentNode() is dereferenced here.
		return "Rps".equals(node.getNodeName()) && "InfDeclaracaoPrestacaoServico".equals(node.getParentNode().getNodeName());
	}

}
