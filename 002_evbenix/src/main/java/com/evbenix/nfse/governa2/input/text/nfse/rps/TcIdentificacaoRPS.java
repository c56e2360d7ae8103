package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcIdentificacaoRPS.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos:
 * <ul>
 * <li>A0: tsNumRps</li>
 * </ul>
 * 
 */
public class TcIdentificacaoRPS implements DependentType {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		if (values[0] != null) {
			try {
				// Pads to ten digits, e.g. "42" becomes "0000000042". Text that Integer cannot
				// parse, such as blanks or values above 2147483647, falls to the catch.
				String formatedValue = new java.text.DecimalFormat("0000000000").format(Integer.valueOf(values[0]));
				values[0] = formatedValue;
			} catch (NumberFormatException e) {
				// valor nao numerico: usa zeros no lugar.
				values[0] = "0000000000";
			}

		}

		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsNumRps"), 0, reference, exReference, false, true, values);

		// tsCodVer and tsVrsImp are fixed values, written to both documents whatever the input.
		org.w3c.dom.Element element_ = xmlObject.createElement("tsCodVer");
		element_.setTextContent("");
		reference.appendChild(element_);
		// importNode copies the element into the extended document, since a node owned by
		// xmlObject cannot be appended there directly.
		exReference.appendChild(extendedXmlObject.importNode(element_, true));

		element_ = xmlObject.createElement("tsVrsImp");
		element_.setTextContent("4");
		reference.appendChild(element_);
		exReference.appendChild(extendedXmlObject.importNode(element_, true));

		// serieRPS comes from A1 and goes only to the extended document.
		XMLUtil.validateAndSetElementValue(extendedXmlObject.createElement("serieRPS"), 1, exReference, false, true, values);

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
