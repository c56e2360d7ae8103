/*
 * Runs the 1.54.0 chain, then reloads persistence.xml, repeats the META-INF mapping-file scan and
 * registers the NFSeDetalhesTO entity class before storing the document again. Unlike its parents
 * it does not reload properties afterwards.
 */
package com.evbenix.sped.converter.nfse;

import com.evbenix.sped.util.VersionManager;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Converter da versão 1.57.5
 * 
 * Inclusão da entidade NFSeDetalhesTO na persistence.xml
 * 
 */
public class Converter1_57_5 extends Converter1_54_0 {

	private static final Logger LOGGER = Logger.getLogger(Converter1_57_5.class);
	private static final String VERSAO = "1.57.5";
	
	@Override
	public void convert(String baseVersion) throws Exception {
		super.convert(baseVersion);
		// Runs after the whole parent chain has stored its changes, so it starts from a freshly
		// read document.
		updatePersistence();
	}

	@Override
	protected String getVersao() {
		LOGGER.debug("Versão do NFS-e: " + VERSAO);
		return VERSAO;
	}
	
	private void updatePersistence() throws SAXException, IOException,
			ParserConfigurationException, URISyntaxException, TransformerException {
		Document persistence = VersionManager.getPersistenceDocument();

		verifyHbmReferences(persistence);
		VersionManager.setEntityClass(persistence, "com.telnolia.sped.model.to.NFSeDetalhesTO");
		
		try {
			VersionManager.storePersistenceDocument(persistence);
		} catch (Exception e) {
			LOGGER.error("Erro ao atualizar o documento persistence", e);
			throw new IOException("Erro ao atualizar o documento persistence", e);
		}
	}
	
}
