package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcDadosTomador.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos: <br>
 * <ul>
 * <li>A0: tsNumDocTmd</li>
 * <li>A5: tsInsEstTmd</li>
 * <li>A2: tsInsMunTmd</li>
 * <li>A8: TomadorEstrangeiro</li>
 * <li>A9: TomadorNaoIdentificado</li>
 * <li>A3: tsNomTmd</li>
 * </ul>
 * 
 */
public class TcDadosTomador implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node,
	 * org.w3c.dom.Document, org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Only tsNumDocTmd and tsNomTmd pass true as the first boolean argument; the other four
		// pass false. Call order, not index order, follows the class list.
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsNumDocTmd"), 0, reference, exReference, true, true, values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsInsEstTmd"), 5, reference, exReference, false, true, values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsInsMunTmd"), 2, reference, exReference, false, true, values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("TomadorEstrangeiro"), 8, reference, exReference, false, true, values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("TomadorNaoIdentificado"), 9, reference, exReference, false, true, values);

		// The converted name replaces index 3 in the caller's array, so the raw text is gone for
		// anything that reads values afterwards.
		values[3] = StringUtil.innerConvert(values[3], true);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsNomTmd"), 3, reference, exReference, true, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
