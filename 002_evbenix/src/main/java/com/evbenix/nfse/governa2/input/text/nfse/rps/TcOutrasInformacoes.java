package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps.<br>
 * Nessa classe estão todos os Elementos que pertencem a TcOutrasInformacoes.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos: <br>
 * <ul>
 * <li>A0: tsObs</li>
 * </ul>
 * .
 */
public class TcOutrasInformacoes implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Only A0 is read; every other index in values is ignored here.
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsObs"), 0, reference, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		// Only a parent named exactly TcInfRps matches; the test is case-sensitive.
		return "TcInfRps".equals(parent.getNodeName());
	}
}
