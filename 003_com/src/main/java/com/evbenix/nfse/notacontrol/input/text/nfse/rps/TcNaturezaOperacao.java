/*
 * Translates the operation-nature code in values[0] into this layout's codnaturezaoperacao value.
 * It adds the result under nfd in the main and copy trees.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcNaturezaOperacao   ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcNaturezaOperacao implements DependentType{

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		// A missing, null or blank code adds no element at all.
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			// The default 0 covers any non-blank code not listed below, so an unknown code still
			// produces the element.
			String naturezaOperacao = "0";
			// Mapping after trim: 1 or 2 to 1, 3 to 2, 4 to 3, 109 to 4, 5 or 6 to 5, 10 to 6. For
			// example, input " 6 " trims to 6 and yields 5.
			if ("1".equals(values[0].trim()) || "2".equals(values[0].trim())) {
				naturezaOperacao = "1";
			}else if ("3".equals(values[0].trim())) {
				naturezaOperacao = "2";
			}else if ("4".equals(values[0].trim())) {
				naturezaOperacao = "3";
			}else if ("109".equals(values[0].trim())) {
				naturezaOperacao = "4";
			}else if ("5".equals(values[0].trim()) || "6".equals(values[0].trim())) {
				naturezaOperacao = "5";
			}else if ("10".equals(values[0].trim())) {
				naturezaOperacao = "6";
			}
			Element elementNatureza = xmlDocument.createElement("codnaturezaoperacao");
			elementNatureza.setTextContent(naturezaOperacao);
			nfdNode.appendChild(elementNatureza);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementNatureza, true)); //true indica cópia profunda
		}
		return new Node[] {nfdNode, nfdCopy};
	}

}
