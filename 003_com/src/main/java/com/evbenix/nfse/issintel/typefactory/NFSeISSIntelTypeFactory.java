/*
 * Type factory that resolves node types from its own copy of the inherited MAP. Before the
 * inherited init runs, it rewrites NaturezaOperacao 8 to 7 in both documents.
 */
package com.evbenix.nfse.issintel.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeISSIntelTypeFactory extends NFSeTypeFactory {
	
	/**
	 * Filled once from MAP when the class loads; entries added to MAP later are not seen by
	 * getTypeFor.
	 */
	protected static final Map<String, Type> LOCAL_MAP_ISSINTEL = new HashMap<String, Type>();

	static {
		LOCAL_MAP_ISSINTEL.putAll(MAP);
	}
	
	@Override
	public Type getTypeFor(String nomeNode) {
		return LOCAL_MAP_ISSINTEL.get(nomeNode);
	}
	
	@Override
	public Document[] init(Document primeiro, Document segundo) {
		alteraNaturezaOperacao(primeiro, segundo);
		return super.init(primeiro, segundo);
	}
	
	// Natureza de operacao 8 e enviada como 7
	private void alteraNaturezaOperacao(Document primeiro, Document segundo) {
		try {
			Node nodeNatureza1 = XPathAPI.selectSingleNode(primeiro, "*//NaturezaOperacao");
			Node nodeNatureza2 = XPathAPI.selectSingleNode(segundo, "*//NaturezaOperacao");
			// Only the first document's value decides, and the second is overwritten to match. The
			// second document must then contain NaturezaOperacao too, since its node is used
			// without a null check.
			if (nodeNatureza1 != null && "8".equals(nodeNatureza1.getTextContent())) {
				nodeNatureza1.setTextContent("7");
				nodeNatureza2.setTextContent("7");
			}
		} catch (TransformerException e) {
			// An XPath failure is only printed, and init goes on with both documents unchanged.
			e.printStackTrace();
		}
	}
	
}
