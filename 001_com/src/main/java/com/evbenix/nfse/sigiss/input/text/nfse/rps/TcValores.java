/*
 * Turns a positional array of monetary values into child elements of both the main and extended
 * parents under "DescricaoRps". Each field is read from a fixed index: 0 valor, 2 pis, 3 cofins, 4
 * inss, 5 irrf, 6 csll, 9 retencao_iss, 11 base, 12 aliquota_simples. Every decimal point is
 * written as a comma. Append order decides element order in the output.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	public Node[] genNodes(Node parent, Node extendedParent,
			Document document, Document extendedDocument, String... values) {
		
		// The rate is scaled by 100, so "0.05" becomes 5.00, doubleValue gives 5.0 and the text is
		// "5,0"; a non-numeric value makes the BigDecimal constructor throw NumberFormatException.
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[12]);
			
			valor = valor.multiply(new BigDecimal(100));
			
			Element elAliquota = document.createElement("aliquota_simples");
			// The regex "[.]" matches only a literal dot, whereas a bare "." would replace every
			// character.
			elAliquota.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
			parent.appendChild(elAliquota);
			extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
		}
		
		
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element elValorServico = document.createElement("valor");
			// The value is copied as given except for the separator, so "1500.75" is written as
			// "1500,75" with no rounding or trimming.
			elValorServico.setTextContent(values[0].replaceAll("[.]", ","));
			parent.appendChild(elValorServico);
			extendedParent.appendChild(extendedDocument.importNode(elValorServico, true));
		}
		
		// Checks each index against the array length so that a shorter array just skips the field
		// instead of throwing.
		if(values != null && values.length > 11 && values[11] != null && !values[11].trim().isEmpty()) {
			Element elValorBase = document.createElement("base");
			elValorBase.setTextContent(values[11].replaceAll("[.]", ","));
			parent.appendChild(elValorBase);
			extendedParent.appendChild(extendedDocument.importNode(elValorBase, true));
		}
		
		if(values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			
			Element elValorIssRetido = document.createElement("retencao_iss");
			elValorIssRetido.setTextContent(values[9].replaceAll("[.]", ","));
			parent.appendChild(elValorIssRetido);
			extendedParent.appendChild(extendedDocument.importNode(elValorIssRetido, true));
		}
		
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			
			Element elPis = document.createElement("pis");
			elPis.setTextContent(values[2].replaceAll("[.]", ","));
			parent.appendChild(elPis);
			extendedParent.appendChild(extendedDocument.importNode(elPis, true));
		}
		
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			
			Element elCofins = document.createElement("cofins");
			elCofins.setTextContent(values[3].replaceAll("[.]", ","));
			parent.appendChild(elCofins);
			extendedParent.appendChild(extendedDocument.importNode(elCofins, true));
		}
		
		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			Element elInss = document.createElement("inss");
			elInss.setTextContent(values[4].replaceAll("[.]", ","));
			parent.appendChild(elInss);
			extendedParent.appendChild(extendedDocument.importNode(elInss, true));
		}
		
		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			Element elIr = document.createElement("irrf");
			elIr.setTextContent(values[5].replaceAll("[.]", ","));
			parent.appendChild(elIr);
			extendedParent.appendChild(extendedDocument.importNode(elIr, true));
		}
		
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			Element elCsll = document.createElement("csll");
			elCsll.setTextContent(values[6].replaceAll("[.]", ","));
			parent.appendChild(elCsll);
			extendedParent.appendChild(extendedDocument.importNode(elCsll, true));
		}
		
		// Unlike the guarded fields, IssRetido is always written, only to the extended document,
		// from values[7] without a length or blank check, so callers must pass at least eight
		// values.
		Element elIssRetido = extendedDocument.createElement("IssRetido");
		elIssRetido.setTextContent(values[7]);
		extendedParent.appendChild(elIssRetido);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
}
