/*
 * Adds a tributadonomunicipio element under nfd from values[6], translating code Z1 to "True" and
 * Z2 to "False". The element goes into both the main tree and its copy.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcDadosServico       ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcDadosServico implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}


	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		// A null, blank or missing values[6] adds nothing, and the received pair is returned
		// unchanged.
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elementTributadoNoMunicipio = xmlDocument.createElement("tributadonomunicipio");
			if ("Z1".equals(values[6])) {
				elementTributadoNoMunicipio.setTextContent("True");
			}else if ("Z2".equals(values[6])) {
				elementTributadoNoMunicipio.setTextContent("False");
			}
			// The element is appended to the main tree first, then imported so the copy gets an
			// identical element owned by nodeCopy.
			nfdNode.appendChild(elementTributadoNoMunicipio);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementTributadoNoMunicipio, true)); //true indica cópia profunda
		}
		return new Node[] {nfdNode, nfdCopy};
	}
}
