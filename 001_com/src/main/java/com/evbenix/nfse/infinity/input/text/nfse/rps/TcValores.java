/*
 * Builds the Valores element of an Infinity RPS service from positional text values. It inserts
 * that element, and a copy imported into the extended document, as the first child of the Servico
 * node. The inherited helpers create each tag, createElement for amounts and createElementAliquota
 * for rates, and a tag is left out when its helper returns null. Every created element except
 * IssRetido is rewritten by formatarValorElemento to two decimals with a dot separator before it
 * is appended. Tags come in a fixed order that puts each rate just before its amount, whatever
 * their value positions.
 */
package com.evbenix.nfse.infinity.input.text.nfse.rps;

import com.evbenix.nfse.input.text.nfse.rps.TcValores_NEW2;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Este factory trata as informações relativas aos valores enviados na nota de
 * Infinity.
 */
public class TcValores extends TcValores_NEW2 {

	public TcValores() {
		super(false, true, "Servico");
	}

	// Formata o valor do elemento com duas casas decimais e ponto como separador decimal
	private Element formatarValorElemento(Element element) {

		// Uses the default locale, so the grouping and decimal characters come from it; the
		// replacements below turn the result into a dot-decimal string.
		NumberFormat nf = DecimalFormat.getInstance();
		nf.setMaximumFractionDigits(2);
		nf.setMinimumFractionDigits(2);

		// Non-numeric text throws NumberFormatException, which propagates out of genNodes.
		Double valor = Double.valueOf(element.getTextContent());

		if (valor != null) {
			// Example with a locale that uses '.' for grouping and ',' for decimals: 1234.5
			// formats as 1.234,50, dropping dots gives 1234,50, and the comma becomes a dot,
			// giving 1234.50. Values are also rounded to two places, so 0.125 becomes 0.12 under
			// DecimalFormat's default HALF_EVEN rounding.
			element.setTextContent(nf.format(valor).replace(".", "").replace(",", "."));
		}

		return element;
	}

	/*
	 * Gera o elemento com os valores do serviço
	 */
	@Override
	public Node[] genNodes(Node parent, Node noFilho, Document document, Document extendedDocument, String... values) {

		Element elValores = document.createElement("Valores");

		// VALOR DOS SERVICOS
		Element elValorServicos = createElement("ValorServicos", document, values, 0);
		if (elValorServicos != null) {
			elValores.appendChild(formatarValorElemento(elValorServicos));
		}

		// VALOR DAS DEDUCOES
		Element elValorDeducoes = createElement("ValorDeducoes", document, values, 1);
		if (elValorDeducoes != null) {
			elValores.appendChild(formatarValorElemento(elValorDeducoes));
		}

		// ALIQUOTA DO PIS
		Element elAliquotaPis = createElementAliquota("AliquotaPis", document, values, 16);
		if (elAliquotaPis != null) {
			elValores.appendChild(formatarValorElemento(elAliquotaPis));
		}

		// VALOR DO PIS
		Element elValorPis = createElement("ValorPis", document, values, 2);
		if (elValorPis != null) {
			elValores.appendChild(formatarValorElemento(elValorPis));
		}

		// ALIQUOTA DO COFINS
		Element elAliquotaCofins = createElementAliquota("AliquotaCofins", document, values, 17);
		if (elAliquotaCofins != null) {
			elValores.appendChild(formatarValorElemento(elAliquotaCofins));
		}

		// VALOR COFINS
		Element elValorCofins = createElement("ValorCofins", document, values, 3);
		if (elValorCofins != null) {
			elValores.appendChild(formatarValorElemento(elValorCofins));
		}

		// ALIQUOTA DO INSS
		Element elAliquotaInss = createElementAliquota("AliquotaInss", document, values, 18);
		if (elAliquotaInss != null) {
			elValores.appendChild(formatarValorElemento(elAliquotaInss));
		}

		// VALOR DO INSS
		Element elValorInss = createElement("ValorInss", document, values, 4);
		if (elValorInss != null) {
			elValores.appendChild(formatarValorElemento(elValorInss));
		}

		// ALIQUOTA DO IRRF
		Element elAliquotaIr = createElementAliquota("AliquotaIr", document, values, 19);
		if (elAliquotaIr != null) {
			elValores.appendChild(formatarValorElemento(elAliquotaIr));
		}

		// VALOR DO IRRF
		Element elValorIr = createElement("ValorIr", document, values, 5);
		if (elValorIr != null) {
			elValores.appendChild(formatarValorElemento(elValorIr));
		}

		// ALIQUOTA DO CSLL
		Element elAliquotaCsll = createElementAliquota("AliquotaCsll", document, values, 20);
		if (elAliquotaCsll != null) {
			elValores.appendChild(formatarValorElemento(elAliquotaCsll));
		}

		// VALOR DO CSLL
		Element elValorCsll = createElement("ValorCsll", document, values, 6);
		if (elValorCsll != null) {
			elValores.appendChild(formatarValorElemento(elValorCsll));
		}

		// ISS RETIDO
		Element elIssRetido = createElement("IssRetido", document, values, 7);
		if (elIssRetido != null) {
			elValores.appendChild(elIssRetido);
		}

		// VALOR DO ISS
		Element elValorIss = createElement("ValorIss", document, values, 8);
		if (elValorIss != null) {
			elValores.appendChild(formatarValorElemento(elValorIss));
		}

		// OUTRAS RETENCOES
		Element elOutrasRetencoes = createElement("OutrasRetencoes", document, values, 10);
		if (elOutrasRetencoes != null) {
			elValores.appendChild(formatarValorElemento(elOutrasRetencoes));
		}

		// BASE DE CALCULO
		Element elBaseCalculo = createElement("BaseCalculo", document, values, 11);
		if (elBaseCalculo != null) {
			elValores.appendChild(formatarValorElemento(elBaseCalculo));
		}

		// ALIQUOTA
		Element elAliquota = createElementAliquota("Aliquota", document, values, 12);
		if (elAliquota != null) {
			elValores.appendChild(formatarValorElemento(elAliquota));
		}

		// VALOR LIQUIDO NFSE
		Element elValorLiquidoNfsd = createElement("ValorLiquidoNfsd", document, values, 13);
		if (elValorLiquidoNfsd != null) {
			elValores.appendChild(formatarValorElemento(elValorLiquidoNfsd));
		}

		// DESCONTO INCONDICIONADO
		Element elDescontoIncondicionado = createElement("DescontoIncondicionado", document, values, 14);
		if (elDescontoIncondicionado != null) {
			elValores.appendChild(formatarValorElemento(elDescontoIncondicionado));
		}

		// DESCONTO CONDICIONADO
		Element elDescontoCondicionado = createElement("DescontoCondicionado", document, values, 15);
		if (elDescontoCondicionado != null) {
			elValores.appendChild(formatarValorElemento(elDescontoCondicionado));
		}

		// The copy is imported before either node is inserted, so both documents receive the same
		// fully built content.
		Node elValoresEx = extendedDocument.importNode(elValores, true);

		// Inserting before the first child puts Valores at the head of Servico; when Servico has
		// no children, getFirstChild is null and insertBefore just appends.
		parent.insertBefore(elValores, parent.getFirstChild());
		noFilho.insertBefore(elValoresEx, noFilho.getFirstChild());

		return new Node[] { elValores, elValoresEx };
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom
	 * .Node)
	 */
	@Override
	public boolean isChildOf(Node parent) {
		// These values are attached only under a Servico node, the same name that is also passed
		// to the superclass constructor.
		return "Servico".equals(parent.getNodeName());
	}
}
