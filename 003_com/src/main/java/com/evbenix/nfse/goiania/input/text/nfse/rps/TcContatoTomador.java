/*
 * Builds a Contato element for a Tomador from the telephone (params[0]) and e-mail (params[1])
 * values, adding each only when it is non-blank. The element is built in the source document and
 * appended there, and an imported deep copy is appended to the target parent, so both trees match.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node from, Node to, Document docFrom, Document docTo, String... params) {
		Element contato = docFrom.createElement("Contato");
		
		// Blankness is tested on the trimmed value but the untrimmed text is written; an empty
		// Contato is still appended when both values are blank.
		if (params != null && params.length > 0 && params[0] != null && !params[0].trim().isEmpty()) {
			Element telefone = docFrom.createElement("Telefone");
			telefone.setTextContent(params[0]);
			contato.appendChild(telefone);
		}
		
		if (params != null && params.length > 1 && params[1] != null && !params[1].trim().isEmpty()) {
			Element email = docFrom.createElement("Email");
			email.setTextContent(params[1]);
			contato.appendChild(email);
		}

		from.appendChild(contato);
		to.appendChild(docTo.importNode(contato, true));
		
		// Returns the Tomador parents, not the new Contato.
		return new Node[] { from, to };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "Tomador".equals(parent.getNodeName());
	}

}
