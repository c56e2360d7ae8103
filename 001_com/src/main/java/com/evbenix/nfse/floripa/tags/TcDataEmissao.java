/*
 * Writes DataEmissao under InfRequisicao in both documents, keeping only the date part of the
 * input. Nothing is written when the value is missing or blank.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDataEmissao implements DependentType {

	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		if(content_inputs!= null && content_inputs.length > 0 && content_inputs[0] != null && !content_inputs[0].trim().isEmpty()){
			String data = content_inputs[0].trim();
			Element dataEmissao = doc_text.createElement("DataEmissao");
			// Keeps only the date part, dropping the time after 'T' when present
			int fimData = data.indexOf('T');
			// Example: the input "  abcTdef " trims to "abcTdef" and is stored as "abc". Input
			// without a 'T' is kept whole after trimming.
			dataEmissao.setTextContent(fimData >= 0 ? data.substring(0, fimData) : data);
			el_text.appendChild(dataEmissao);
			el_extended_text.appendChild(doc_extended_text.importNode(dataEmissao, true));
		}
		return new Node[]{ el_text, el_extended_text };
	}

	@Override
	public boolean isChildOf(Node location) {
		return "InfRequisicao".equals(location.getNodeName());
	}

}
