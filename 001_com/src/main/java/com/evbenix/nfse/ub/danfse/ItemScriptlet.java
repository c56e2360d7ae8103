/*
 * Reads the text of the first node an XPath expression selects under an element and turns it into
 * a double: retornarValor fetches the text through retornarTexto, then parses it with getDouble,
 * yielding 0 when no node matches.
 */
package com.evbenix.nfse.ub.danfse;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

import javax.xml.transform.TransformerException;

import net.sf.jasperreports.engine.JRDefaultScriptlet;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ItemScriptlet extends JRDefaultScriptlet {
	
	private static final DecimalFormatSymbols DECIMAL_FORMAT = DecimalFormatSymbols.getInstance();
	static {
		// Forcing '.' as the decimal separator makes "12.50" parse as 12.5 whatever the default
		// locale.
		DECIMAL_FORMAT.setDecimalSeparator('.');
	}
	
	/**
	 * Retorna o valor de uma tag com base na expressão XPath passada
	 */
	private String retornarTexto(Element root, String expression) {
		Node item;
		try {
			// Only the first match is used; XPath errors are rethrown unchecked.
			item = XPathAPI.selectNodeList(root, expression).item(0);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
		if (item != null) {
			return item.getTextContent(); 
		}
		return null;
	}
	
	private double retornarValor(Element root, String expression) {
		String text = retornarTexto(root, expression);
		if (text != null) {
			try {
				return getDouble(text);
			} catch (ParseException e) {
				throw new RuntimeException(e);
			}
		}
		// A missing node counts as zero rather than null.
		return 0D;
	}
	
	private Double getDouble(String value) throws ParseException {
		if (value != null) {
			final DecimalFormat decimalFormat = new DecimalFormat("##########################0.000000", DECIMAL_FORMAT);
			// Trailing unparseable text is ignored, so "3.5 kg" gives 3.5; a ParseException arises
			// only when the start is not numeric.
			return decimalFormat.parse(value).doubleValue();
		} else {
			return null;
		}
	}
}
