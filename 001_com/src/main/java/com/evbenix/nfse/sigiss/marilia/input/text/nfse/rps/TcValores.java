/*
 * Turns a record's monetary fields into elements under the RPS node, each written once into the
 * main document and once as an imported copy into the extended document. Values are read by fixed
 * position: 0 valor, 2 pis, 3 cofins, 4 inss, 5 irrf, 6 csll, 11 base and 12 aliquota_simples.
 * Each is skipped when it is null, blank or beyond the array. Decimal points are turned into
 * commas, and IssRetido from position 7 goes only to the extended document.
 */
package com.evbenix.nfse.sigiss.marilia.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The Class TcValores.
 */
public class TcValores implements DependentType {

	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		
		
		//aliquota_simples
		if(values != null && values.length > 12 && values[12] != null && !(values[12].trim().isEmpty())) {
			// The rate is taken as a fraction and scaled to a percentage: "0.05" becomes 5.00, its
			// double prints as "5.0" and the text becomes "5,0"; a non-numeric value throws
			// NumberFormatException.
			BigDecimal valor = new BigDecimal(values[12]);
			
			valor = valor.multiply(new BigDecimal(100));
			
			Element elAliquota = document.createElement("aliquota_simples");
			
			// Double.toString switches to exponent form for very small or large values, so
			// 0.000001 ends up as "1,0E-4".
			elAliquota.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
			
			parent.appendChild(elAliquota);
			
			// importNode makes a deep copy owned by the extended document, since a node created by
			// one document cannot be appended into another.
			extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));			
		}
		
		
		if(values != null && values.length > 0 && values[0] != null && !(values[0].trim().isEmpty())) {
			Element elValorServico = document.createElement("valor");
			// The text is used as given apart from the separator, so "150.75" becomes "150,75"; no
			// number parsing or rounding happens here.
			elValorServico.setTextContent(values[0].replaceAll("[.]", ","));			
			parent.appendChild(elValorServico);
			extendedParent.appendChild(extendedDocument.importNode(elValorServico, true));			
		}
		
		
		if(values != null && values.length > 11 && values[11] != null && !(values[11].trim().isEmpty())) {
			Element elValorBase = document.createElement("base");
			elValorBase.setTextContent(values[11].replaceAll("[.]", ","));			
			parent.appendChild(elValorBase);
			extendedParent.appendChild(extendedDocument.importNode(elValorBase, true));			
		}
		
		
		if(values != null && values.length > 2 && values[2] != null && !(values[2].trim().isEmpty())) {
			Element elValorPis = document.createElement("pis");
			elValorPis.setTextContent(values[2].replaceAll("[.]", ","));			
			parent.appendChild(elValorPis);
			extendedParent.appendChild(extendedDocument.importNode(elValorPis, true));			
		}
		
		
		if(values != null && values.length > 3 && values[3] != null && !(values[3].trim().isEmpty())) {
			Element elValorCofins = document.createElement("cofins");
			elValorCofins.setTextContent(values[3].replaceAll("[.]", ","));			
			parent.appendChild(elValorCofins);
			extendedParent.appendChild(extendedDocument.importNode(elValorCofins, true));			
		}
		
		
		if(values != null && values.length > 4 && values[4] != null && !(values[4].trim().isEmpty())) {
			Element elValorInss = document.createElement("inss");
			elValorInss.setTextContent(values[4].replaceAll("[.]", ","));			
			parent.appendChild(elValorInss);
			extendedParent.appendChild(extendedDocument.importNode(elValorInss, true));			
		}
		
		
		if(values != null && values.length > 5 && values[5] != null && !(values[5].trim().isEmpty())) {
			Element elValorIrrf = document.createElement("irrf");
			elValorIrrf.setTextContent(values[5].replaceAll("[.]", ","));			
			parent.appendChild(elValorIrrf);
			extendedParent.appendChild(extendedDocument.importNode(elValorIrrf, true));			
		}
		
		
		if(values != null && values.length > 6 && values[6] != null && !(values[6].trim().isEmpty())) {
			Element elValorCsll = document.createElement("csll");			
			elValorCsll.setTextContent(values[6].replaceAll("[.]", ","));		
			parent.appendChild(elValorCsll);
			extendedParent.appendChild(extendedDocument.importNode(elValorCsll, true));			
		}		
		
		
		// Written only into the extended document, using the text at position 7 as it is.
		Element elIssRetido = extendedDocument.createElement("IssRetido");
		elIssRetido.setTextContent(values[7]);
		extendedParent.appendChild(elIssRetido);
		
		
		return new Node[] {parent, extendedParent};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
}
