/*
 * Writes the gross amount, deductions and rate to both XML trees, building each in the primary
 * document and importing a deep copy into the extended one. All three elements are emitted even
 * when their input is missing. Deductions default to 0.00, and the other two are left empty.
 */
package com.evbenix.nfse.siappa.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elValorBruto 	= document.createElement("ws_001_in_nfse_valor_bruto");
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elValorBruto.setTextContent(values[0]);
		}
		parent.appendChild(elValorBruto);
		extendedParent.appendChild(extendedDocument.importNode(elValorBruto, true));
		
		Element elValorDeducao 	= document.createElement("ws_001_in_nfse_valor_deducoes");
		elValorDeducao.setTextContent("0.00");
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elValorDeducao.setTextContent(values[1]);
		}
		parent.appendChild(elValorDeducao);
		extendedParent.appendChild(extendedDocument.importNode(elValorDeducao, true));
		
		Element elAliquota 	= document.createElement("ws_001_in_nfse_aliquota_aplicada");
		// The thirteenth value is a fraction scaled to a percentage: "0.05" times 100 gives 5.00,
		// which Double.toString renders as "5.0". A non-numeric value throws NumberFormatException
		// from BigDecimal before the element is appended.
		if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
		}
		parent.appendChild(elAliquota);
		extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
		
		return new Node[]{ parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Sdt_ws_001_in_gera_nfse_x_pnfse".equals(node.getNodeName());
	}

}
