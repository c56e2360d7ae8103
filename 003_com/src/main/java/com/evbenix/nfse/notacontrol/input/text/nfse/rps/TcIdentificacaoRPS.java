/*
 * Adds the RPS number (values[0]) as numeronfd and the series (values[1]) as codseriedocumento
 * under nfd. Each is mirrored into the copy tree and skipped when missing or blank.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcIdentificacaoRPS   ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcIdentificacaoRPS implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node xmlNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elementNumeroRPS = xmlDocument.createElement("numeronfd");
			elementNumeroRPS.setTextContent(values[0]);
			// numeronfd always precedes codseriedocumento when both exist; a blank number with a
			// present series gives only the series element.
			xmlNode.appendChild(elementNumeroRPS);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementNumeroRPS, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			Element elementSeriePrestacao = xmlDocument.createElement("codseriedocumento");
			elementSeriePrestacao.setTextContent(values[1]);
			xmlNode.appendChild(elementSeriePrestacao);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementSeriePrestacao, true)); //true indica cópia profunda
		}
		return new Node[] {xmlNode, nfdCopy};
	}

}
