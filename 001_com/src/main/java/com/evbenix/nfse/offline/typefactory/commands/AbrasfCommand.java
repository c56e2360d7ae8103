/*
 * Recognises ABRASF return files so the queue monitor can choose a reader and a type factory. Both
 * finder methods share one check: the name must end in .XML in any case, the content must contain
 * "xml", and the parsed root element must be CompNfse, ignoring case and surrounding spaces. A
 * match yields an XMLFileFilaScanner or a RetornoAbrasfTypeFactory, and anything else yields null.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.abrasf.RetornoAbrasfTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Classe responsavel por identificar qual o tipo do arquivo
 * 
 *
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class AbrasfCommand implements TypeFactoryFinder, ScannerFinder {

	private static final Logger LOGGER = Logger.getLogger(AbrasfCommand.class);

	
	@Override
	public FilaScanner getScanner(String arquivoRetornado, String content, Fila fila) {
		if (isAbrasfReturnFile(arquivoRetornado, content))
			return new XMLFileFilaScanner(fila);
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isAbrasfReturnFile(fileName, content)) {
			return new RetornoAbrasfTypeFactory();
		}
		return null;
	}

	private boolean isAbrasfReturnFile(String fileName, String content) {
		if (fileName.toUpperCase().endsWith(".XML")) {
			try {
				if (content == null || !content.contains("xml")) {
					return false;
				} else {
					// The first parse attempt uses FilaScanner.createDocument. Only if that
					// returns null does a fallback DocumentBuilder parse the bytes, configured to
					// reject DOCTYPE declarations and not expand entity references.
					Document doc = FilaScanner.createDocument(content);
					if (doc == null) {
						InputStream docInput = new ByteArrayInputStream((new String(content.getBytes(), "UTF-8")).getBytes("UTF-8"));
						DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
						/* Bloqueia DOCTYPE e entidades externas */
						factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
						factory.setExpandEntityReferences(false);
						DocumentBuilder builder = factory.newDocumentBuilder();
						doc = builder.parse(docInput);
					}

					if (doc == null) {
						return false;
					}

					Element element = doc.getDocumentElement();
					if (element == null || element.getNodeName() == null || !"CompNfse".equalsIgnoreCase(element.getNodeName().trim())) {
						return false;
					}
					return true;
				}
			} catch (Exception ex) {
				LOGGER.debug(ex.getMessage(), ex);
				return false;
			}
		} else {
			return false;
		}
	}
}
