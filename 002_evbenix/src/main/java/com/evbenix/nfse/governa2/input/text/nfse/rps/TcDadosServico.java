package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcDadosServico ou a serem criados
 * <br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos: <br>
 * <ul>
 * <li>A1 : tsCodAti</li>
 * <li>A6 : tsRegRec</li>
 * </ul>
 */
public class TcDadosServico implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node,
	 * org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsCodAti"), 1, reference, exReference, false, true, values);

		// Overwrites index 6 in the caller's array before the helper reads it, so the helper sees
		// the two-digit code, e.g. "ES" becomes "08".
		values[6] = validarRergimeRecolhimento(values[6]);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsRegRec"), 6, reference, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Converte o regime de recolhimento do arquivo original para o codigo do layout:
	 * <ul>
	 * <li>T - 00
	 * <li>A - 02
	 * <li>C - 03
	 * <li>F - 04
	 * <li>E - 07
	 * <li>ES - 08
	 * <li>G - 09
	 * <li>H - 11
	 * <li>M - 12
	 * <li>nulo ou demais valores - 00
	 * </ul>
	 */
	private String validarRergimeRecolhimento(final String regime) {
		// A missing code gives "00", the same as "T".
		if (regime == null) {
			return "00";
		}

		if ("T".equals(regime)) {
			return "00";
		} else if ("A".equals(regime)) {
			return "02";
		} else if ("C".equals(regime)) {
			return "03";
		} else if ("F".equals(regime)) {
			return "04";
		} else if ("E".equals(regime)) {
			return "07";
		} else if ("ES".equals(regime)) {
			return "08";
		} else if ("G".equals(regime)) {
			return "09";
		} else if ("H".equals(regime)) {
			return "11";
		} else if ("M".equals(regime)) {
			return "12";
		}

		// Matching is exact and case-sensitive, so "es", " ES" or any unlisted code also ends here
		// as "00".
		return "00";
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
