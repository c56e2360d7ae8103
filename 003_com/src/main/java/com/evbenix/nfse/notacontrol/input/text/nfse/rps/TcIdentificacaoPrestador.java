/*
 * Adds the issuer's municipal registration, taken from values[1], as inscricaomunicipalemissor
 * under nfd in both the main and copy trees. values[0] is not read.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcIdentificacao      ********************
 ************      Prestador                                                   ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcIdentificacaoPrestador implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		// Nothing is appended when values is null, has fewer than two entries, or values[1] is
		// null or blank. The received pair is then returned unchanged.
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elementInscricaoMunicipal = xmlDocument.createElement("inscricaomunicipalemissor");
			elementInscricaoMunicipal.setTextContent(values[1]);
			nfdNode.appendChild(elementInscricaoMunicipal);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementInscricaoMunicipal, true)); //true indica cópia profunda
		}
		return new Node[] {nfdNode, nfdCopy};
	}

}
