package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps.<br>
 * Essa classe atualiza a referencia passada com o valor do objeto pro XML referente ao contato dentro do RPS.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A0: tsTlfTmd</li>
 * <li>A1: tsEmlTmd</li>
 * </ul>
 * 
 */
public class TcContato implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node,
	 * org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Each call reads its field from values by index; 0 and 1 match A0 and A1 in the class
		// comment, and the call order puts tsTlfTmd before tsEmlTmd.
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsTlfTmd"), 0, reference, exReference, false, true, values);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsEmlTmd"), 1, reference, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		// Only a parent named exactly TcInfRps matches; the test is case-sensitive and a null
		// parent throws NullPointerException.
		return "TcInfRps".equals(parent.getNodeName());
	}

}
