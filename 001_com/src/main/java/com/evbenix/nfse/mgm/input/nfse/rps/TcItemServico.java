/*
 * Appends one numbered service item to the parent. It finds the next free index and writes item,
 * aliq and val elements; for Simples Nacional optants it also writes iteser, alqser and valser.
 * The rate in values[9] is scaled by 100 before writing, and that change stays in the caller's
 * array.
 */
package com.evbenix.nfse.mgm.input.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.util.XMLUtil;

import java.math.BigDecimal;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcItemServico implements DependentType {

	private static final Logger LOGGER = Logger.getLogger(TcItemServico.class);
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {		
			
		int numberItem	  = 1;
		Node simplesNacional = null;
		Node item = null;
		
		try {
			// Removes the first TAG_NAO_UTILIZADA child from each tree before items are counted.
			Node node = XPathAPI.selectSingleNode(parent, "TAG_NAO_UTILIZADA");
			if (node != null) {
				node.getParentNode().removeChild(node);
			}
			
			node = XPathAPI.selectSingleNode(extendedParent, "TAG_NAO_UTILIZADA");
			if (node != null) {
				node.getParentNode().removeChild(node);
			}
			
			// The Simples Nacional flag is read from the extended tree, not the main one.
			simplesNacional = XPathAPI.selectSingleNode(extendedParent, "OptanteSimplesNacional");
			
			// Probes item1, item2 and so on until one is missing. With item1 and item2 present,
			// numberItem ends at 3. If XPath fails, the count stops where it was, and the item is
			// written at that index.
			do {
				item = XPathAPI.selectSingleNode(parent, "item"+numberItem);
				
				if (item != null) {
					numberItem++;
				}
			} while (item != null);
			
		} catch (TransformerException  e) {
			LOGGER.error("Erro ao buscar o nodo de itens do padrão MGM.", e);
		}
		XMLUtil.validateAndSetElementValue(document.createElement("item" + numberItem), 8, parent, extendedParent, false, true, values);
		// Keeps the unscaled rate. values must hold at least ten entries, since index 9 is read
		// with no length check.
		String aliquota = values[9];
		if( values[9] != null && !values[9].isEmpty()) {
			values[9] = multiplicaValoreAliquota( values[9]);
		}
		XMLUtil.validateAndSetElementValue(document.createElement("aliq" + numberItem), 9, parent, extendedParent, false, true, values);
		
		XMLUtil.validateAndSetElementValue(document.createElement("val" + numberItem), 3, parent, extendedParent, false, true, values);
		if (simplesNacional != null && "1".equals(simplesNacional.getTextContent())) {
			XMLUtil.validateAndSetElementValue(document.createElement("iteser" + numberItem), 8, parent, extendedParent, false, true, values);
			if( values[9] != null && !values[9].isEmpty()) {
				// Recomputed from the saved original so the rate is scaled only once: 0.05 gives
				// 5.0, where rescaling the already-scaled value would give 500.0.
				values[9] = multiplicaValoreAliquota( aliquota);
			}
			XMLUtil.validateAndSetElementValueDefault(document.createElement("alqser" + numberItem), 9, parent, extendedParent, "0.00", values);
			XMLUtil.validateAndSetElementValueDefault(document.createElement("valser" + numberItem), 3, parent, extendedParent,"0.00", values);	
		}
		return new Node[] { parent, extendedParent };
	}
	/**
	 * Multiplies exactly with BigDecimal, then formats through double: 0.025 becomes 2.5 and 5
	 * becomes 500.0. Non-numeric text throws NumberFormatException.
	 */
	private String  multiplicaValoreAliquota(String  value) {
		BigDecimal valor = new BigDecimal(value);
		valor =  valor.multiply(new BigDecimal(100));
		return Double.toString(valor.doubleValue());
	}
	
	public boolean isChildOf( Node node ) {
		return "EnvNfe".equals( node.getNodeName() );
	}

}
