/*
 * Builds a p1:Contato element with an optional telephone and e-mail and appends it under the
 * parent, even when it has no children, then appends a deep copy under the extended parent.
 * values[0] is the telephone, values[1] a semicolon-separated e-mail list and values[2] an area
 * code. The copy is taken after the telephone is rewritten, so both documents carry the same
 * number. Nothing is built when either parent is null.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		if (parent != null && extendedParent != null) {
			Element contatoTomador = document.createElement("p1:Contato");
			Element telefoneTomador = document.createElement("p1:Telefone");
			if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
				telefoneTomador.setTextContent(values[0]);
				contatoTomador.appendChild(telefoneTomador);
			}
			if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
				Element emailTomador = document.createElement("p1:Email");
				// no documento principal vai apenas o primeiro e-mail da lista
				emailTomador.setTextContent(values[1].split(";")[0]);
				contatoTomador.appendChild(emailTomador);
			}

			// prefixa o DDD (com zero a esquerda) aos ultimos 8 digitos do telefone
			if (values != null && values.length > 2 && values[2] != null && !values[2].isEmpty()) {
				String ddd = values[2];
				// A two-digit code gets a leading zero, so "11" becomes "011"; a code of any other
				// length is used as given.
				if (ddd.length() == 2) ddd = "0" + ddd;

				String telefone = telefoneTomador.getTextContent();
				if (telefone != null && !telefone.isEmpty()) {
					// Keeps at most the last 8 characters: "912345678" with code "11" becomes
					// "01112345678", while a shorter number such as "1234" is kept whole because
					// the start index is clamped to 0.
					telefone = telefone.substring(Math.max(0, telefone.length() - 8));

					telefoneTomador.setTextContent(ddd + telefone);
				}
			}

			parent.appendChild(contatoTomador);
			Node extendedContato = extendedDocument.importNode(contatoTomador, true);

			// no documento estendido o e-mail fica com a lista completa
			if (values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
				NodeList lista = ((Element)extendedContato).getElementsByTagName("p1:Email");
				if (lista != null && lista.getLength() > 0) {
					lista.item(0).setTextContent(values[1]);
				}
			}

			extendedParent.appendChild(extendedContato);
		}
		return new Node[] {parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "p1:Tomador".equals(node.getNodeName());
	}

}
