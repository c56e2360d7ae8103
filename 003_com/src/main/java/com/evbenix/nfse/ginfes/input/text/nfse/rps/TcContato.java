/*
 * Builds a Contato element from up to three text values (phone, email, area code) and attaches it
 * under a Tomador node. One copy goes into the presentation tree and an imported copy goes into
 * the storage tree. The two copies differ only in Email: presentation keeps the first
 * semicolon-separated address, and storage keeps the full value.
 */
package com.evbenix.nfse.ginfes.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TcContato implements DependentType {

	@Override
	public Node[] genNodes(Node nodeApresentacao, Node nodeArmazenamento, Document docApresentacao, Document docArmazenamento, String... values) {
		// If either parent is missing, nothing is built and both nodes are returned unchanged.
		if(nodeApresentacao == null ||  nodeArmazenamento == null) return new Node[]{nodeApresentacao, nodeArmazenamento};
		Element tcContato1 = docApresentacao.createElement("Contato");
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element telefone1 = docApresentacao.createElement("Telefone");
			telefone1.setTextContent(values[0]);
			tcContato1.appendChild(telefone1);
			
			if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
				// Example: area code 11 and phone 98765432 join to 1198765432, which is
				// left-padded with zeros to 01198765432. The padding is skipped when the phone
				// already starts with the area code or the joined string exceeds 11 characters.
				String dddTelefone = values[2] + values[0];
				if(!values[0].startsWith(values[2]) && dddTelefone.length() <= 11)
					telefone1.setTextContent("00000000000".substring(0, 11 - dddTelefone.length()) + dddTelefone);
			}
		}

		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element email1 = docApresentacao.createElement("Email");
			// Only the first entry of a list such as a@x;b@y goes into the presentation copy.
			email1.setTextContent(values[1].split(";")[0]);
			tcContato1.appendChild(email1);
		}
		nodeApresentacao.appendChild(tcContato1);
		// importNode deep-copies the finished element into the storage document, so editing the
		// copy below leaves the presentation tree untouched.
		Node tcContato2 = docArmazenamento.importNode(tcContato1, true);
		
		// The storage copy gets the full, unsplit email value back in its Email element.
		if(values != null && values.length > 1 && values[1] != null && !values[1].isEmpty()) {
			NodeList emailsTcContato2 = ((Element)tcContato2).getElementsByTagName("Email");
			if(emailsTcContato2 != null && emailsTcContato2.getLength() > 0) 
				emailsTcContato2.item(0).setTextContent(values[1]);
		}
		nodeArmazenamento.appendChild(tcContato2);
		return new Node[]{nodeApresentacao, nodeArmazenamento};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Tomador".equals(node.getNodeName());
	}
}
