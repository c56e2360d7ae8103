/*
 * Migration step that runs the parent conversion, then registers an NFSe print entity class in the
 * persistence document. The document is stored only when setEntityClass reports a change.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.util.VersionManager;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import unnamed.StringDecoder;

public class Converter0_0_2 extends Converter {

	private static final Logger logger = Logger.getLogger(Converter0_0_2.class);

	@Override
	public void convert(final String pasta) throws Exception {

		super.convert(pasta);

		// Failures here are logged and swallowed, so this step's own errors never abort
		// conversion.
		try {

			final Document doc = VersionManager.getPersistenceDocument();
			final boolean alterou2 = VersionManager.setEntityClass(doc, "com.evbenix.nfse.model.to.ImpressaoNFSeTO");

			if (alterou2) { VersionManager.storePersistenceDocument(doc); }

		} catch (Throwable t) { logger.error( t.getMessage(), t ); }

	}

	protected String getVersao() {
		return StringDecoder.decode("");
	}

}
