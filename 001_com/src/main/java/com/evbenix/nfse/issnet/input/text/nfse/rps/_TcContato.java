/*
 * Builds tc:Contato from field 0 (telephone) and field 1 (e-mail), adding each child only when
 * TypeUtils.createElement returns one, so an absent field leaves no empty tag.
 */
package com.evbenix.nfse.issnet.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Record O: tc:Contato (telephone and e-mail) of the taker, under tc:Tomador.
 */
public class _TcContato implements AbstractType {

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		Element element = document.createElement("tc:Contato");
		add(element, TypeUtils.createElement("tc:Telefone", document, values, 0));
		add(element, TypeUtils.createElement("tc:Email", document, values, 1));
		return new Node[] { element, extendedDocument.importNode(element, true) };
	}

	/**
	 * Null children are skipped, which is how an empty field is dropped. Child order follows the
	 * call order: telephone before e-mail.
	 */
	private static void add(Element parent, Element child) {
		if (child != null) {
			parent.appendChild(child);
		}
	}

	@Override
	public boolean isChildOf(Node node) {
		return "tc:Tomador".equals(node.getNodeName());
	}
}
