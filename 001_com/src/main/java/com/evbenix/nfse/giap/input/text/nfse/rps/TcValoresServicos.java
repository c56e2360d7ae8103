/*
 * Turns one values record into the service-amount elements of an RPS. Each non-blank field becomes
 * an element built in the plain document and appended to parent, and a deep copy imported into the
 * extended document is appended to extendedParent. Amounts keep their text with dots turned into
 * commas, the Simples Nacional rate is scaled by 100 first, and the ISS flag is mapped to S or N.
 */
package com.evbenix.nfse.giap.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValoresServicos implements DependentType
{
	/**
	 * Values are read by position: 0 ValorNf, 1 DescontosLegais, 2 ValorPis, 3 ValorCofins, 4
	 * ValorInss, 5 ValorIrrf, 6 ValorCsll, 7 ISS flag and 12 rate, and other positions are
	 * ignored. A null array, a short array or a blank entry adds nothing for that field, and the
	 * same parent nodes are returned.
	 */
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) 
	{
		if(values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty())
		{
			Element elValorServicos = document.createElement("ValorNf");
			// Every dot becomes a comma, e.g. "1500.75" gives "1500,75", and the text is otherwise
			// copied as is, spaces included.
			elValorServicos.setTextContent(values[0].replaceAll("[.]", ","));
			parent.appendChild(elValorServicos);
			extendedParent.appendChild(extendedDocument.importNode(elValorServicos, true));
		}

		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty())
		{
			Element elValorDeducoes = document.createElement("DescontosLegais");
			elValorDeducoes.setTextContent(values[1].replaceAll("[.]", ","));
			parent.appendChild(elValorDeducoes);
			extendedParent.appendChild(extendedDocument.importNode(elValorDeducoes, true));
		}

		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty())
		{
			Element elValorInss = document.createElement("ValorInss");
			elValorInss.setTextContent(values[4].replaceAll("[.]", ","));
			parent.appendChild(elValorInss);
			extendedParent.appendChild(extendedDocument.importNode(elValorInss, true));
		}

		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty())
		{
			Element elValorIr = document.createElement("ValorIrrf");
			elValorIr.setTextContent(values[5].replaceAll("[.]", ","));
			parent.appendChild(elValorIr);
			extendedParent.appendChild(extendedDocument.importNode(elValorIr, true));
		}

		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty())
		{
			Element elValorCsll = document.createElement("ValorCsll");
			elValorCsll.setTextContent(values[6].replaceAll("[.]", ","));
			parent.appendChild(elValorCsll);
			extendedParent.appendChild(extendedDocument.importNode(elValorCsll, true));
		}

		// PIS and COFINS are appended after CSLL, the same sequence that the factory's ORDEM list
		// enforces later.
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty())
		{
			Element elValorPis = document.createElement("ValorPis");
			elValorPis.setTextContent(values[2].replaceAll("[.]", ","));
			parent.appendChild(elValorPis);
			extendedParent.appendChild(extendedDocument.importNode(elValorPis, true));
		}

		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty())
		{
			Element elValorCofins = document.createElement("ValorCofins");
			elValorCofins.setTextContent(values[3].replaceAll("[.]", ","));
			parent.appendChild(elValorCofins);
			extendedParent.appendChild(extendedDocument.importNode(elValorCofins, true));
		}

		if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty())
		{
			// A value that is not a plain decimal number makes the BigDecimal constructor throw
			// NumberFormatException. Example: "0.0465" times 100 is 4.6500, doubleValue gives
			// 4.65, and it is written as "4,65".
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));

			Element elAliquota = document.createElement("AliquotaSimplesNascional");
			elAliquota.setTextContent(Double.toString(valor.doubleValue()).replaceAll("[.]", ","));
			parent.appendChild(elAliquota);
			extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
		}

		if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty())
		{
			Element elIssRetido = document.createElement("IssPagoTomadorServico");
			// Only the exact text "1" yields S, and any other non-blank value, " 1" included,
			// yields N.
			elIssRetido.setTextContent("1".equals(values[7]) ? "S" : "N");
			parent.appendChild(elIssRetido);
			extendedParent.appendChild(extendedDocument.importNode(elIssRetido, true));
		}
		
		return new Node[] { parent, extendedParent };
	}

	/**
	 * The generated nodes belong under the EmissaoNota root, the same tag the factory uses as
	 * TAG_RAIZ.
	 */
	@Override
	public boolean isChildOf(Node node) 
	{
		return "EmissaoNota".equals(node.getNodeName());
	}
}
