/*
 * Runs the inherited conversion chain, then adds one entity class to the persistence document
 * through VersionManager and reloads the application properties once both steps are done. The
 * document is written back only when that call reports a change.
 */
package com.evbenix.sped.converter;

import com.evbenix.sped.Main;
import com.evbenix.sped.util.VersionManager;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class Converter1_2_20 extends Converter1_2_19 {

	private static Logger logger = Logger
			.getLogger(Converter1_2_20.class);

	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}

	@Override
	public void convert(String pathServer)
			throws Exception {
		super.convert(pathServer);
		initDefaultProperties();
		Main.reloadProperties();
	}

	private void initDefaultProperties() throws SAXException, IOException,
			ParserConfigurationException, TransformerException {
		boolean atualizar = false;
		Document document = VersionManager.getPersistenceDocument();

		atualizar = VersionManager.setEntityClass(document, StringDecoder.decode(""));

		// Storing is skipped when nothing changed. A store failure is logged rather than thrown,
		// so convert still reaches the properties reload.
		if (atualizar) {
			try {
				VersionManager.storePersistenceDocument(document);
			} catch (Exception e) {
				logger.error(StringDecoder.decode(""),e);
			}
		}

	}
}
