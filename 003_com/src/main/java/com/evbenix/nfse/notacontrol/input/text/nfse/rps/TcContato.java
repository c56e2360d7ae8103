/*
 * Adds the customer's contact elements under an nfd node: phone from values[0], fax from values[6]
 * and email from values[1], each only when that value is present and not blank. Every element is
 * built in xmlDocument and appended to nfdNode, then deep-imported into nodeCopy and appended to
 * nfdCopy, so both trees stay in step. The same pair of nodes it received is returned.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcContatos           ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcContato implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		// Only parents named nfd accept these elements.
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		// Append order fixes the element order as fonetomador, faxtomador, emailtomador, even
		// though fax is read from index 6 before email at index 1.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elementFoneTomador = xmlDocument.createElement("fonetomador");
			elementFoneTomador.setTextContent(values[0]);
			nfdNode.appendChild(elementFoneTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementFoneTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elementFaxTomador = xmlDocument.createElement("faxtomador");
			elementFaxTomador.setTextContent(values[6]);
			nfdNode.appendChild(elementFaxTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementFaxTomador, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elementEmailTomador = xmlDocument.createElement("emailtomador");
			elementEmailTomador.setTextContent(values[1]);
			nfdNode.appendChild(elementEmailTomador);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementEmailTomador, true)); //true indica cópia profunda
		}
		return new Node[] {nfdNode, nfdCopy};
	}
	
}
