/*
 * Adds a Contato element under the Tomador node, with Telefone taken from values[0] and Email from
 * values[1]. A field that is missing, null or blank is left out. The element is built in the main
 * document, and a deep copy goes under the extended parent. The same parents are returned, so
 * later records attach at the same place.
 */
package com.evbenix.nfse.tecnos.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcContatoTomador implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, 
			String... values) {
		
		Element elContato = document.createElement("Contato");
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
		{			
			Element elTelefone = document.createElement("Telefone");
			elTelefone.setTextContent(values[0]);
			elContato.appendChild(elTelefone);
		}		
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
        {
			Element elEmail = document.createElement("Email");        	
			elEmail.setTextContent(values[1]);
			elContato.appendChild(elEmail);
		}

        // Contato is appended even when both fields were skipped, in which case it stays empty.
        parent.appendChild(elContato);
        extendedParent.appendChild(extendedDocument.importNode(elContato, true));

        return new Node[]{parent, extendedParent};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}
	
}
