package com.evbenix.sped.input.text.impressao.types;

import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Registro A do pedido de impressão: abre um pedido; o campo é o CNPJ do emitente, gravado no
 * atributo emitente do elemento impressao.
 */
public class A implements DocumentRecord {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element impressao = document.createElement("impressao");
		if (values.length > 0 && values[0] != null) {
			impressao.setAttribute("emitente", values[0]);
		}
		return new Node[] { impressao, extendedDocument.importNode(impressao, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeType() == Node.DOCUMENT_NODE;
	}
}
