/*
 * Recognizes XML return files whose root element is CompNfse and, for those, supplies an XML queue
 * scanner and a RetornoAbrasfTypeFactory. getScanner and getTypeFactory run the same private check
 * on the file name and content, so they agree on whether the file matches, and each returns null
 * when it does not. Parse errors inside the check are logged at debug and count as no match.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.govdigital.RetornoAbrasfTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class AbrasfCommand implements TypeFactoryFinder, ScannerFinder {
	private static final Logger LOGGER = Logger.getLogger(AbrasfCommand.class);
	
	public AbrasfCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		if (this.isAbrasfReturnFile(fileName, fileContent)) {
			return new XMLFileFilaScanner(fila);
		}
		
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (this.isAbrasfReturnFile(fileName, fileContent)) {
			return new RetornoAbrasfTypeFactory();
		}
		
		return null;
	}
	
	/**
	 * Cheap tests run before parsing: the name must end in .xml in any letter case, and the
	 * content must contain lowercase "xml". Plain text therefore never reaches the DOM parse.
	 */
	private boolean isAbrasfReturnFile(String fileName, String fileContent) {
		if (fileName.toUpperCase().endsWith(".XML") && fileContent != null) {
			try {
				if (!fileContent.contains("xml")) {
					return false;
				}
				
				final Document document = FilaScanner.createDocument(fileContent);
				
				if (document == null) {
					return false;
				}
				
				final Element root = document.getDocumentElement();
				
				// The root name is trimmed and compared ignoring case, so compnfse also matches;
				// any other root, such as GovDigital, is rejected.
				if (root == null || root.getNodeName() == null
						|| !"CompNfse".equalsIgnoreCase(root.getNodeName().trim())) {
					return false;
				}
				
				return true;
			} catch (Exception exception) {
				LOGGER.debug(exception.getMessage(), exception);
				
				return false;
			}
		}
		
		return false;
	}
	
}
