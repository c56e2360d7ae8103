package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps.<br>
 * Esse a classe que atualiza a referencia passada com o valor do objeto pro XML referente ao local de prestacao.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A5: tsEstServ</li>
 * <li>A4: tsMunSvc</li>
 * </ul>
 * .
 */
public class TcLocalPrestacao implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#isChildOf(org.w3c.dom.Node)
	 */
	public boolean isChildOf(final Node parent) {
		// Only a parent named exactly TcInfRps matches; a null parent throws NullPointerException.
		return "TcInfRps".equals(parent.getNodeName());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		// Call order puts A5 (tsEstServ) before A4 (tsMunSvc), matching the class list; the helper
		// reads each field by the given index.
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsEstServ"), 5, reference, exReference, false, true, values);

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsMunSvc"), 4, reference, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

}
