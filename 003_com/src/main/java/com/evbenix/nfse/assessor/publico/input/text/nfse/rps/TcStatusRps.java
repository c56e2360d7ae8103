/*
 * Writes args[0] unchanged into a SITUACAO element in the nfse node, with a deep copy in the note.
 * A missing or blank status still adds the element, left empty.
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcStatusRps implements DependentType {

	@Override
	public Node[] genNodes(Node nfse, Node nota,Document nfseDocument, Document notaDocument, String... args) {
    	
		Element situacao = nfseDocument.createElement("SITUACAO");
		if (args != null && args.length > 0 && args[0] != null && !args[0].trim().isEmpty()) {
			situacao.setTextContent(args[0]);	
		}        	
     	nfse.appendChild(situacao);
     	nota.appendChild(notaDocument.importNode(situacao, true));
    	      
		return new Node[]{nfse, nota};
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "NOTA".equals(parent.getNodeName());
	}

}
