package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe Dependente de TcItens. Nessa classe estão todos os Elementos que pertencem a Item.<br>
 * Esse o mapeamento feito pra saber a quem fazer a dependencia e a ordem dos elementos: <br>
 * <ul>
 * <li>A0: tsDesSvc</li>
 * <li>A2: tsVlrUnt</li>
 * </ul>
 * 
 */
public class TcItem implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcItem.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject,
			final org.w3c.dom.Document extendedXmlObject, final String... values) {

		Node nNItem = null;
		String[] _values = values;

		// Busca o ultimo tsSeqItem ja gerado no XML estendido.
		try {
			// Scans the extended document because each item's copy is appended there at the end of
			// this method; the loop keeps only the last match in document order.
			NodeList nItens = XPathAPI.selectNodeList(extendedXmlObject, "*//tsSeqItem");

			for (int i = 0; i < nItens.getLength(); i++) {
				nNItem = nItens.item(i);
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}

		org.w3c.dom.Element element = xmlObject.createElement("tcItemRps");

		Element _element = null;
		_element = xmlObject.createElement("tsSeqItem");

		// The first item in the document gets sequence 1.
		if (nNItem == null) {
			_element.setTextContent("1");
			element.appendChild(_element);
		} else {
			// Each new item gets the last sequence plus one, e.g. 3 becomes 4. Non-numeric text
			// throws NumberFormatException, which is not caught here.
			Integer nItem = Integer.valueOf(nNItem.getTextContent());
			nItem++;

			String texto = String.valueOf(nItem);
			_element.setTextContent(texto);
			element.appendChild(_element);
		}

		_values[0] = StringUtil.innerConvert(_values[0], true);
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsDesSvc"), 0, element, false, true, _values);

		if (_values[2] != null) {
			String aux = _values[2];
			// Every dot becomes a comma, e.g. "12.50" becomes "12,50".
			_values[2] = aux.replace(".", ",");
		}
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsVlrUnt"), 2, element, false, true, _values);

		reference.appendChild(element);
		// Appending the copy to the extended document is what lets the next call find this
		// sequence number.
		exReference.appendChild(extendedXmlObject.importNode(element, true));

		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "tcItensRps".equals(parent.getNodeName());
	}
}
