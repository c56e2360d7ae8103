/*
 * Recognises returned GeisWeb service-invoice files for the offline queue. The scanner lookup and
 * the type-factory lookup run the same check, which accepts a file only when its name ends in .XML
 * in any case and its parsed root element is named Nfse. A match yields an XMLFileFilaScanner over
 * the given queue entry or a new RetornoGeisWebTypeFactory, and any other file yields null.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.geisweb.RetornoGeisWebTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class GeisWebCommand implements TypeFactoryFinder, ScannerFinder {

	private static Logger LOGGER = Logger.getLogger(GeisWebCommand.class);

	@Override
	public FilaScanner getScanner(String name, String content, Fila fila) {
		if (isReturnFile(name, content)) {
			return new XMLFileFilaScanner(fila);
		}
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isReturnFile(fileName, content)) {
			return new RetornoGeisWebTypeFactory();
		}
		return null;

	}

	/**
	 * The name test runs before any parsing, and a null name would throw here, outside the try.
	 * Content without the substring "xml" is rejected without being parsed. The root name is
	 * trimmed and compared ignoring case, so a root named nfse also matches.
	 */
	private boolean isReturnFile(String name, String content) {
		if (!name.toUpperCase().endsWith(".XML")) {
			return false;
		}
		try {
			if (content != null && content.contains("xml")) {
				Document doc = FilaScanner.createDocument(content);
				if (doc == null) {
					return false;
				}
				Element element = doc.getDocumentElement();

				if (element == null || element.getNodeName() == null || !"Nfse".equalsIgnoreCase(element.getNodeName().trim())) {
					return false;
				}
				return true;
			}

		} catch (Exception e) {
			// A parse failure is logged only at debug level and counts as a non-match.
			LOGGER.debug(e.getMessage(), e);
			return false;
		}

		return false;
	}
}
