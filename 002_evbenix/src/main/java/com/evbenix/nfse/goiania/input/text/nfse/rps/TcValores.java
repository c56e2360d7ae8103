/*
 * Builds the Valores block of Servico from a positional array of amounts and inserts it as the
 * first child of Servico in both documents. Indexes 0 to 6 map to ValorServicos through ValorCsll,
 * 10 to OutrasRetencoes, 12 to Aliquota and 14 to DescontoIncondicionado. The other indexes are
 * ignored, and missing or empty entries produce no element.
 */
package com.evbenix.nfse.goiania.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		// The first children are captured before anything is inserted; if Servico is still empty
		// they are null, and insertBefore appends Valores instead.
		Node firstNode = parent.getFirstChild();
		Node firstNodeExtended = extendedParent.getFirstChild();

		Element elValores = document.createElement("Valores");

		// Amounts are copied as text without parsing, so their format passes through unchanged.
		if ((values != null) && (values.length > 0) && (values[0] != null) && (!values[0].isEmpty())) {
			Element elValorServicos = document.createElement("ValorServicos");
			elValorServicos.setTextContent(values[0]);
			elValores.appendChild(elValorServicos);
		}

		if ((values != null) && (values.length > 1) && (values[1] != null) && (!values[1].isEmpty())) {
			Element elValorDeducoes = document.createElement("ValorDeducoes");
			elValorDeducoes.setTextContent(values[1]);
			elValores.appendChild(elValorDeducoes);
		}

		if ((values != null) && (values.length > 2) && (values[2] != null) && (!values[2].isEmpty())) {
			Element elValorPis = document.createElement("ValorPis");
			elValorPis.setTextContent(values[2]);
			elValores.appendChild(elValorPis);
		}

		if ((values != null) && (values.length > 3) && (values[3] != null) && (!values[3].isEmpty())) {
			Element elValorCofins = document.createElement("ValorCofins");
			elValorCofins.setTextContent(values[3]);
			elValores.appendChild(elValorCofins);
		}

		if ((values != null) && (values.length > 4) && (values[4] != null) && (!values[4].isEmpty())) {
			Element elValorInss = document.createElement("ValorInss");
			elValorInss.setTextContent(values[4]);
			elValores.appendChild(elValorInss);
		}

		if ((values != null) && (values.length > 5) && (values[5] != null) && (!values[5].isEmpty())) {
			Element elValorIr = document.createElement("ValorIr");
			elValorIr.setTextContent(values[5]);
			elValores.appendChild(elValorIr);
		}

		if ((values != null) && (values.length > 6) && (values[6] != null) && (!values[6].isEmpty())) {
			Element elValorCsll = document.createElement("ValorCsll");
			elValorCsll.setTextContent(values[6]);
			elValores.appendChild(elValorCsll);
		}
		
		if ((values != null) && (values.length > 10) && (values[10] != null) && (!values[10].isEmpty())) {
			Element elOutrasRetencoes = document.createElement("OutrasRetencoes");
			elOutrasRetencoes.setTextContent(values[10]);
			elValores.appendChild(elOutrasRetencoes);
		}

		if ((values != null) && (values.length > 12) && (values[12] != null) && (!values[12].isEmpty())) {
			Element elAliquota = document.createElement("Aliquota");
			// The rate is scaled by 100 and written with Double.toString: "0.05" becomes 5.00,
			// then 5.0, and is written as "5.0"; "0.025" is written as "2.5". A non-numeric value
			// makes the BigDecimal constructor throw NumberFormatException.
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
			elValores.appendChild(elAliquota);
		}

		if ((values != null) && (values.length > 14) && (values[14] != null) && (!values[14].isEmpty())) {
			Element elDescontoIncondicionado = document.createElement("DescontoIncondicionado");
			elDescontoIncondicionado.setTextContent(values[14]);
			elValores.appendChild(elDescontoIncondicionado);
		}

		// Valores is built fully before the extended copy is imported, so both documents get
		// identical content placed ahead of any children Servico already has.
		parent.insertBefore(elValores, firstNode);
		extendedParent.insertBefore(extendedDocument.importNode(elValores, true), firstNodeExtended);

		// Returns the parent pair, not Valores.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "Servico".equals(node.getNodeName());
	}

}
