package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps.<br>
 * Nessa classe estão todos os Elementos que pertencem a TcnaturezaOperacao ou a serem criados.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A0: tsFrmRec</li>
 * </ul>
 * .
 */
public class TcNaturezaOperacao implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Replaces index 0 in the caller's array with the layout code before the helper reads it,
		// e.g. "201" becomes "01".
		values[0] = validarFormaRecolhimento(values[0]);

		// forma de recolhimento
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsFrmRec"), 0, reference, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Converte a forma de recolhimento do arquivo original para o codigo do layout:
	 * <ul>
	 * <li>1 - 00
	 * <li>201 - 01
	 * <li>59 - 03
	 * <li>121 - 04
	 * <li>4 - 05
	 * <li>2 - 06
	 * <li>nulo ou demais valores - 00
	 * </ul>
	 */
	private String validarFormaRecolhimento(final String forma) {
		if (forma == null) {
			return "00";
		}

		// Matching is exact string equality: "01" or " 1" fall to the final "00", as does any
		// unlisted code.
		if ("1".equals(forma)) {
			return "00";
		} else if ("201".equals(forma)) {
			return "01";
		} else if ("59".equals(forma)) {
			return "03";
		} else if ("121".equals(forma)) {
			return "04";
		} else if ("4".equals(forma)) {
			return "05";
		} else if ("2".equals(forma)) {
			return "06";
		}

		return "00";
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}

}
