/*
 * Rewrites XML byte arrays by collecting strings from the element tree and replacing them in the
 * raw text, then re-serialising the result. documentNormalizer parses the input, and buscaPrefixos
 * walks the elements, adding name fragments and attribute strings to the shared static
 * listaPrefixos. Each entry is then replaced in the text by a fixed string, and the text is parsed
 * again and serialised through FilaScanner.extractDocument. documentNormalizerNFSe may first wrap
 * a selected node in a new two-level document before doing the same. documentNormalizerNFe cuts
 * off trailing content after a marker when that content does not parse.
 */
package com.evbenix.sped.util;

import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class XMLUtil {

	private static final Logger logger = Logger.getLogger(XMLUtil.class);
	
	/**
	 * The list is shared by all threads. documentNormalizer locks it, but buscaPrefixos adds to it
	 * without locking.
	 */
	public static List<String> listaPrefixos = new ArrayList<String>();

	private XMLUtil() {
		super();
	}

	// parser that does not resolve external entities nor load external DTDs
	private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A parser that does not support one of these features makes setFeature throw. Callers see
		// this as a parse failure.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		return factory.newDocumentBuilder();
	}

	public static void buscaPrefixos(Element element) {
		// The grandparent is null only for the document element, whose parent is the Document, so
		// this block runs for the root alone. The root has no contains check, so a root name
		// without the separator yields substring(0, 0).
		if (element.getParentNode().getParentNode() == null) {
			int indice = element.getNodeName().indexOf(StringDecoder.decode(""));
			String prefix = element.getNodeName().substring(0, indice + 1).trim();
			
			if ( !listaPrefixos.contains(prefix))
				listaPrefixos.add( prefix);
						
			// Each attribute becomes a string of its name, fixed fragments and its value. These
			// strings are added without a duplicate check.
			if ((element.getAttributes() != null) && (element.getAttributes().getLength() > 0)) {
				NamedNodeMap atributos = element.getAttributes();
				for (int j = 0; j < atributos.getLength(); j++) {
					StringBuilder sb = new StringBuilder( atributos.item(j).getNodeName());
					sb.append( StringDecoder.decode(""));
					sb.append( StringDecoder.decode(""));
					sb.append( atributos.item(j).getNodeValue());
					sb.append( StringDecoder.decode(""));
					listaPrefixos.add(sb.toString());
				}				
			}			
		}
		NodeList nodeList = element.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				Element element2 = (Element) node;

				// For each child element, the part of its name up to and including the separator
				// is added once.
				if (element2.getNodeName().contains(StringDecoder.decode(""))) {
					int indice = element2.getNodeName().indexOf(StringDecoder.decode(""));
					String prefix = element2.getNodeName().substring(0, indice + 1).trim();
					
					if ( !listaPrefixos.contains(prefix))
						listaPrefixos.add( prefix);
				}
				
				if ( (element2.getAttributes() != null) && (element2.getAttributes().getLength() > 0)) {
					NamedNodeMap atributos = element2.getAttributes();
					for (int j = 0; j < atributos.getLength(); j++) {
						StringBuilder sb = new StringBuilder( atributos.item(j).getNodeName());
						sb.append( StringDecoder.decode(""));
						sb.append( StringDecoder.decode(""));
						sb.append( atributos.item(j).getNodeValue());
						sb.append( StringDecoder.decode(""));
						listaPrefixos.add( sb.toString());
					}				
				}								
			}

			if (node.hasChildNodes()) {
				
				// The recursion handles the grandchildren. The child itself was already handled
				// above, because the root-only block is skipped for it.
				buscaPrefixos((Element) node);
			}

		}
	}

	public static byte[] documentNormalizerNFe(byte[] xml) {
		// Bytes become text in the platform default charset.
		String xml2 = new String(xml);
		
		if (xml2.contains(StringDecoder.decode(""))) {
			
			Integer posicionInicio = new String(xml).indexOf(StringDecoder.decode(""));
			// The text after the first character of the marker is test-parsed. If it parses, the
			// input is returned unchanged.
			String docsubString = xml2.substring(posicionInicio +1, xml2.length());
			
			try {
				newDocumentBuilder().parse(new ByteArrayInputStream(docsubString.getBytes()));
			} catch (Exception e2) {
				logger.error(StringDecoder.decode(""));
				// If it does not parse, the bytes are cut to everything up to and including the
				// marker's first character.
				String docsubString2 = xml2.substring(0, posicionInicio +1);
				xml = docsubString2.getBytes();
			}						
		}
		return xml;
	}
	
	/**
	 * Children are appended in argument order, and each must belong to element's document.
	 */
	public static void append(Element element, Element... subelement) {
		for (Element element2 : subelement) {
			element.appendChild(element2);
		}
	}

	public static byte[] documentNormalizer(byte[] xml) {

		// A null input returns null.
		String xmlOutput = xml != null ? new String(xml) : null;

		if (xmlOutput != null) {

			try {
				// The lock keeps clear, collect and replace as one sequence, so two calls cannot
				// mix their entries in the shared list.
				synchronized (listaPrefixos) {
				listaPrefixos.clear();
				Document doc = newDocumentBuilder().parse( new ByteArrayInputStream(xml));
				buscaPrefixos( doc.getDocumentElement());

				for ( String prefix : listaPrefixos) {
					// replaceAll treats each entry as a regular expression, so regex
					// metacharacters in an entry take effect.
					xmlOutput = xmlOutput.replaceAll(prefix, StringDecoder.decode(""));
				}
				}

				// Parsing again checks that the rewritten text is still well-formed. Any failure
				// is logged and returns the input bytes unchanged, since xml is reassigned only on
				// success.
				Document documentO = newDocumentBuilder().parse(new ByteArrayInputStream(xmlOutput.getBytes()));
				xml = FilaScanner.extractDocument(documentO).getBytes();

			} catch (Exception e) {
				logger.error( new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
			}
		}

		return xml;
	}

	public static byte[] documentNormalizerNFSe(byte[] xml) {
		
		try {
			Document doc = newDocumentBuilder()
					.parse(new ByteArrayInputStream(xml));

			if (doc != null) {				
				
				Node contentNode = XPathAPI.selectSingleNode(doc, StringDecoder.decode(""));
				Node requiredNode = XPathAPI.selectSingleNode(doc, StringDecoder.decode(""));
				Node otherRequiredNode = XPathAPI.selectSingleNode(doc, StringDecoder.decode(""));
				
				// wraps the selected node in a new document when one of the expected nodes is missing
				if( contentNode != null && (requiredNode == null || otherRequiredNode == null)){
					// This builder only creates an empty document and parses nothing, so the
					// parser features from newDocumentBuilder are not needed.
					Document doc2 = DocumentBuilderFactory.newInstance().newDocumentBuilder()
							.newDocument();
					
					Element rootElement = doc2.createElement(StringDecoder.decode(""));
					Element wrapperElement = doc2.createElement(StringDecoder.decode(""));
					
					wrapperElement.appendChild((Element) doc2.importNode( contentNode, true));
					rootElement.appendChild(wrapperElement);
					doc2.appendChild(rootElement);

					xml = FilaScanner.extractDocument(doc2).getBytes();
				}
			}
		} catch (Exception e) {
			logger.error( new StringBuilder(StringDecoder.decode("")).append(e.getMessage()).toString(), e);
		}

		// The result always goes through documentNormalizer, even after a failed parse above,
		// which leaves xml as it was given.
		xml = XMLUtil.documentNormalizer(xml);
		return xml;
	}
	
}
