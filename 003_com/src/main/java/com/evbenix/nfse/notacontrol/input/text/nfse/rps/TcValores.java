/*
 * Adds tax amount elements under nfd: pis (values[2]), cofins (values[3]), csll (values[6]), irrf
 * (values[5]) and inss (values[4]). Each has its decimal points turned into commas and is mirrored
 * into the copy tree. values[7] goes only to the copy, as IssRetido, where TcItemServico later
 * looks it up to set impostoretido. That lookup only succeeds when this type runs before the
 * service items are built.
 */
package com.evbenix.nfse.notacontrol.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 **************************************************************************************************
 ************                                                                  ********************
 ************ Reponsável por Gerar as informações do Node TcValores            ********************
 ************                                                                  ********************
 ************                                                                  ********************
 **************************************************************************************************
**/
public class TcValores implements DependentType {

	@Override
	public boolean isChildOf(Node node) {
		return "nfd".equals(node.getNodeName());
	}

	@Override
	public Node[] genNodes(Node nfdNode, Node nfdCopy, Document xmlDocument, Document nodeCopy, String... values) {
		// Each amount is written only when present and non-blank; indexes 0 and 1 are never read.
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			Element elementValorPis = xmlDocument.createElement("pis");
			// For example, 123.45 is written as 123,45; the text is otherwise untouched, so
			// surrounding spaces remain.
			elementValorPis.setTextContent(values[2].replaceAll("[.]", ","));
			nfdNode.appendChild(elementValorPis);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementValorPis, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Element elementValorCofins = xmlDocument.createElement("cofins");
			elementValorCofins.setTextContent(values[3].replaceAll("[.]", ","));
			nfdNode.appendChild(elementValorCofins);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementValorCofins, true)); //true indica cópia profunda
		}
		// Output order is pis, cofins, csll, irrf, inss, which differs from the index order 2, 3,
		// 6, 5, 4.
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elementValorCsll = xmlDocument.createElement("csll");
			elementValorCsll.setTextContent(values[6].replaceAll("[.]", ","));
			nfdNode.appendChild(elementValorCsll);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementValorCsll, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elementValorIr = xmlDocument.createElement("irrf");
			elementValorIr.setTextContent(values[5].replaceAll("[.]", ","));
			nfdNode.appendChild(elementValorIr);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementValorIr, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elementValorInss = xmlDocument.createElement("inss");
			elementValorInss.setTextContent(values[4].replaceAll("[.]", ","));
			nfdNode.appendChild(elementValorInss);
			
			//Copia o elemento para notaCopy
			nfdCopy.appendChild(nodeCopy.importNode(elementValorInss, true)); //true indica cópia profunda
		}
		if (values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			//IssRetido vai apenas para notaCopy
			Element elementIssRetido = nodeCopy.createElement("IssRetido");
			elementIssRetido.setTextContent(values[7]);
			nfdCopy.appendChild(elementIssRetido);
		}
		return new Node[] {nfdNode, nfdCopy};
	}
}
