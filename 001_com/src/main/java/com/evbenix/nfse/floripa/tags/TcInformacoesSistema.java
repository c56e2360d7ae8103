/*
 * Adds system information under InfRequisicao to both documents: a Versao element with the fixed
 * text "2.0" and an empty TipoSistema element. The inputs are ignored.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcInformacoesSistema implements DependentType {

	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		Element versao = doc_text.createElement("Versao");
			versao.setTextContent("2.0");
			
			el_text.appendChild(versao);
			// Each element is created in doc_text and imported into doc_extended_text, because DOM
			// does not allow appending a node to a document other than its owner.
			el_extended_text.appendChild(doc_extended_text.importNode(versao, true));
			
			// TipoSistema:
			Element tipoSistema = doc_text.createElement("TipoSistema");
			// TipoSistema never gets text content, so it serializes as an empty element.
			el_text.appendChild(tipoSistema);
			el_extended_text.appendChild(doc_extended_text.importNode(tipoSistema, true));
			
		return new Node[]{ el_text, el_extended_text };
	}

	@Override
	public boolean isChildOf(Node location) {
		return "InfRequisicao".equals(location.getNodeName());
	}

}
