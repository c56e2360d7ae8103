/*
 * Recognizes GovDigital return files for the queue monitor and the type-factory lookup. getScanner
 * and getTypeFactory run the same check, then return an XMLFileFilaScanner for the given Fila or a
 * new RetornoGovDigitalTypeFactory, and null when the check fails.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.govdigital.RetornoGovDigitalTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class GovDigitalCommand implements TypeFactoryFinder, ScannerFinder {
	private static final Logger LOGGER = Logger.getLogger(GovDigitalCommand.class);
	
	@Override
	public FilaScanner getScanner(String name, String content, Fila fila) {
		if(isGovDigitalReturnFile(name, content)) {
			return new XMLFileFilaScanner(fila);
		}
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if(isGovDigitalReturnFile(fileName, content)) {
			return new RetornoGovDigitalTypeFactory();
		}
		return null;
	}
	
	/**
	 * This method try to figure out if file is from GovDigital
	 * If it isn't then return false.
	 */
	private boolean isGovDigitalReturnFile(String name, String content) {
		
		// The extension test ignores case, so both .xml and .XML pass; any other name is rejected
		// without parsing.
		if(name.toUpperCase().endsWith(".XML")) {
			try {
				// The content must be non-null and contain the lowercase text xml before parsing
				// is tried; any parse failure below is logged at debug level and yields false.
				if(content==null || (!content.contains("xml")))
					return false;
						
				Document doc = FilaScanner.createDocument(content);
				if(doc==null)
					return false;
				final Element element = doc.getDocumentElement();
				if(element==null)
					return false;
				if(element.getNodeName() == null)
					return false;
				// Only the root element name counts, trimmed and compared ignoring case, so a root
				// named govdigital also matches.
				if(!("GovDigital".equalsIgnoreCase(element.getNodeName().trim())))
					return false;
				return true;
			} catch (Exception e) {
				LOGGER.debug(e.getMessage(), e);
			}
			return false;
		} else {
			return false;
		}
	}

}
