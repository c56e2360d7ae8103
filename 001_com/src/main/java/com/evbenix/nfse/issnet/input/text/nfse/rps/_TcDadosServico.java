/*
 * Collects the five service fields into tc:Servico, adding a child only when createElement returns
 * one. It returns the element with its imported copy. tc:Valores is not built here; record K
 * places it ahead of the children created below.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record J: tc:Servico under tc:InfRps, with the service item, CNAE, municipal tax code,
 * description and the municipality of the service (field 4); record K puts tc:Valores first in
 * it.
 */
public class _TcDadosServico implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element element = document.createElement("tc:Servico");
		// Call order is child order. An empty field 1 just leaves tc:CodigoCnae out, and the later
		// tags keep their fields; for example, field 4 still becomes tc:MunicipioPrestacaoServico.
		add(element, TypeUtils.createElement("tc:ItemListaServico", document, values, 0));
		add(element, TypeUtils.createElement("tc:CodigoCnae", document, values, 1));
		add(element, TypeUtils.createElement("tc:CodigoTributacaoMunicipio", document, values, 2));
		add(element, TypeUtils.createElement("tc:Discriminacao", document, values, 3));
		add(element, TypeUtils.createElement("tc:MunicipioPrestacaoServico", document, values, 4));
		return new Node[] { element, extendedDocument.importNode(element, true) };
	}

	private static void add(Element parent, Element child) {
		if (child != null) {
			parent.appendChild(child);
		}
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:InfRps".equals(node.getNodeName());
	}
}
