/*
 * Maps a record's tax and amount values onto ten fixed elements under NOTA. Each element goes to
 * the main parent, and a deep-imported copy goes to the extended parent. Every element is emitted
 * even when its value is missing or blank, and then carries no text. The code fixes the output
 * order, not the value index: RETIDO(7), ALIQUOTAAPLICADA(12), DEDUCAO(1), IMPOSTO(8),
 * RETENCAO(9), PIS(2), COFINS(3), INSS(4), IR(5), CSLL(6), OUTRASRETENCOES(10).
 */
package com.evbenix.nfse.assessor.publico.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		Element elRetido = document.createElement("RETIDO");
		// The blank test uses the trimmed value but the comparison uses the raw one. So only
		// exactly "1" gives "S", and any other non-blank text, " 1" included, gives "N".
		if(values != null && values.length > 7 && values[7] != null && !values[7].trim().isEmpty()) elRetido.setTextContent("1".equals(values[7])?"S":"N");
		parent.appendChild(elRetido);
		extendedParent.appendChild(extendedDocument.importNode(elRetido, true));

		Element elAliquota = document.createElement("ALIQUOTAAPLICADA");
		// With 12 or fewer values the length guard leaves the rate element empty instead of
		// throwing.
		if(values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			// The rate is read as a fraction and written as a percentage through a double, e.g.
			// 0.05 becomes "5.0". Non-numeric text throws NumberFormatException.
			BigDecimal valor = new BigDecimal(values[12].trim());
			valor = valor.multiply(new BigDecimal(100));
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
		}
		parent.appendChild(elAliquota);
		extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));

		Element elDeducao = document.createElement("DEDUCAO");
		// Only the blank test trims, so surrounding whitespace is kept. For example, " 10.00" is
		// written as is, and the same holds for every plain copied value below.
		if(values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) elDeducao.setTextContent(values[1]);
		parent.appendChild(elDeducao);
		extendedParent.appendChild(extendedDocument.importNode(elDeducao, true));

		Element elImposto = document.createElement("IMPOSTO");
		if(values != null && values.length > 8 && values[8] != null && !values[8].trim().isEmpty()) elImposto.setTextContent(values[8]);
		parent.appendChild(elImposto);
		extendedParent.appendChild(extendedDocument.importNode(elImposto, true));

		Element elRetencao = document.createElement("RETENCAO");
		if(values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) elRetencao.setTextContent(values[9]);
		parent.appendChild(elRetencao);
		extendedParent.appendChild(extendedDocument.importNode(elRetencao, true));

		Element elPis = document.createElement("PIS");
		if(values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) elPis.setTextContent(values[2]);
		parent.appendChild(elPis);
		extendedParent.appendChild(extendedDocument.importNode(elPis, true));

		Element elCofins = document.createElement("COFINS");
		if(values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) elCofins.setTextContent(values[3]);
		parent.appendChild(elCofins);
		extendedParent.appendChild(extendedDocument.importNode(elCofins, true));

		Element elInss = document.createElement("INSS");
		if(values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) elInss.setTextContent(values[4]);
		parent.appendChild(elInss);
		extendedParent.appendChild(extendedDocument.importNode(elInss, true));

		Element elIr = document.createElement("IR");
		if(values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) elIr.setTextContent(values[5]);
		parent.appendChild(elIr);
		extendedParent.appendChild(extendedDocument.importNode(elIr, true));

		Element elCsll = document.createElement("CSLL");
		if(values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) elCsll.setTextContent(values[6]);
		parent.appendChild(elCsll);
		extendedParent.appendChild(extendedDocument.importNode(elCsll, true));

		Element elOutrasRetencoes = document.createElement("OUTRASRETENCOES");
		if(values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) elOutrasRetencoes.setTextContent(values[10]);
		parent.appendChild(elOutrasRetencoes);
		extendedParent.appendChild(extendedDocument.importNode(elOutrasRetencoes, true));

		// Returns the same two parents, so the caller keeps adding siblings at the NOTA level.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "NOTA".equals(node.getNodeName());
	}
}
