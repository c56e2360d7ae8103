/*
 * Adds a step that registers two entity classes in the persistence document after the inherited
 * conversion, then reloads Main's properties.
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

public class Converter1_2_14 extends Converter1_2_13_2 {

	private static Logger logger = Logger.getLogger(Converter1_2_14.class);
	
	@Override
	protected String getVersao() {
		return StringDecoder.decode("");
	}
	
	/**
	 * Private, so it is separate from the parent's method of the same name, which still runs
	 * inside super.convert. This one saves the document only when either setEntityClass call
	 * reports a change.
	 */
	private void initDefaultProperties() throws ParserConfigurationException, SAXException, IOException, TransformerException {
		Document doc = VersionManager.getPersistenceDocument();
		
		boolean update = false;
		
		// non-short-circuit so both entity classes are always registered
		update = VersionManager.setEntityClass(doc, StringDecoder.decode("")) |
				 VersionManager.setEntityClass(doc, StringDecoder.decode("")) |
				 update;
		
		if (update) {
			try {
				VersionManager.storePersistenceDocument(doc);
			}catch(Exception e) {
				logger.error(e.getMessage(), e);
			}
		}
	}
	
	@Override
	public void convert(String version) throws Exception {
		super.convert(version);
		
		this.initDefaultProperties();
		
		Main.reloadProperties();
	}
}
