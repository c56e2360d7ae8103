package com.evbenix.sped.input.text.email.types;

import com.evbenix.sped.input.text.types.intf.DocumentRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Registro A do pedido de e-mail: abre um pedido; o campo é o CNPJ do emitente, gravado no
 * atributo emitente do elemento raiz.
 */
public class A implements DocumentRecord {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element root = document.createElement("root");
		if (values.length > 0 && values[0] != null) {
			root.setAttribute("emitente", values[0]);
		}
		return new Node[] { root, extendedDocument.importNode(root, true) };
	}

	@Override
	public boolean isChildOf(Node node) {
		return node.getNodeType() == Node.DOCUMENT_NODE;
	}
}
