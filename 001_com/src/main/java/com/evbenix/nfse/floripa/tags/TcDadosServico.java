/*
 * Adds service data under InfRequisicao. The tributação value goes only into the extended
 * document, while CFPS is read from its own input index and attached through TypeUtils to the
 * parent nodes.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node el_text, Node el_extended_text,
			Document doc_text, Document doc_extended_text,
			String... content_inputs) {
		
		Element tributacao = TypeUtils.createElement(TagJ.TRIBUTACAO.getDescricao(), doc_extended_text, content_inputs, TagJ.TRIBUTACAO.getIndice());
		// Each null check lets that value be absent without adding an element. The two elements
		// are independent, so either can appear alone.
		if(tributacao != null){
			el_extended_text.appendChild(tributacao);
		}

		Element cfps = TypeUtils.createElement("CFPS", doc_text, content_inputs, TagJ.CODIGO_CFPS.getIndice());
		if(cfps != null){
			TypeUtils.addElementToParent(cfps, el_text, el_extended_text, doc_extended_text);
		}
		return new Node[]{el_text, el_extended_text};
	}

	@Override
	public boolean isChildOf(Node location) {
		return "InfRequisicao".equals(location.getNodeName());
	}

}
