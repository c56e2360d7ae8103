/*
 * Adds an Observacao element under DadosNotaFiscal in both trees only when the first field holds
 * non-whitespace text; otherwise the parents come back unchanged.
 */
package com.evbenix.nfse.cecam.input.text;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcObservacao implements DependentType {


	/** {@inheritDoc} */
	@Override
	public boolean isChildOf(Node parent) {
		return parent.getNodeName().equals("DadosNotaFiscal");
	}

	/** {@inheritDoc} */
	@Override
	public Node[] genNodes(Node parent, Node extParent, Document doc, Document extDoc, String... values) {

		Element observacao = doc.createElement("Observacao");
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty())) {
			// Text is stored untrimmed, so leading or trailing spaces in the field reach the XML.
			observacao.setTextContent(values[0]);
			parent.appendChild(observacao);
			extParent.appendChild(extDoc.importNode(observacao, true));
		}

		return new Node[] { parent, extParent };
	}

}
