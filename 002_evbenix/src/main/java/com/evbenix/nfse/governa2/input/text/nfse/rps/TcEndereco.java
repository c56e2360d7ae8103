package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcEndereco.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A0: tsDesEndTmd</li>
 * <li>A1: concatenado em tsDesEndTmd</li>
 * <li>A2: concatenado em tsDesEndTmd</li>
 * <li>A3: tsNomBaiTmd</li>
 * <li>A9: tsNomCidTmd</li>
 * <li>A5: tsCodEstTmd</li>
 * <li>A6: tsCEPTmd</li>
 * </ul>
 */
public class TcEndereco implements DependentType {

	/**
	 * Maximum length of the joined street text; longer joins are cut to exactly this many
	 * characters.
	 */
	public static final int LIMITE_CAMPO_ENDERECO = 100;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Only A0 goes through innerConvert; A1 and A2 are appended as received.
		values[0] = StringUtil.innerConvert(values[0], true);
		// concatEndereco writes the joined text into index 0 of this same array, so values[0]
		// holds street, number and complement afterwards.
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsDesEndTmd"), 0, reference, exReference, false, true, concatEndereco(values));

		values[3] = StringUtil.innerConvert(values[3], true);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsNomBaiTmd"), 3, reference, exReference, false, true, values);

		values[9] = StringUtil.innerConvert(values[9], true);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsNomCidTmd"), 9, reference, exReference, false, true, values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsCodEstTmd"), 5, reference, exReference, false, true, values);

		// Remove o hifen (-) do CEP.
		if (values[6] != null) {
			// Every hyphen is removed, e.g. "12345-678" becomes "12345678"; other characters stay.
			String aux = values[6];
			values[6] = aux.replaceAll("-", "");
		}
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsCEPTmd"), 6, reference, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Concatena os valores A0, A1 e A2 separados por virgula e espaco (", ") e limita o resultado a
	 * {@link #LIMITE_CAMPO_ENDERECO} caracteres.
	 * 
	 * @param values
	 * @return a versao com os espacos e virgulas e ja limitada em tamanho.
	 */
	private String[] concatEndereco(final String... values) {
		// No copy is made: changes land in the caller's array.
		String[] _values = values;

		// When A0 is null nothing is joined, even if A1 or A2 are set.
		if (_values[0] != null) {
			final StringBuilder fullValue = new StringBuilder(_values[0]);

			if (_values[1] != null) {
				fullValue.append(", ").append(_values[1]);
			}

			if (_values[2] != null) {
				fullValue.append(", ").append(_values[2]);
			}

			// A join of exactly 100 characters is kept whole; a 130-character join keeps the first
			// 100.
			if (fullValue.length() >= LIMITE_CAMPO_ENDERECO) {
				_values[0] = fullValue.substring(0, LIMITE_CAMPO_ENDERECO).toString();
			} else {
				_values[0] = fullValue.toString();
			}
		}

		return _values;
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
