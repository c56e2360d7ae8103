/*
 * Builds a tcItemCan group in both the primary and the extended document from a cancellation date
 * (values[0]) and a cancellation reason (values[1]), and attaches it under TcInfRps. The primary
 * document gets the date reformatted as yyyyMMdd, while the extended one keeps the date text as it
 * came in. Each group is attached only if it received children.
 */
package com.evbenix.nfse.governa2.input.text.nfse.rps;

import com.evbenix.commons.exceptions.DataHoraInvalidoException;
import com.evbenix.commons.formatter.DateTimeFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe Dependente de TcInfRps. Nessa classe estão todos os Elementos que pertencem a TcStatus.
 * 
 */
public class TcStatus implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcStatus.class);
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.evbenix.sped.input.text.types.intf.DependentType#genNodes(org.w3c.dom.Node, org.w3c.dom.Node, org.w3c.dom.Document,
	 * org.w3c.dom.Document, java.lang.String[])
	 */
	public org.w3c.dom.Node[] genNodes(final org.w3c.dom.Node reference, final org.w3c.dom.Node exReference, final org.w3c.dom.Document xmlObject, final org.w3c.dom.Document extendedXmlObject, final String... values) {
		// Two separate groups are built, not one imported copy, because their date children carry
		// different text.
		final org.w3c.dom.Element tcItemCan = xmlObject.createElement("tcItemCan");
		final org.w3c.dom.Element extendedTcItemCan = extendedXmlObject.createElement("tcItemCan");
		
		// DATA CANCELAMENTO
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			Element datCancelamento = xmlObject.createElement("tsDatCan");
			Element exDatCancelamento = extendedXmlObject.createElement("tsDatCan");
			
			String strDataOriginal = XMLUtils.getValueOfPositionOnArray(values, 0).replace("T", " ");
			
			try {
				strDataOriginal = values[0];				
				// This overwrites values[0] in place, so the caller's array afterwards holds the
				// yyyyMMdd form and not the input.
				values[0] = new SimpleDateFormat("yyyyMMdd").format(DateTimeFormatter.parse(values[0]));
			} catch (DataHoraInvalidoException e) {
				LOGGER.error(e.getMessage(), e);				
				// If parsing fails, the primary tsDatCan is written empty, but the extended one
				// still keeps the original text.
				values[0] = "";
			}
			
			datCancelamento.setTextContent(values[0]);
			tcItemCan.appendChild(datCancelamento);

			exDatCancelamento.setTextContent(strDataOriginal);
			extendedTcItemCan.appendChild(exDatCancelamento);
		}		
		
		XMLUtil.validateAndSetElementValue(xmlObject.createElement("tsDesMotCan"), 1, tcItemCan, extendedTcItemCan, false, false, values);
		
		// If there is neither a date nor a reason, no empty tcItemCan is attached to either
		// document.
		if (tcItemCan.hasChildNodes()) {
			reference.appendChild(tcItemCan);
		}
		if (extendedTcItemCan.hasChildNodes()) {
			exReference.appendChild(extendedTcItemCan);
		}
		
		return new org.w3c.dom.Node[] { reference, exReference };
	}

	/**
	 * Define se é filho do elemento passado por parâmetro.
	 */
	public boolean isChildOf(final Node parent) {
		return "TcInfRps".equals(parent.getNodeName());
	}
}
