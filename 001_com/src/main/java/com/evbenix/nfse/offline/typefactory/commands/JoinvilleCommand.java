/*
 * Decides whether an uploaded file is a Joinville return batch and, if so, hands back a
 * RetornoJoinvilleTypeFactory to process it. getTypeFactory parses the XML, reads the provider
 * document number at lote/prestador/documento, looks up the emitter by that number and accepts the
 * file only when the emitter's municipality code matches, yielding null in every other case.
 * getScanner returns null, so this class supplies no queue scanner.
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

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class JoinvilleCommand implements TypeFactoryFinder, ScannerFinder {

	private static final Logger LOGGER = Logger
			.getLogger(JoinvilleCommand.class);

	@Override
	public FilaScanner getScanner(String name, String content, Fila fila) {
		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String name, String content) {
		// The extension test ignores case, so "Lote.xml" and "LOTE.XML" both pass, while any
		// non-XML name skips parsing and returns null.
		if (name.toUpperCase().endsWith(".XML")) {
			try {
				// entidades externas desabilitadas para evitar XXE
				final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setExpandEntityReferences(false);
				final Document doc = dbf
						.newDocumentBuilder()
						.parse(new ByteArrayInputStream(content.getBytes()));

				// The path is relative to the document node, so the root element must be lote, and
				// only the first matching node is used.
				final Node cnpjEmitente = XPathAPI.selectSingleNode(doc,
						"lote/prestador/documento");
				if (cnpjEmitente == null) {
					return null;
				}

				final String cnpjS = cnpjEmitente.getTextContent();
				// Empty text is rejected before the numeric parse below. Non-digit text makes new
				// Long throw instead, and the catch turns that into null as well.
				if (cnpjS == null || cnpjS.equals("")) {
					return null;
				}

				final Emitente emitente = AbstractDAOFactory.getFactory()
						.getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpjS));

				// código IBGE do município de Joinville
				if (emitente.getCodigoMunicipio() != 4209102) {
					return null;
				}

				return new RetornoJoinvilleTypeFactory();
			} catch (final Exception e) {
				LOGGER.debug(e.getMessage(), e);
				return null;
			}
		}
		return null;
	}
}
