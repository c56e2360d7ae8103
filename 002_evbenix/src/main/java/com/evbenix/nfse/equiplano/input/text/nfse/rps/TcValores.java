/*
 * Builds the monetary part of an RPS in the main parent, with an imported copy in the extended
 * parent. It adds a retencoes block with the withheld amounts and their rates, plus isIssRetido,
 * vlTotalRps and vlLiquidoRps. The retencoes element is appended first and then used as the
 * insertion point, so the total and net values land just before it, and isIssRetido goes before
 * the first prestador element of each document. Indexes 0, 7 and 13 are read without a length
 * check, so values needs at least 14 entries.
 */
package com.evbenix.nfse.equiplano.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// Definir os tributos recebidos dentro da tag <retencoes> do padrão Equiplano
		Element elRetencoes = document.createElement("retencoes");

		/* COFINS */
		if (values != null && values.length >= 4 && values[3] != null && !values[3].trim().isEmpty()) {
			/* ================
			 * <vlCofins> = requerido 
			 * ================ */
			Element elValorCofins = document.createElement("vlCofins");
			elValorCofins.setTextContent(values[3]);
			elRetencoes.appendChild(elValorCofins);
		}
		
		if (values != null && values.length >= 7 && values[6] != null && !values[6].trim().isEmpty()) {
			/* ================
			 * <vlCsll> = requerido 
			 * ================ */
			Element elValorCsll = document.createElement("vlCsll");
			elValorCsll.setTextContent(values[6]);
			elRetencoes.appendChild(elValorCsll);
		}
		
		if (values != null && values.length >= 5 && values[4] != null && !values[4].trim().isEmpty()) {
			/* ================
			 * <vlInss> = requerido 
			 * ================ */
			Element elValorInss = document.createElement("vlInss");
			elValorInss.setTextContent(values[4]);
			elRetencoes.appendChild(elValorInss);
		}
		
		if (values != null && values.length >= 6 && values[5] != null && !values[5].trim().isEmpty()) {
			/* ================
			 * <vlIrrf> = requerido 
			 * ================ */
			Element elValorIr = document.createElement("vlIrrf");
			elValorIr.setTextContent(values[5]);
			elRetencoes.appendChild(elValorIr);
		}
		
		if (values != null && values.length >= 3 && values[2] != null && !values[2].trim().isEmpty()) {
			/* ================
			 * <vlPis> = requerido 
			 * ================ */
			Element elValorPis = document.createElement("vlPis");
			elValorPis.setTextContent(values[2]);
			elRetencoes.appendChild(elValorPis);
		}
		
		if (values != null && values.length >= 10 && values[9] != null && !values[9].trim().isEmpty()) {
			/* ================
			 * <vlIss> = requerido 
			 * ================ */
			Element elValorIss = document.createElement("vlIss");
			elValorIss.setTextContent(values[9]);
			elRetencoes.appendChild(elValorIss);
		}
		
		/* Aliquota COFINS */
		if (values != null && values.length >= 18 && values[17] != null && !values[17].trim().isEmpty()) {
			/* ================
			 * <vlAliquotaCofins> = não requerido 
			 * ================ */
			Element elVlAliquotaCofins = document.createElement("vlAliquotaCofins");
			elRetencoes.appendChild(elVlAliquotaCofins);
			BigDecimal valorAliquota = new BigDecimal(values[17]);
			
			valorAliquota = valorAliquota.multiply(new BigDecimal(100));
			elVlAliquotaCofins.setTextContent(Double.toString(valorAliquota.doubleValue()));
		}
		
		/* Aliquota CSLL */
		if (values != null && values.length >= 21 && values[20] != null && !values[20].trim().isEmpty()) {
			/* ================
			 * <vlAliquotaCsll> = não requerido 
			 * ================ */
			Element elVlAliquotaCsll = document.createElement("vlAliquotaCsll");
			elRetencoes.appendChild(elVlAliquotaCsll);
			BigDecimal valorAliquota = new BigDecimal(values[20]);
			
			valorAliquota = valorAliquota.multiply(new BigDecimal(100));
			elVlAliquotaCsll.setTextContent(Double.toString(valorAliquota.doubleValue()));
		}
		
		/* Aliquota INSS */
		if (values != null && values.length >= 19 && values[18] != null && !values[18].trim().isEmpty()) {
			/* ================
			 * <vlAliquotaInss> = não requerido 
			 * ================ */
			Element elVlAliquotaInss = document.createElement("vlAliquotaInss");
			elRetencoes.appendChild(elVlAliquotaInss);
			BigDecimal valorAliquota = new BigDecimal(values[18]);
			
			valorAliquota = valorAliquota.multiply(new BigDecimal(100));
			elVlAliquotaInss.setTextContent(Double.toString(valorAliquota.doubleValue()));
		}
		
		/* Aliquota IRRF */
		if (values != null && values.length >= 20 && values[19] != null && !values[19].trim().isEmpty()) {
			/* ================
			 * <vlAliquotaIrrf> = não requerido 
			 * ================ */
			Element elVlAliquotaIrrf = document.createElement("vlAliquotaIrrf");
			elRetencoes.appendChild(elVlAliquotaIrrf);
			BigDecimal valorAliquota = new BigDecimal(values[19]);
			
			valorAliquota = valorAliquota.multiply(new BigDecimal(100));
			elVlAliquotaIrrf.setTextContent(Double.toString(valorAliquota.doubleValue()));
		}
		
		/* Aliquota PIS */
		if (values != null && values.length >= 17 && values[16] != null && !values[16].trim().isEmpty()) {
			/* ================
			 * <vlAliquotaPis> = não requerido 
			 * ================ */
			Element elVlAliquotaPis = document.createElement("vlAliquotaPis");
			elRetencoes.appendChild(elVlAliquotaPis);
			BigDecimal valorAliquota = new BigDecimal(values[16]);
			
			valorAliquota = valorAliquota.multiply(new BigDecimal(100));
			elVlAliquotaPis.setTextContent(Double.toString(valorAliquota.doubleValue()));
		}
		
		parent.appendChild(elRetencoes);
		// The copy is imported only after all children are added, so the extended tree receives
		// the full block.
		Node elRetencoesExtended = extendedDocument.importNode(elRetencoes, true);
		extendedParent.appendChild(elRetencoesExtended);

		// <isIssRetido> = requerido
		Node nodePrestador = document.getElementsByTagName("prestador").item(0);
		Element elIssRetido = document.createElement("isIssRetido");
		elIssRetido.setTextContent(values[7]);
		parent.insertBefore(elIssRetido, nodePrestador);
		
		// The extended reference comes from the extended document itself, because a node from the
		// main document cannot serve as a reference there.
		nodePrestador = extendedDocument.getElementsByTagName("prestador").item(0);
		Node elIssRetidoExtended = extendedDocument.importNode(elIssRetido, true);
		extendedParent.insertBefore(elIssRetidoExtended, nodePrestador);
		
		/* ===============
		 * <vlTotalRps> = requerido
		 * =============== */
		Element elVlTotalRps = document.createElement("vlTotalRps");
		elVlTotalRps.setTextContent(values[0]);
		// Inserting before retencoes puts vlTotalRps ahead of it. The next insert before the same
		// node then lands between them, giving vlTotalRps, vlLiquidoRps, retencoes.
		parent.insertBefore(elVlTotalRps, elRetencoes);
		
		Node elVlTotalRpsExtended = extendedDocument.importNode(elVlTotalRps, true);
		extendedParent.insertBefore(elVlTotalRpsExtended, elRetencoesExtended);
		
		/* ===============
		 * <vlLiquidoRps> = requerido
		 * =============== */
		Element elVlLiquidoRps = document.createElement("vlLiquidoRps");
		// The net value comes from index 13 and the total from index 0; both are copied as given,
		// with no blank check.
		elVlLiquidoRps.setTextContent(values[13]);
		parent.insertBefore(elVlLiquidoRps, elRetencoes);
		
		Node elVlLiquidoRpsExtended = extendedDocument.importNode(elVlLiquidoRps, true);
		extendedParent.insertBefore(elVlLiquidoRpsExtended, elRetencoesExtended);

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "rps".equals(node.getNodeName());
	}
}
