/*
 * Turns a service record into two request elements placed under InfRequisicao. values[6] is a
 * letter tax code translated to a number and written only to the extended tree as Tributacao,
 * where TcItemServico later reads it back for CST. values[7] becomes CFPS in both trees.
 */
package com.evbenix.nfse.floripa.tags;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {

		if(values!= null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()){
			String cst = values[6];
			// For example "ST" becomes "4" and "G" becomes "14"; a code matching no branch is
			// written unchanged.
			if("T".equals(cst)){
				cst = "0";
			} else if ("H".equals(cst)){
				cst = "1";
			} else if ("ST".equals(cst)){
				cst = "4";
			} else if ("F".equals(cst) || "C".equals(cst)){
				cst = "12";
			} else if ("N".equals(cst) || "C".equals(cst)){
				cst = "13";
			} else if ("G".equals(cst)){
				cst = "14";
			}
			Element elTributacao = extendedDocument.createElement("Tributacao");
			elTributacao.setTextContent(cst);
			extendedParent.appendChild(elTributacao);
		}

		if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) {
			Element elCFPS = document.createElement("CFPS");
			elCFPS.setTextContent(values[7].trim());
			parent.appendChild(elCFPS);
			extendedParent.appendChild(extendedDocument.importNode(elCFPS, true));
		}
		// Returns the parents themselves, so the elements added here do not become a new context
		// for following records.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "InfRequisicao".equals(node.getNodeName());
	}

}
