/*
 * Writes the monetary values of a rgm:NotaFiscal into both trees: an optional rate followed by
 * eight amount elements. Amounts are copied as given, defaulting to "0.0" for any missing or blank
 * entry, so every amount tag is present. Only the rate is scaled, and only it can be left out. The
 * output order is Aliquota, Valor, ValorCSLL, ValorCofins, ValorDeducao, ValorINSS, ValorIR,
 * ValorOutrosImpostos, ValorPisPasep, not the index order.
 */
package com.evbenix.nfse.osasco.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.math.BigDecimal;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		Element elAliquota = document.createElement("rgm1:Aliquota");
		// Only a non-blank index 12 produces a rate element; otherwise neither tree gets one.
		if ( values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty() ) {
			// transformar valor em percentual
			BigDecimal valor = new BigDecimal(values[12]);
			// The untrimmed text must be a valid decimal literal, or the BigDecimal constructor
			// above throws NumberFormatException, e.g. " 0.05" fails.
			valor = valor.multiply(new BigDecimal(100));

			// Example: "0.05" times 100 is 5.00, and doubleValue then Double.toString gives "5.0";
			// "0.025" gives "2.5".
			elAliquota.setTextContent(Double.toString(valor.doubleValue()));
			parent.appendChild(elAliquota);
			extendedParent.appendChild(extendedDocument.importNode(elAliquota, true));
		}

		// Index map for the amounts: 0 Valor, 1 ValorDeducao, 2 ValorPisPasep, 3 ValorCofins, 4
		// ValorINSS, 5 ValorIR, 6 ValorCSLL, 10 ValorOutrosImpostos.
		Element elValor = document.createElement("rgm1:Valor");
		if ( values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {
			// The raw text is copied without parsing or trimming, unlike the rate.
			elValor.setTextContent(values[0]);
		}
		else {
			// Null, short or blank input still yields the tag, e.g. an empty values array writes
			// Valor as 0.0.
			elValor.setTextContent("0.0");
		}
		parent.appendChild(elValor);
		extendedParent.appendChild(extendedDocument.importNode(elValor, true));

		Element elValorCSLL = document.createElement("rgm1:ValorCSLL");
		if ( values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty() ) {
			elValorCSLL.setTextContent(values[6]);
		}
		else {
			elValorCSLL.setTextContent("0.0");
		}
		parent.appendChild(elValorCSLL);
		extendedParent.appendChild(extendedDocument.importNode(elValorCSLL, true));

		Element elValorCofins = document.createElement("rgm1:ValorCofins");
		if ( values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() ) {
			elValorCofins.setTextContent(values[3]);
		}
		else {
			elValorCofins.setTextContent("0.0");
		}
		parent.appendChild(elValorCofins);
		extendedParent.appendChild(extendedDocument.importNode(elValorCofins, true));

		Element elValorDeducao = document.createElement("rgm1:ValorDeducao");
		if ( values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty() ) {
			elValorDeducao.setTextContent(values[1]);
		}
		else {
			elValorDeducao.setTextContent("0.0");
		}
		parent.appendChild(elValorDeducao);
		extendedParent.appendChild(extendedDocument.importNode(elValorDeducao, true));

		Element elValorINSS = document.createElement("rgm1:ValorINSS");
		if ( values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty() ) {
			elValorINSS.setTextContent(values[4]);
		}
		else {
			elValorINSS.setTextContent("0.0");
		}
		parent.appendChild(elValorINSS);
		extendedParent.appendChild(extendedDocument.importNode(elValorINSS, true));

		Element elValorIR = document.createElement("rgm1:ValorIR");
		if ( values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty() ) {
			elValorIR.setTextContent(values[5]);
		}
		else {
			elValorIR.setTextContent("0.0");
		}
		parent.appendChild(elValorIR);
		extendedParent.appendChild(extendedDocument.importNode(elValorIR, true));

		Element elValorOutrosImpostos = document.createElement("rgm1:ValorOutrosImpostos");
		if ( values != null && values.length > 10 && values[10] != null && !values[10].trim().isEmpty() ) {
			elValorOutrosImpostos.setTextContent(values[10]);
		}
		else {
			elValorOutrosImpostos.setTextContent("0.0");
		}
		parent.appendChild(elValorOutrosImpostos);
		extendedParent.appendChild(extendedDocument.importNode(elValorOutrosImpostos, true));

		Element elValorPisPasep = document.createElement("rgm1:ValorPisPasep");
		if ( values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty() ) {
			elValorPisPasep.setTextContent(values[2]);
		}
		else {
			elValorPisPasep.setTextContent("0.0");
		}
		parent.appendChild(elValorPisPasep);
		extendedParent.appendChild(extendedDocument.importNode(elValorPisPasep, true));

		return new Node[] { parent, extendedParent };
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	@Override
	public boolean isChildOf(final Node node) {
		return "rgm:NotaFiscal".equals(node.getNodeName());
	}

}
