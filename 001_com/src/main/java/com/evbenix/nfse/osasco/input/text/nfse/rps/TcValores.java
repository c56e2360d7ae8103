/*
 * Writes the monetary block of an RPS into two DOM trees at once. Each value taken from a
 * positional string array becomes an element under parent, and an imported copy of it goes under
 * extendedParent. Aliquota is emitted only when its field is present, and it is scaled by 100.
 * Every other amount falls back to "0.0" when it is missing, null or blank. isChildOf ties this
 * block to an eis:NotaFiscal parent.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {

		Element elAliquota = document.createElement("eis1:Aliquota");
		if (values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty()) {
			// The string is parsed without trimming, so it must be a plain decimal or BigDecimal
			// throws NumberFormatException. A fraction becomes a percentage: "0.05" times 100 is
			// 5.00, which doubleValue writes as "5.0".
			BigDecimal valor = new BigDecimal(values[12]);
			valor = valor.multiply(new BigDecimal(100));
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
			parent.appendChild(elAliquota);
			// A node from one Document can't be appended to another, so a deep copy is imported
			// into extendedDocument first.
			extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
		}

		Element elValor = document.createElement("eis1:Valor");
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			elValor.setTextContent(values[0]);
		} else {
			elValor.setTextContent("0.0");
		}
		parent.appendChild(elValor);
		extendedParent.appendChild(extendedDocument.importNode(elValor, true));

		Element elValorCSLL = document.createElement("eis1:ValorCSLL");
		if (values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty()) {
			elValorCSLL.setTextContent(values[6]);
		} else {
			elValorCSLL.setTextContent("0.0");
		}
		parent.appendChild(elValorCSLL);
		extendedParent.appendChild(extendedDocument.importNode(elValorCSLL, true));

		Element elValorCofins = document.createElement("eis1:ValorCofins");
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			elValorCofins.setTextContent(values[3]);
		} else {
			elValorCofins.setTextContent("0.0");
		}
		parent.appendChild(elValorCofins);
		extendedParent.appendChild(extendedDocument.importNode(elValorCofins, true));

		Element elValorDeducao = document.createElement("eis1:ValorDeducao");
		if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			elValorDeducao.setTextContent(values[1]);
		} else {
			elValorDeducao.setTextContent("0.0");
		}
		parent.appendChild(elValorDeducao);
		extendedParent.appendChild(extendedDocument.importNode(elValorDeducao, true));

		Element elValorINSS = document.createElement("eis1:ValorINSS");
		if (values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty()) {
			elValorINSS.setTextContent(values[4]);
		} else {
			elValorINSS.setTextContent("0.0");
		}
		parent.appendChild(elValorINSS);
		extendedParent.appendChild(extendedDocument.importNode(elValorINSS, true));

		Element elValorIR = document.createElement("eis1:ValorIR");
		if (values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty()) {
			elValorIR.setTextContent(values[5]);
		} else {
			elValorIR.setTextContent("0.0");
		}
		parent.appendChild(elValorIR);
		extendedParent.appendChild(extendedDocument.importNode(elValorIR, true));

		Element elValorOutrosImpostos = document.createElement("eis1:ValorOutrosImpostos");
		if (values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty()) {
			elValorOutrosImpostos.setTextContent(values[10]);
		} else {
			elValorOutrosImpostos.setTextContent("0.0");
		}
		parent.appendChild(elValorOutrosImpostos);
		extendedParent.appendChild(extendedDocument.importNode(elValorOutrosImpostos, true));

		Element elValorPisPasep = document.createElement("eis1:ValorPisPasep");
		if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			elValorPisPasep.setTextContent(values[2]);
		} else {
			elValorPisPasep.setTextContent("0.0");
		}
		parent.appendChild(elValorPisPasep);
		extendedParent.appendChild(extendedDocument.importNode(elValorPisPasep, true));

		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Matches only a node whose name, prefix included, is exactly eis:NotaFiscal.
		return "eis:NotaFiscal".equals(node.getNodeName());
	}

}
