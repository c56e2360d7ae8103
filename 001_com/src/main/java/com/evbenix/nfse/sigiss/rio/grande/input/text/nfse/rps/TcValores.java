/*
 * Writes the Simples rate (field 12), service value (field 0) and tax base (field 11) under the
 * RPS description. Each is added only when its field is present and not blank, with dots replaced
 * by commas. Each is mirrored into the extended tree by import. The extended tree also gets
 * IssRetido from field 7.
 */
package com.evbenix.nfse.sigiss.rio.grande.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node parentExtend, Document doc, Document docExtend, String... values) {
		
		if( (values != null) && (values.length > 12) && (values[12] != null) && (!values[12].trim().isEmpty()) ){
			// rate comes as a fraction and is sent as a percentage
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			
			Element elAliquota = doc.createElement("aliquota_simples");
			elAliquota.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
			parent.appendChild(elAliquota);
			parentExtend.appendChild(docExtend.importNode(elAliquota, true));
		}
		
		
		if( (values != null) && (values.length > 0) && (values[0] != null) && (!values[0].trim().isEmpty()) ){
			Element elValorServico = doc.createElement("valor");
			// Only the dot is swapped, with no rounding, so "1500.50" becomes "1500,50".
			elValorServico.setTextContent(values[0].replaceAll("[.]", ","));
			parent.appendChild(elValorServico);
			parentExtend.appendChild(docExtend.importNode(elValorServico, true));
		}
		
		if( (values != null) && (values.length > 11) && (values[11] != null) && (!values[11].trim().isEmpty()) ){
			Element elValorBase = doc.createElement("base");
			elValorBase.setTextContent(values[11].replaceAll("[.]", ","));
			parent.appendChild(elValorBase);
			parentExtend.appendChild(docExtend.importNode(elValorBase, true));
		}
		
		Element elIssRetido = docExtend.createElement("IssRetido");
		// IssRetido goes only to the extended tree, carrying field 7's text exactly as received.
		elIssRetido.setTextContent(values[7]);
		parentExtend.appendChild(elIssRetido);
		
		return new Node[]{parent, parentExtend};
	}

	@Override
	public boolean isChildOf(Node node) {
		return "DescricaoRps".equals(node.getNodeName());
	}
	
}
