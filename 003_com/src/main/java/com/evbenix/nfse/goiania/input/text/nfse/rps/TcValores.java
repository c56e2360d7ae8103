/*
 * Builds the Valores element of an RPS Servico from the monetary fields of the input record:
 * service value, deductions, PIS, COFINS, INSS, IR, CSLL, other withholdings, rate and
 * unconditional discount, taken from positions 0 to 6, 10, 12 and 14. Each non-empty value becomes
 * a child in that order, copied as text except the rate. Valores is inserted as the first child of
 * both the source and target Servico, and the parents are returned.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node from, Node to, Document docFrom, Document docTo, String... params) {
		// The first children are captured before Valores is built so it lands ahead of existing
		// content; if Servico has no children they are null and insertBefore appends.
		Node firstFrom = from.getFirstChild();
		Node firstTo = to.getFirstChild();
		
		Element valores = docFrom.createElement("Valores");
		
		// The checks use isEmpty without trim, so whitespace-only values still produce elements.
		if (params != null && params.length > 0 && params[0] != null && !params[0].isEmpty()) {
			Element valServicos = docFrom.createElement("ValorServicos");
			valServicos.setTextContent(params[0]);
			valores.appendChild(valServicos);
		}
		
		if (params != null && params.length > 1 && params[1] != null && !params[1].isEmpty()) {
			Element valDeducoes = docFrom.createElement("ValorDeducoes");
			valDeducoes.setTextContent(params[1]);
			valores.appendChild(valDeducoes);
		}
		
		if (params != null && params.length > 2 && params[2] != null && !params[2].isEmpty()) {
			Element valPis = docFrom.createElement("ValorPis");
			valPis.setTextContent(params[2]);
			valores.appendChild(valPis);
		}
		
		if (params != null && params.length > 3 && params[3] != null && !params[3].isEmpty()) {
			Element valorCofins = docFrom.createElement("ValorCofins");
			valorCofins.setTextContent(params[3]);
			valores.appendChild(valorCofins);
		}
		
		if (params != null && params.length > 4 && params[4] != null && !params[4].isEmpty()) {
			Element valorInss = docFrom.createElement("ValorInss");
			valorInss.setTextContent(params[4]);
			valores.appendChild(valorInss);
		}
		
		if (params != null && params.length > 5 && params[5] != null && !params[5].isEmpty()) {
			Element valorIR = docFrom.createElement("ValorIr");
			valorIR.setTextContent(params[5]);
			valores.appendChild(valorIR);
		}
		
		if (params != null && params.length > 6 && params[6] != null && !params[6].isEmpty()) {
			Element valorCSLL = docFrom.createElement("ValorCsll");
			valorCSLL.setTextContent(params[6]);
			valores.appendChild(valorCSLL);
		}
		
		// Positions 7 to 9, 11 and 13 are not read here.
		if (params != null && params.length > 10 && params[10] != null && !params[10].isEmpty()) {
			Element valorOutrasRetencoes = docFrom.createElement("OutrasRetencoes");
			valorOutrasRetencoes.setTextContent(params[10]);
			valores.appendChild(valorOutrasRetencoes);
		}
		
		if (params != null && params.length > 12 && params[12] != null && !params[12].isEmpty()) {
			// The rate is scaled by 100: "0.05" gives BigDecimal 5.00, doubleValue 5.0, written as
			// "5.0"; a value that is not a decimal number makes the BigDecimal constructor throw
			// NumberFormatException.
			Element aliquota = docFrom.createElement("Aliquota");
			aliquota.setTextContent(Double.toString(
					new BigDecimal(params[12]).multiply(new BigDecimal(100)).doubleValue()));
			valores.appendChild(aliquota);
		}
		
		if (params != null && params.length > 14 && params[14] != null && !params[14].isEmpty()) {
			Element descIncondicionado = docFrom.createElement("DescontoIncondicionado");
			descIncondicionado.setTextContent(params[14]);
			valores.appendChild(descIncondicionado);
		}

		from.insertBefore(valores, firstFrom);
		to.insertBefore(docTo.importNode(valores, true), firstTo);
		
		return new Node[] { from, to };
	}

	@Override
	public boolean isChildOf(Node parent) {
		return "Servico".equals(parent.getNodeName());
	}

}
