/*
 * Builds the IssRetido and Valores elements of a service from positional values and places both at
 * the front of the parent Servico. Each element is written only when its value is present and not
 * blank. Values are copied as text, except the rate, which is turned from a fraction into a
 * percentage. Copies are deep-imported into the extended document in step with the main one.
 */
package com.evbenix.nfse.freire.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document,
			Document extendedDocument, String... values) {
		
		//IssRetido
		if(values!= null && values.length > 7 && values[7]!= null && !values[7].trim().isEmpty()) {
			Element elIssRetido = document.createElement("IssRetido");
			elIssRetido.setTextContent(values[7]);
			// Inserted before the first child, so IssRetido goes ahead of anything Servico already
			// holds, such as ItemListaServico.
			parent.insertBefore(elIssRetido, parent.getFirstChild());
			extendedParent.insertBefore(extendedDocument.importNode(elIssRetido, true), extendedParent.getFirstChild());
		}
		
		Element elValores = document.createElement("Valores");
		
		//ValorServicos
		if(values!= null && values.length > 0 && values[0]!= null && !values[0].trim().isEmpty()) {
			Element elValorServicos = document.createElement("ValorServicos");
			elValorServicos.setTextContent(values[0]);
			elValores.appendChild(elValorServicos);
		}
		
		//ValorDeducoes
		if(values!= null && values.length > 1 && values[1]!= null && !values[1].trim().isEmpty()) {
			Element elValorDeducoes = document.createElement("ValorDeducoes");
			elValorDeducoes.setTextContent(values[1]);
			elValores.appendChild(elValorDeducoes);
		}
		
		//ValorPis
		if(values!= null && values.length > 2 && values[2]!= null && !values[2].trim().isEmpty()) {
			Element elValorPis = document.createElement("ValorPis");
			elValorPis.setTextContent(values[2]);
			elValores.appendChild(elValorPis);
		}
		
		//ValorCofins
		if(values!= null && values.length > 3 && values[3]!= null && !values[3].trim().isEmpty()) {
			Element elValorCofins = document.createElement("ValorCofins");
			elValorCofins.setTextContent(values[3]);
			elValores.appendChild(elValorCofins);
		}
		
		//ValorInss
		if(values!= null && values.length > 4 && values[4]!= null && !values[4].trim().isEmpty()) {
			Element elValorInss = document.createElement("ValorInss");
			elValorInss.setTextContent(values[4]);
			elValores.appendChild(elValorInss);
		}
		
		//ValorIr
		if(values!= null && values.length > 5 && values[5]!= null && !values[5].trim().isEmpty()) {
			Element elValorIr = document.createElement("ValorIr");
			elValorIr.setTextContent(values[5]);
			elValores.appendChild(elValorIr);
		}
		
		//ValorCsll
		if(values!= null && values.length > 6 && values[6]!= null && !values[6].trim().isEmpty()) {
			Element elValorCsll = document.createElement("ValorCsll");
			elValorCsll.setTextContent(values[6]);
			elValores.appendChild(elValorCsll);
		}
		
		//OutrasRetencoes
		if(values!= null && values.length > 10 && values[10]!= null && !values[10].trim().isEmpty()) {
			Element elOutrasRetencoes = document.createElement("OutrasRetencoes");
			elOutrasRetencoes.setTextContent(values[10]);
			elValores.appendChild(elOutrasRetencoes);
		}
		
		//ValorIss
		if(values!= null && values.length > 8 && values[8]!= null && !values[8].trim().isEmpty()) {
			Element elValorIss = document.createElement("ValorIss");
			elValorIss.setTextContent(values[8]);
			elValores.appendChild(elValorIss);
		}
		
		//Aliquota (alíquota em porcentagem)
		if(values!= null && values.length > 12 && values[12]!= null && !values[12].trim().isEmpty()) {
			// A non-numeric value makes the BigDecimal constructor throw NumberFormatException.
			BigDecimal valor = new BigDecimal(values[12]);
			// Scales the fraction to a percentage: "0.05" times 100 gives 5.00.
			valor = valor.multiply(new BigDecimal(100));
			Element elAliquota = document.createElement("Aliquota");
			// Passing through double drops trailing zeros, so 5.00 is written as "5.0" and 2.500
			// as "2.5".
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
			elValores.appendChild(elAliquota);
		}
		
		//DescontoIncondicionado
		if(values!= null && values.length > 14 && values[14]!= null && !values[14].trim().isEmpty()) {
			Element elDescontoIncondicionado = document.createElement("DescontoIncondicionado");
			elDescontoIncondicionado.setTextContent(values[14]);
			elValores.appendChild(elDescontoIncondicionado);
		}
		
		//DescontoCondicionado
		if(values!= null && values.length > 15 && values[15]!= null && !values[15].trim().isEmpty()) {
			Element elDescontoCondicionado = document.createElement("DescontoCondicionado");
			elDescontoCondicionado.setTextContent(values[15]);
			elValores.appendChild(elDescontoCondicionado);
		}
		
		// Valores is inserted at the front after IssRetido was, so the final order is Valores,
		// then IssRetido, then the children Servico held before.
		parent.insertBefore(elValores, parent.getFirstChild());
		// A Valores element is always inserted, even when every value was blank and it has no
		// children.
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), extendedParent.getFirstChild());
		
		// The parents are returned, so later siblings are added to Servico.
		return new Node[]{parent, extendedParent};
	}
	
	@Override
	public boolean isChildOf(Node node) {
		// Only a node named Servico is accepted as the parent.
		return "Servico".equals(node.getNodeName());
	}
	
}
