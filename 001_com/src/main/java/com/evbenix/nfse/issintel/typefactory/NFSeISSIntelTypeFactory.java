/*
 * Extends the NFSe type factory for ISS Intel. Type lookups go to a local map seeded with every
 * entry of the inherited MAP. Document initialisation first rewrites the operation nature and then
 * hands both documents to the parent, so the parent already sees the changed value.
 */
package com.evbenix.nfse.issintel.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class NFSeISSIntelTypeFactory extends NFSeTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeISSIntelTypeFactory.class);

	/**
	 * Filled once, in the static block, by copying MAP into a separate HashMap, so entries put
	 * here do not change MAP itself.
	 */
	protected static final Map<String, Type> LOCAL_MAP_ISSINTEL = new HashMap<String, Type>();

	static {
		LOCAL_MAP_ISSINTEL.putAll(MAP);
	}

	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_ISSINTEL.get(type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		this.alteraNaturezaOperacao(documento, documentoExtendido);
		return super.init(documento, documentoExtendido);
	}

	// Natureza de operação 8 é enviada como 7 para o ISS Intel
	private void alteraNaturezaOperacao(Document documento, Document documentoExtendido) {
		try {
			Node naturezaOperacao = XPathAPI.selectSingleNode(documento, "*//NaturezaOperacao");
			Node naturezaOperacaoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//NaturezaOperacao");
			// Only the first NaturezaOperacao the path finds in the main document is checked. When
			// its text is exactly 8, the first match in each document becomes 7; any other value,
			// or a missing node, leaves both documents as they were.
			if ((naturezaOperacao != null) && ("8".equals(naturezaOperacao.getTextContent()))) {
				naturezaOperacao.setTextContent("7");
				naturezaOperacaoEx.setTextContent("7");
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
}
