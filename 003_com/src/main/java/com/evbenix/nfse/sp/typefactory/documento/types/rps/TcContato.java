package com.evbenix.nfse.sp.typefactory.documento.types.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node parentDestino, Document doc,Document docDestino, String... campos) {
		// Nothing is added when campos[1] is missing or empty.
		if(campos.length > 1 && (campos[1] != null)  && (!campos[1].equals("")) ){
			Element email = doc.createElement("EmailTomador");			
			// Only the first ";"-separated address goes into doc, while the copy keeps the whole
			// field. For example, "a@x;b@y" gives "a@x" and "a@x;b@y".
			String content = campos[1].split(";")[0];
			email.setTextContent(content);
			parent.appendChild(email);		
			Node emailDestino = docDestino.importNode(email, true);
			emailDestino.setTextContent(campos[1]);
			parentDestino.appendChild(emailDestino);
		}
		return new Node[] {parent,parentDestino};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "RPS".equals(parent.getNodeName());
	}

}
