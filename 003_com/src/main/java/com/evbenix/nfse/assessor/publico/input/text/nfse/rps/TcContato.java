/*
 * Appends an EMAIL element to the note, holding only the text before the first semicolon of
 * args[1], so "a@x;b@y" gives "a@x". When args[1] is missing or blank, the element is still added,
 * but empty. The nfse node is left untouched.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {
		
		Element email = notaDocument.createElement("EMAIL");    		
		if (args != null && args.length > 1 && args[1] != null&& !args[1].trim().isEmpty()) {
			email.setTextContent(args[1].split(";")[0]);
		} 
		
		nota.appendChild(email);
		
		return new Node[] { nfse, nota };		
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
