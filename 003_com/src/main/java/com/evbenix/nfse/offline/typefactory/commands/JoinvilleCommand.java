/*
 * Recognizes XML return files whose lote/prestador/documento value is the CNPJ of an emitter in
 * the municipality code in the check, and answers with a RetornoJoinvilleTypeFactory. getScanner
 * returns null unconditionally, so this class supplies only a type factory, never a queue scanner.
 * The type factory check parses the document itself rather than through
 * FilaScanner.createDocument. Every exception raised there is logged at debug and leads to null.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.joinville.RetornoJoinvilleTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class JoinvilleCommand implements TypeFactoryFinder, ScannerFinder {
	private static final Logger LOGGER = Logger.getLogger(JoinvilleCommand.class);
	
	public JoinvilleCommand() {
		
	}

	@Override
	public FilaScanner getScanner(String fileName, String fileContent, Fila fila) {
		// Returns null for every input, whatever the file holds.
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String fileContent) {
		if (fileName.toUpperCase().endsWith(".XML")) {
			try {
				final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				// nao resolve entidades externas do arquivo lido
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				documentBuilderFactory.setExpandEntityReferences(false);
				final DocumentBuilder documentBuilder =
					documentBuilderFactory.newDocumentBuilder();
				final Document document = documentBuilder.parse(
					new ByteArrayInputStream(fileContent.getBytes()));
				// The path is relative to the document node, so the root element must be named
				// lote.
				final Node documento = XPathAPI.selectSingleNode(document,
					"lote/prestador/documento");
				
				if (documento == null) {
					return null;
				}
				
				final String textContent = documento.getTextContent();
				
				if (textContent == null || textContent.equals("")) {
					return null;
				}
				// The text is parsed as a Long, so a value with punctuation or spaces throws. The
				// catch then turns that into null.
				Emitente emitente = AbstractDAOFactory
					.getFactory()
					.getEmitenteDAO()
					.getEmitenteByCNPJ(new Long(textContent));
				
				// 4209102: codigo IBGE de Joinville
				if (emitente.getCodigoMunicipio().intValue() == 4209102) {
					return new RetornoJoinvilleTypeFactory();
				} else {
					return null;
				}
			} catch (Exception exception) {
				LOGGER.debug(exception.getMessage(), exception);
			}
		}
		
		return null;
	}
	
}
