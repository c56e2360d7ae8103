/*
 * Writes Identificacao under InfRequisicao in both documents when index 0 is non-blank. Otherwise
 * the parent nodes are returned untouched.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoRPS implements DependentType {

	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		if(content_inputs!= null && content_inputs.length > 0 &&  content_inputs[0] != null && !content_inputs[0].trim().isEmpty()){
			Element identificacao = doc_text.createElement("Identificacao");
			// The blank check trims, but the stored text is the raw input, so " 123 " is written
			// with its spaces.
			identificacao.setTextContent(content_inputs[0]);
			el_text.appendChild(identificacao);
			
			el_extended_text.appendChild(doc_extended_text.importNode(identificacao, true));
		}

		return new Node[]{ el_text, el_extended_text };
	}

	@Override
	public boolean isChildOf(Node location) {
		return "InfRequisicao".equals(location.getNodeName());
	}

}
