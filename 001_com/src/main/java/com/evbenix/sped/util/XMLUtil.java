/*
 * Helpers for building and cleaning XML payloads. The validateAndSetElementValue family appends an
 * element only when a usable value exists, optionally copying it into a second document. The
 * documentNormalizer methods collect every namespace prefix into the shared LISTAPREFIXOS, strip
 * them from the raw text, then re-parse and re-serialise through FilaScanner.
 * documentNormalizerNFSe and documentNormalizerNFe reshape or truncate specific fiscal documents
 * first, and getXMLEncoding reads the declared encoding or falls back to byte-level detection.
 */
package com.evbenix.sped.util;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.mozilla.universalchardet.UniversalDetector;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLUtil {
	private static final Logger LOGGER = Logger.getLogger(XMLUtil.class);
	/**
	 * Shared by all callers. Both documentNormalizer overloads lock it and clear it before
	 * collecting and stripping, so it holds only the prefixes of the document being normalized.
	 */
	public static final List<String> LISTAPREFIXOS = new ArrayList<String>();

	private XMLUtil() {
	}

	public static void append(Element parent, Element... child) {
		for (Element ch : child)
			parent.appendChild(ch);
	}

	/**
	 * Same as the overload below, with no second parent to copy into.
	 */
	public final static void validateAndSetElementValue(Element element,
			int index, Node parent, boolean checkNextValue,
			boolean addBlank,
			String... values) {
		validateAndSetElementValue(element, index, parent, null,
				checkNextValue, addBlank, values);
	}

	public final static void validateAndSetElementValue(Element element,
			int index, Node parent, Node extendedParent,
			boolean checkNextValue, boolean addBlank,
			String... values) {

		// Takes values[index] if it is non-blank. Otherwise, when checkNextValue is set, it takes
		// values[index + 1]; otherwise, when addBlank is set, it appends the element empty. For
		// example, values {"", "X"} with index 0 and checkNextValue true gives "X". The element is
		// left unattached when no branch applies.
		if (values != null && values.length > index && values[index] != null && !values[index].trim().isEmpty()) {
			element.setTextContent(values[index]);
			parent.appendChild(element);
			if (extendedParent != null)
				extendedParent
						.appendChild(extendedParent.getOwnerDocument()
								.importNode(element, true));

		} else if (checkNextValue && values != null && values.length > index + 1 && values[index + 1] != null
				&& !values[index + 1].trim().isEmpty()) {
			element.setTextContent(values[index + 1]);
			parent.appendChild(element);

			if (extendedParent != null)
				extendedParent
						.appendChild(extendedParent.getOwnerDocument()
								.importNode(element, true));
		} else if (addBlank) {
			element.setTextContent("");
			parent.appendChild(element);
		}
	}

	public static byte[] documentNormalizer(byte[] bytes, String encoding) throws UnsupportedEncodingException {
		// On success the result is re-encoded with the given encoding. Null input returns null,
		// and any failure is logged and returns the input bytes unchanged, since bytes is
		// reassigned only as the last step.
		String strDoc = bytes == null ? null : new String(bytes, encoding);
		if (strDoc != null) {
			try {
				synchronized (LISTAPREFIXOS) {
				LISTAPREFIXOS.clear();
				Document doc = XMLUtils.parse(new ByteArrayInputStream(bytes));
				buscaPrefixos(doc.getDocumentElement());
				for (String namespace : LISTAPREFIXOS) {
					// replaceAll treats each prefix as a regular expression and removes it
					// everywhere in the text, including inside text content. For example, "ns1:"
					// turns "<ns1:Nfe>" into "<Nfe>".
					strDoc = strDoc.replaceAll( namespace, "");
				}
				}
				Document newDoc = XMLUtils.parse(new ByteArrayInputStream(strDoc.getBytes(encoding)));
				strDoc = FilaScanner.extractDocument(newDoc, encoding);
				bytes = strDoc.getBytes(encoding);
			} catch (Exception e) {
				LOGGER.error("Erro ao normalizar documento de entrada! \r\n" + e.getMessage(), e);
			}
		}
		return bytes;
	}

	public static byte[] documentNormalizer(byte[] bytes) {
		// Same steps as the overload above, but decoding and encoding use the platform default
		// charset.
		String strDoc = bytes != null ? new String(bytes) : null;
		if (strDoc != null) {
			try {
				synchronized (LISTAPREFIXOS ) {
					LISTAPREFIXOS.clear();
					Document doc = XMLUtils.parse(new ByteArrayInputStream(bytes));
					buscaPrefixos(doc.getDocumentElement());
					for (String namespace : LISTAPREFIXOS) {
						strDoc = strDoc.replaceAll( namespace, "");
					}
				}
				Document newDoc = XMLUtils.parse(new ByteArrayInputStream(strDoc.getBytes()));
				strDoc = FilaScanner.extractDocument(newDoc);
				bytes = strDoc.getBytes();
			} catch (Exception e) {
				LOGGER.error("Erro ao normalizar documento de entrada! \r\n" + e.getMessage(), e);
			}
		}
		return bytes;
	}

	/**
	 * Define o valor do elemento a partir de values[index] (ou do valor seguinte),
	 * usando fixedValue quando addBlank estiver ativo e nao houver valor.
	 */
	public static void validateAndSetElementValue(Element element, int index,
			Node parent, Node extendedParent,
			boolean checkNextValue, boolean addBlank,
			String fixedValue,
			String[] values) {

		if (values != null && values.length > index && values[index] != null && !values[index].trim().isEmpty()) {
			element.setTextContent(values[index]);
			parent.appendChild(element);
			if (extendedParent != null)
				extendedParent
						.appendChild(extendedParent.getOwnerDocument()
								.importNode(element, true));

		} else if (checkNextValue && values != null && values.length > index + 1 && values[index + 1] != null
				&& !values[index + 1].trim().isEmpty()) {
			element.setTextContent(values[index + 1]);
			parent.appendChild(element);

			if (extendedParent != null)
				extendedParent
						.appendChild(extendedParent.getOwnerDocument()
								.importNode(element, true));
		} else if (addBlank) {
			// Unlike the varargs overload, the fallback text is fixedValue instead of an empty
			// string.
			element.setTextContent(fixedValue);
			parent.appendChild(element);
		}
	}

	public static void validateAndSetElementValueDefault(Element element, int index,
			Node parent, Node extendedParent,
			String fixedValue,
			String[] values) {

		// values[index] only acts as a switch: when it is non-blank, the element gets fixedValue,
		// never the value itself. For example, values {"S"} with fixedValue "1" appends an element
		// with text "1".
		if (values != null && values.length > index && values[index] != null && !values[index].trim().isEmpty()) {
			element.setTextContent(fixedValue);
			parent.appendChild(element);
			if (extendedParent != null)
				extendedParent
						.appendChild(extendedParent.getOwnerDocument()
								.importNode(element, true));

		}
	}
	/**
	 * Busca Prefixos no elemento XML
	 * @param element
	 */
	public static void buscaPrefixos(Element element) {
		// Recursive and not synchronized itself; it adds to LISTAPREFIXOS, so callers outside the
		// normalizers' lock would mix prefixes from different documents.
		String prefixo;
		String nome = element.getNodeName();

		if (nome.contains(":")) {
			prefixo = nome.split(":")[0]+":"; 
			if (!LISTAPREFIXOS.contains(prefixo))
				LISTAPREFIXOS.add(prefixo);
		}

		if (element.hasAttributes()) {
			NamedNodeMap atributos = element.getAttributes();
			for (int i = 0; i < atributos.getLength(); i++) {
				Node atributo = atributos.item(i);
				nome = atributo.getNodeName();
				// For namespace declarations, the attribute node's string form is stored without a
				// duplicate check, so the normalizer removes that whole text from the document.
				if (nome.contains("xmlns")) {
					LISTAPREFIXOS.add(atributo.toString());
				} else 
					if (nome.contains(":")) {
						prefixo = nome.split(":")[0]+":"; 
						if (!LISTAPREFIXOS.contains(prefixo))
							LISTAPREFIXOS.add(prefixo);
					}
			}       
		}

		// Verifica nos nós filhos se existem prefixos
		if (element.hasChildNodes()) {
			NodeList filhos = element.getChildNodes();
			for (int f = 0; f < filhos.getLength(); f++) {
				if (filhos.item(f) instanceof Element) {  
					buscaPrefixos((Element) filhos.item(f));
				}
			}
		}
	}
	/**
	 * Normaliza documento NFSe, envolvendo InfNfse em CompNfse/Nfse <br>
	 * quando esses elementos estiverem ausentes
	 */
	public static byte[] documentNormalizerNFSe(byte[] bytes) {
		try {
			// Only the first InfNfse in document order is kept: the new document holds a deep copy
			// of it under CompNfse/Nfse, and everything else in the input is dropped.
			Document doc = XMLUtils.parse(new ByteArrayInputStream(bytes));
			if (doc != null){
				Node infNfse = XPathAPI.selectSingleNode(doc, "//InfNfse");
				Node compNfse = XPathAPI.selectSingleNode(doc, "/CompNfse");
				Node nfse = XPathAPI.selectSingleNode(doc, "//CompNfse/Nfse");
	
				if (infNfse != null && (compNfse == null || nfse == null)) {
					Document newDoc = XMLUtils.newDocument();
					Element newCompNfse = newDoc.createElement("CompNfse");
					Element newNfse = newDoc.createElement("Nfse");
	
					Element newInfNfse = (Element) newDoc.importNode(infNfse, true);
	
					newNfse.appendChild(newInfNfse);
					newCompNfse.appendChild(newNfse);
					newDoc.appendChild(newCompNfse);
	
					bytes = FilaScanner.extractDocument(newDoc).getBytes();
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao normalizar documento de entrada de nota fiscal de serviço eletrônica! \r\n" + e.getMessage(), e);
		}
		// Runs even when the wrapping step failed and was only logged, so prefixes are stripped in
		// every case.
		bytes = documentNormalizer(bytes);
		return bytes;
	}
	
	/**
	 * Corrige o problema do trailing: quando o conteudo apos ">%" 
	 * nao e um XML valido, o documento e truncado logo apos o ">".
	 */
	public static byte[] documentNormalizerNFe(byte[] bytes) {
		// Looks only at the first ">%". The text after the ">" is trial-parsed as XML; if that
		// fails, the document is cut right after the ">". For example, "<a>x</a>%%EOF" becomes
		// "<a>x</a>". Conversions use the platform default charset.
		String docXml = new String(bytes);
		if (docXml.contains(">%")) {
			Integer posIniTrailingProblem = new String(bytes).indexOf(">%");
			String trailingProblem = docXml.substring(posIniTrailingProblem + 1, docXml.length());
			
			try {
				XMLUtils.parse(new ByteArrayInputStream(trailingProblem.getBytes()));
			} catch (Exception e) {
				LOGGER.error("Documento com Trailing problem, documento será corrigido!", e);
				docXml = docXml.substring(0, posIniTrailingProblem + 1);
				bytes = docXml.getBytes();
			}
		}
		return bytes;
	}
	
	/**
	 * 
	 * Obtem encoding utilizando biblioteca universal encoding
	 */
	
	public static String guessEncoding(byte[] bytes) {
	    String DEFAULT_ENCODING = "ISO-8859-1";
	    // The whole array goes to the detector; when it cannot decide, ISO-8859-1 is returned.
	    UniversalDetector detector = new UniversalDetector(null);
	    detector.handleData(bytes, 0, bytes.length);
	    detector.dataEnd();
	    String encoding = detector.getDetectedCharset();
	    detector.reset();
	    if (encoding == null) {
	        encoding = DEFAULT_ENCODING;
	    } 
	    return encoding;
	}

	public static String getXMLEncoding(byte[] xml) {
		String result = null;
		// Only the first 50 bytes are decoded with the platform default charset, so a declaration
		// whose encoding attribute ends past that point falls back to guessEncoding.
		String xmlAsString = new String(xml, 0, Math.min(50, xml.length)); // ja' e' obrigatorio ter a tag de encoding logo no inicio do xml.
		// Group 2 captures the quoted value, and a space before "encoding=" is required.
		Pattern pattern = Pattern.compile("[<][?]xml *.* encoding=(\"|')(.*?)(\"|')"); // <?xml version="1.0" encoding="ISO-8859-1"?>
		Matcher m = pattern.matcher(xmlAsString);
		
		if (m.find())
			result = m.group(2); // "ISO-8859-1"
		else  {
			result = guessEncoding(xml);
		}
		return result;
	}
	
}
