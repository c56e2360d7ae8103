/*
 * Formats the TagK amounts and rate into the values section of an RPS. One DecimalFormatter, built
 * from a comma separator and two fraction digits, formats every figure; the tax rate alone is
 * first parsed and scaled by 100. Each figure's element is created in the main document and
 * attached through addElementToParent only when creation returns an element, and the IssRetido
 * value is copied raw into the extended document last. The method returns the same parent and
 * extended parent it received.
 */
package com.evbenix.nfse.sigiss.cianorte.input.text.nfse.rps;

import com.evbenix.commons.formatter.DecimalFormatter;
import com.evbenix.commons.formatter.options.DecimalOptions;
import com.evbenix.nfse.sigiss.cianorte.enums.LayoutEnvio;
import com.evbenix.nfse.tag.enums.TagK;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.text.DecimalFormat;

import org.apache.commons.lang3.math.NumberUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcValores implements DependentType {

	private static final String DESCRICAO_RPS = "DescricaoRps";

	/**
	 * Fixed tag name used only on the extended side, not taken from LayoutEnvio.
	 */
	private static final String ISS_RETIDO = "IssRetido";
	/**
	 * Turns a fractional rate into a percentage: 0.05 becomes 5.0 before formatting.
	 */
	private static final double MULTIPLICADOR_ALIQUOTA = 100D;
	/**
	 * Passed with FRACTION_DIGITS to DecimalOptions; together they set how every figure in
	 * genNodes is formatted.
	 */
	private static final char DECIMAL_SEPARATOR = ',';
	private static final int FRACTION_DIGITS = 2;

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent,
			final Document document, final Document extendedDocument, final String... values) {
		// Built once per call; every figure below goes through this formatter and the
		// DecimalFormat it supplies.
		final DecimalFormatter formatter = getDecimalFormatDefinitions();
		final DecimalFormat format = formatter.getDecimalFormat();

		final String textoAliquotaSimples = TypeUtils.getValue(values, TagK.ALIQUOTA.getIndice());
		final double valorAliquotaSimples = NumberUtils.toDouble(textoAliquotaSimples) * MULTIPLICADOR_ALIQUOTA;	
		// Only the rate is passed as a double; the other figures hand their raw text to
		// getFormattedValue.
		final Element aliquotaSimples = TypeUtils.createElement(LayoutEnvio.ALIQUOTA_SIMPLES.getDescricao(),
				document, formatter.getFormattedValue(format, valorAliquotaSimples), LayoutEnvio.ALIQUOTA_SIMPLES.isObrigatorio());
		// createElement may return null here, and the element is attached only when one was made;
		// the same guard repeats for every figure below.
		if (aliquotaSimples != null) {
			TypeUtils.addElementToParent(aliquotaSimples, parent, extendedParent, extendedDocument);
		}

		final String textoValor = TypeUtils.getValue(values, TagK.VALOR_SERVICOS.getIndice());
		final Element valor = TypeUtils.createElement(LayoutEnvio.VALOR.getDescricao(),
				document, formatter.getFormattedValue(format, textoValor), LayoutEnvio.VALOR.isObrigatorio());
		if (valor != null) {
			TypeUtils.addElementToParent(valor, parent, extendedParent, extendedDocument);
		}

		final String textoBase = TypeUtils.getValue(values, TagK.BASE_CALCULO.getIndice());
		final Element base = TypeUtils.createElement(LayoutEnvio.BASE.getDescricao(),
				document, formatter.getFormattedValue(format, textoBase), LayoutEnvio.BASE.isObrigatorio());
		if (base != null) {
			TypeUtils.addElementToParent(base, parent, extendedParent, extendedDocument);
		}

		final String textoRetencaoIss = TypeUtils.getValue(values, TagK.VALOR_ISS_RETIDO.getIndice());
		final Element retencaoIss = TypeUtils.createElement(LayoutEnvio.RETENCAO_ISS.getDescricao(),
				document, formatter.getFormattedValue(format, textoRetencaoIss), LayoutEnvio.RETENCAO_ISS.isObrigatorio());
		if (retencaoIss != null) {
			TypeUtils.addElementToParent(retencaoIss, parent, extendedParent, extendedDocument);
		}

		final String textoPis = TypeUtils.getValue(values, TagK.VALOR_PIS.getIndice());
		final Element pis = TypeUtils.createElement(LayoutEnvio.PIS.getDescricao(),
				document, formatter.getFormattedValue(format, textoPis), LayoutEnvio.PIS.isObrigatorio());
		if (pis != null) {
			TypeUtils.addElementToParent(pis, parent, extendedParent, extendedDocument);
		}

		final String textoCofins = TypeUtils.getValue(values, TagK.VALOR_COFINS.getIndice());
		final Element cofins = TypeUtils.createElement(LayoutEnvio.COFINS.getDescricao(),
				document, formatter.getFormattedValue(format, textoCofins), LayoutEnvio.COFINS.isObrigatorio());
		if (cofins != null) {
			TypeUtils.addElementToParent(cofins, parent, extendedParent, extendedDocument);
		}

		final String textoInss = TypeUtils.getValue(values, TagK.VALOR_INSS.getIndice());
		final Element inss = TypeUtils.createElement(LayoutEnvio.INSS.getDescricao(),
				document, formatter.getFormattedValue(format, textoInss), LayoutEnvio.INSS.isObrigatorio());
		if (inss != null) {
			TypeUtils.addElementToParent(inss, parent, extendedParent, extendedDocument);
		}

		final String textoIrrf = TypeUtils.getValue(values, TagK.VALOR_IR.getIndice());
		final Element irrf = TypeUtils.createElement(LayoutEnvio.IRRF.getDescricao(),
				document, formatter.getFormattedValue(format, textoIrrf), LayoutEnvio.IRRF.isObrigatorio());
		if (irrf != null) {
			TypeUtils.addElementToParent(irrf, parent, extendedParent, extendedDocument);
		}

		final String textoCsll = TypeUtils.getValue(values, TagK.VALOR_CSLL.getIndice());
		final Element csll = TypeUtils.createElement(LayoutEnvio.CSLL.getDescricao(),
				document, formatter.getFormattedValue(format, textoCsll), LayoutEnvio.CSLL.isObrigatorio());
		if (csll != null) {
			TypeUtils.addElementToParent(csll, parent, extendedParent, extendedDocument);
		}

		// Municipal and federal tax totals follow the same read, format and guarded attach steps
		// as the individual taxes above.
		final String textoMunicipal = TypeUtils.getValue(values, TagK.VALOR_TRIBUTOS_MUNICIPAIS.getIndice());
		final Element municipal = TypeUtils.createElement(LayoutEnvio.MUNICIPAL.getDescricao(),
				document, formatter.getFormattedValue(format, textoMunicipal), LayoutEnvio.MUNICIPAL.isObrigatorio());
		if (municipal != null) {
			TypeUtils.addElementToParent(municipal, parent, extendedParent, extendedDocument);
		}

		final String textoFederal = TypeUtils.getValue(values, TagK.VALOR_TRIBUTOS_FEDERAIS.getIndice());
		final Element federal = TypeUtils.createElement(LayoutEnvio.FEDERAL.getDescricao(),
				document, formatter.getFormattedValue(format, textoFederal), LayoutEnvio.FEDERAL.isObrigatorio());
		if (federal != null) {
			TypeUtils.addElementToParent(federal, parent, extendedParent, extendedDocument);
		}
		
		// Written last and without formatting, the ISS withholding value goes only into the
		// extended document; the extended parent must be an Element for the cast.
		TypeUtils.createElementAndAdd(ISS_RETIDO, TypeUtils.getValue(values, TagK.ISS_RETIDO.getIndice()),
				extendedDocument, (Element) extendedParent, true);
		
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(final Node node) {
		// Matches the node name exactly and case-sensitively against DescricaoRps.
		return DESCRICAO_RPS.equals(node.getNodeName());
	}

	private DecimalFormatter getDecimalFormatDefinitions() {
		// Creates new options on each call from the comma separator and two fraction digits.
		final DecimalOptions options = new DecimalOptions(DECIMAL_SEPARATOR, FRACTION_DIGITS);
		return new DecimalFormatter(options);
	}

}
