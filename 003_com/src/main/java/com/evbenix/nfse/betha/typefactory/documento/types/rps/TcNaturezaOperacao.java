/*
 * Writes the NaturezaOperacao element for the D line into InfRps in both documents, passing the
 * code through unchanged except that 8 is rewritten as 7.
 */
package com.evbenix.nfse.betha.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcNaturezaOperacao
	implements DependentType {

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(Node parent, Node parentCopy, Document doc, Document docCopy,
			String... dados) {
		
		// Appended even when dados is null or blank, which leaves an empty NaturezaOperacao
		// element.
		Node naturezaOperacao = doc.createElement("NaturezaOperacao");

		// Conteúdo da tag NaturezaOperacao; o valor "8" é enviado como "7"
		if (dados != null && dados.length > 0 && dados[0] != null && !dados[0].trim().isEmpty()) {
			naturezaOperacao.setTextContent(dados[0]);
			// The match is exact: 8 becomes 7, while " 8" or "08" pass through unchanged.
			if (dados[0].equals("8")) {
				naturezaOperacao.setTextContent("7");
			}
		}
		
		parent.appendChild(naturezaOperacao);
		parentCopy.appendChild(docCopy.importNode(naturezaOperacao, true));
		
		// Returns the parents, not the new element, unlike TcDadosServico.
		return new Node[] { parent, parentCopy };
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(Node parentNode) {
		return "InfRps".equals(parentNode.getNodeName());
	}
}
