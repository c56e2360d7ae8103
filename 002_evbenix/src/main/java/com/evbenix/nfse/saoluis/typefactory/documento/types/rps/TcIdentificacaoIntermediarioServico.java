/*
 * Adds a CPFCNPJIntermediario element under the RPS node of both documents, unless an Operacao
 * code already in the main document rules it out.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoIntermediarioServico implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final
			String... values) {
		boolean permiteIntermediacao = true;
		// item(0) is null when no Operacao is attached under the document yet, and the
		// intermediary is then still written; only a non-empty code other than J (ignoring case)
		// suppresses it.
		Node operacao = document.getElementsByTagName("Operacao") != null ? document.getElementsByTagName("Operacao").item(0) : null;
		if(operacao != null && !operacao.getTextContent().isEmpty() && !operacao.getTextContent().equalsIgnoreCase("J")) 
			permiteIntermediacao = false;
		
		if(permiteIntermediacao){
			Element CPFCNPJIntermediario = document.createElement("CPFCNPJIntermediario");
			// values[1] wins and values[2] is the fallback; with neither, the element is still
			// added, empty.
			if(values.length > 1 && values[1] != null && !values[1].equals("")) 
				CPFCNPJIntermediario.setTextContent(values[1]);
			else if(values.length > 2 && values[2] != null && !values[2].equals("")) 
				CPFCNPJIntermediario.setTextContent(values[2]);
		
			parent.appendChild(CPFCNPJIntermediario);
			extendedParent.appendChild(extendedDocument.importNode(CPFCNPJIntermediario, true));
		}
		return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}
}
