/*
 * Builds the Contato element of a GINFES RPS Tomador from a phone, an email and an area code, and
 * appends a copy of it to an extended document. The main document gets the first address of the
 * email list, while the extended copy gets the full list.
 */
package com.evbenix.nfse.ginfes.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TcContato implements DependentType {

	/**
	 * Ties this type to a parent node named Tomador.
	 */
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}
	
	
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// If either parent is missing, nothing is built and both parents come back unchanged.
		if((parent == null) || (extendedParent == null)) { 
			return new Node[] {parent, extendedParent}; 
		}
		
		Element contatoTomador = document.createElement("Contato");
		
		// A blank or missing values[0] means no Telefone is written, and the area code in
		// values[2] is then ignored as well.
		if((values != null) && (values.length > 0) && (values[0] != null) && !values[0].trim().isEmpty()) {
			Element telefoneTomador = document.createElement("Telefone");
			telefoneTomador.setTextContent(values[0]);
			contatoTomador.appendChild(telefoneTomador);
			
			if((values != null) && (values.length > 2) && (values[2] != null) && !values[2].trim().isEmpty()) {
				String ddd = values[2];
				String telefone = values[0];
				String dddTelefone = ddd + telefone;
				// Left-pads the area code plus number to eleven digits; for example, "11" plus
				// "5555555" gives "115555555", which becomes "00115555555".
				if(dddTelefone.length() < 11) {
					dddTelefone = "00000000000".substring(0, 11-dddTelefone.length()) + dddTelefone;	
				}
				telefoneTomador.setTextContent(dddTelefone);
			}
			
		}
		
		if((values != null) && (values.length > 1) && (values[1] != null) && !values[1].trim().isEmpty()) {
			Element emailTomador = document.createElement("Email");
			// Only the first entry of a semicolon-separated list goes into the main document, so
			// "a@x;b@y" yields "a@x".
			emailTomador.setTextContent(values[1].split(";")[0]);
			contatoTomador.appendChild(emailTomador);
		}
		
		
		parent.appendChild(contatoTomador);
		
		// The copy must be imported so that it belongs to the extended document before it is
		// edited and appended there.
		Node extendedContato = extendedDocument.importNode(contatoTomador, true);
		
			//Atualiza o email no documento estendido
		if((values != null) && (values.length > 1) && (values[1] != null) && !values[1].isEmpty()) {
			NodeList lista = ((Element)extendedContato).getElementsByTagName("Email");
			if((lista != null) && (lista.getLength() > 0)) {
				lista.item(0).setTextContent(values[1]);
			}
		}
		
		extendedParent.appendChild(extendedContato);
		
		
		return new Node[] {parent, extendedParent};
	}

}
