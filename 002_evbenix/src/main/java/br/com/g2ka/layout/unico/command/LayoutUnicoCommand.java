/*
 * Recognises files of the single XML layout and supplies, for such a file, an XMLFileFilaScanner
 * and a document type factory. Both entry points run the same test, so a file gets both or
 * neither. A null answer means this layout does not apply.
 */
package br.com.g2ka.layout.unico.command;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.util.Collections;

import org.w3c.dom.Document;

/**
 * The single layout in its XML form (namespace http://www.evbenix.com.br, validated against the
 * layoutUnicoXml schema and turned into the text layout's records by XmlToXmlTransformer inside
 * XMLFileFilaScanner), whatever the file's name. Its RPS goes to the document factory of the
 * municipality named by its Identificador element.
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class LayoutUnicoCommand implements TypeFactoryFinder, ScannerFinder {

	private static final String NAMESPACE = "http://www.evbenix.com.br";

	public FilaScanner getScanner(String fileName, String content, Fila fila) {
		if (isLayoutUnico(fileName, content)) {
			return new XMLFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isLayoutUnico(fileName, content)) {
			return AbstractTypeFactory.getFactory(Collections.singletonMap("xml", content)).getDocumentoFactory();
		}
		return null;
	}

	private boolean isLayoutUnico(String fileName, String content) {
		// The cheap checks run first, so only XML files that mention the namespace get parsed.
		// fileName must not be null.
		if (!fileName.toUpperCase().endsWith(".XML") || content == null || !content.contains(NAMESPACE)) {
			return false;
		}
		Document doc = FilaScanner.createDocument(content);
		// The contains test alone would accept a file that mentions the namespace anywhere, so the
		// root element itself must carry it. A null document gives false.
		return doc != null && NAMESPACE.equals(doc.getDocumentElement().getNamespaceURI());
	}
}
