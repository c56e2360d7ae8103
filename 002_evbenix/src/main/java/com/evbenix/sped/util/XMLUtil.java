package com.evbenix.sped.util;

import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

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
	 * Filled by buscaPrefixos and shared by every caller. documentNormalizer locks it and clears
	 * it before collecting, so it holds only the prefixes of the document being normalized.
	 */
	public static final List<String> LISTAPREFIXOS = new ArrayList<String>();

	private XMLUtil() {

	}

	/**
	 * Fabrica de parsers que nao resolve entidades nem DTDs externos.
	 */
	private static DocumentBuilderFactory newDocumentBuilderFactory() throws ParserConfigurationException {
		// setFeature throws ParserConfigurationException if the underlying parser does not support
		// one of these features, and every parse in this class then fails.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		return factory;
	}

	public static void append(Element parent, Element... child){
		for (Element ch : child) {
			parent.appendChild(ch);
		}
	}

	/**
	 * Verifica se existe um texto omo conteúdo da variável values[indexValues]
	 * e atribiu ao elemento element.
	 * 
	 * @param element
	 *            Elemento xml de origem
	 * @param indexValues
	 *            Index da variável values
	 * @param dest
	 *            Elemento de destino
	 * @param setDefault
	 *            definir se a variável values[indexValue] estiver vazia
	 * @param forceAttach
	 *            definir se o atachement do node deve ocorrer ainda que não
	 *            haja definção de valor
	 * @param values
	 *            array de valores
	 */
	public static final void validateAndSetElementValue(Element element, int indexValues, Node dest,
			boolean setDefault, boolean forceAttach, String... values){
		// Delegates with no second destination.
		validateAndSetElementValue(element, indexValues, dest, null, setDefault, forceAttach, values);
	}

	/**
	 * Verifica se existe um texto omo conteúdo da variável values[indexValues]
	 * e atribiu ao elemento element.
	 * 
	 * @param element
	 *            Elemento xml de origem
	 * @param indexValues
	 *            Index da variável values
	 * @param dest
	 *            Elemento de destino
	 * @param dest2
	 *            outro elemento ao qual devera ser atachado o elemento vindo no
	 *            "dest"
	 * @param setDefault
	 *            definir se a variável values[indexValue] estiver vazia
	 * @param forceAttach
	 *            definir se o atachement do node deve ocorrer ainda que não
	 *            haja definção de valor
	 * @param values
	 *            array de valores
	 */
	public static final void validateAndSetElementValue(Element element, int indexValues, Node dest,
			Node dest2, boolean setDefault, boolean forceAttach, String... values){

		// A non-blank values[indexValues] wins. Otherwise, with setDefault, the next entry is the
		// fallback; otherwise forceAttach attaches an empty element. For example, values {" ",
		// "X"} at index 0 with setDefault gives "X". element must belong to dest's document. The
		// copy into dest2 is a deep import and is not made in the forceAttach case.
		if (values != null && values.length > indexValues && values[indexValues] != null
				&& !values[indexValues].trim().isEmpty()) {
			element.setTextContent(values[indexValues]);
			dest.appendChild(element);
			if(dest2!=null){
				dest2.appendChild(dest2.getOwnerDocument().importNode(element, true));
			}
		} else if (setDefault && values != null && values.length > indexValues + 1
				&& values[indexValues + 1] != null && !values[indexValues + 1].trim().isEmpty()) {
			element.setTextContent(values[indexValues + 1]);
			dest.appendChild(element);
			if(dest2!=null){
				dest2.appendChild(dest2.getOwnerDocument().importNode(element, true));
			}
		} else if (forceAttach) {
			element.setTextContent("");
			dest.appendChild(element);
		}
	}

	/**
	 * Normalizando documento RemoveNs
	 */
	public static byte[] documentNormalizer(byte[] bytes){
		// The conversion uses the platform default charset. Null input is returned as is.
		String strDoc = bytes != null ? new String(bytes) : null;
		if (strDoc != null) {
			try {
				// The first parse only checks the input and collects prefixes. Each entry is
				// removed from the raw text with replaceAll, so it acts as a regex and also strips
				// matching text in content and attribute values. The result is parsed again, and
				// if anything fails the original bytes come back unchanged.
				synchronized (LISTAPREFIXOS) {
				LISTAPREFIXOS.clear();
				Document doc = newDocumentBuilderFactory().newDocumentBuilder()
						.parse(new ByteArrayInputStream(bytes));
				XMLUtil.buscaPrefixos(doc.getDocumentElement());
				for (String namespace : XMLUtil.LISTAPREFIXOS) {
					strDoc = strDoc.replaceAll(namespace, "");
				}
				}
				Document newDoc = newDocumentBuilderFactory().newDocumentBuilder()
						.parse(new ByteArrayInputStream(strDoc.getBytes()));
				strDoc = FilaScanner.extractDocument(newDoc);
				bytes = strDoc.getBytes();
			} catch (Exception e) {
				LOGGER.error("Erro ao normalizar documento de entrada! \r\n" + e.getMessage(),e);
			}
		}

		return bytes;
	}

	/**
	 * Verifica se existe um texto omo conteúdo da variável values[indexValues]
	 * e atribiu ao elemento element.
	 * 
	 * @param element
	 *            Elemento xml de origem
	 * @param indexValues
	 *            Index da variável values
	 * @param dest
	 *            Elemento de destino
	 * @param dest2
	 *            outro elemento ao qual devera ser atachado o elemento vindo no
	 *            "dest"
	 * @param setDefault
	 *            definir se a variável values[indexValue] estiver vazia
	 * @param forceAttach
	 *            definir se o atachement do node deve ocorrer ainda que não
	 *            haja definção de valor
	 * @param fixedValue
	 *            Valor a ser definido [element]
	 * @param values
	 *            array de valores
	 */
	public static void validateAndSetElementValue(Element element, int indexValues, Node dest,
			Node dest2, boolean setDefault, boolean forceAttach, String fixedValue, String[] values){
		if (values != null && values.length > indexValues && values[indexValues] != null
				&& !values[indexValues].trim().isEmpty()) {
			element.setTextContent(values[indexValues]);
			dest.appendChild(element);
			if(dest2!=null){
				dest2.appendChild(dest2.getOwnerDocument().importNode(element, true));
			}
		} else if (setDefault && values != null && values.length > indexValues + 1
				&& values[indexValues + 1] != null && !values[indexValues + 1].trim().isEmpty()) {
			element.setTextContent(values[indexValues + 1]);
			dest.appendChild(element);
			if(dest2!=null){
				dest2.appendChild(dest2.getOwnerDocument().importNode(element, true));
			}
		} else if (forceAttach) {
			// In this overload forceAttach writes fixedValue instead of empty text.
			element.setTextContent(fixedValue);
			dest.appendChild(element);
		}
	}

	/**
	 * Se existir um texto em value[indexValues], atribui fixedValue ao
	 * elemento element.
	 * 
	 * @param element
	 *            Elemento xml de origem
	 * @param indexValues
	 *            Index da variável value
	 * @param dest
	 *            Elemento de destino
	 * @param dest2
	 *            outro elemento ao qual devera ser atachado o elemento vindo no
	 *            "dest"
	 * @param fixedValue
	 *            Valor a ser definido [element]
	 * @param value
	 *            array de valores
	 */
	public static void validateAndSetElementValueDefault(Element element, int indexValues, Node dest, Node dest2, String fixedValue,
			String[] value){
		// The entry at indexValues only decides whether to insert. Its text is never written;
		// fixedValue is.
		if (value != null && value.length > indexValues && value[indexValues] != null
				&& !value[indexValues].trim().isEmpty()) {
			element.setTextContent(fixedValue);
			dest.appendChild(element);
			if(dest2!=null){
				dest2.appendChild(dest2.getOwnerDocument().importNode(element, true));
			}
		}
	}

	/**
	 * Método responsável por mapear os namespaces de um documento xml.
	 * 
	 * @param element
	 */
	public static void buscaPrefixos(Element element){

		NodeList filhos;
		NamedNodeMap atributos;
		Node atributo;
		String nome;

		nome = element.getNodeName();
		if (nome.contains(":")) {
			String prefixo = nome.split(":")[0] + ":";
			if (!LISTAPREFIXOS.contains(prefixo)) {
				LISTAPREFIXOS.add(prefixo);
			}
		}

		// Se existir atributos, varre todos a procura de algum que possa ser
		// namespace.

		if (element.hasAttributes()) {
			atributos = element.getAttributes();

			// Atributos 'xmlns' sao guardados inteiros; dos demais extrai-se
			// o prefixo.

			for (int a = 0; a < atributos.getLength(); a++) {
				atributo = atributos.item(a);
				nome = atributo.getNodeName();
				// Any attribute whose name contains "xmlns" is stored through toString, with no
				// duplicate check.
				if (nome.contains("xmlns")) {
					LISTAPREFIXOS.add(atributo.toString());
				} else if (nome.contains(":")) {
					String prefixo = nome.split(":")[0] + ":";
					if (!LISTAPREFIXOS.contains(prefixo)) {
						LISTAPREFIXOS.add(prefixo);
					}
				}
			}
		}

		// Verifica se o elemento atual possui elementos filhos, e se possuir,
		// entra neles e verifica o qeu tem dentro deles.

		if (element.hasChildNodes()) {
			filhos = element.getChildNodes();
			for (int f = 0; f < filhos.getLength(); f++) {
				if (filhos.item(f) instanceof Element) {
					// Recursion depth follows element nesting.
					buscaPrefixos((Element) filhos.item(f));
				}
			}
		}
	}

	public static byte[] documentNormalizerNFSe(byte[] bytes){
		Document doc;
		try {
			doc = newDocumentBuilderFactory().newDocumentBuilder()
					.parse(new ByteArrayInputStream(bytes));
			if (doc != null) {
				Node infNfse = XPathAPI.selectSingleNode(doc, "*//InfNfse");
				Node compNfse = XPathAPI.selectSingleNode(doc, "/CompNfse");
				Node nfse = XPathAPI.selectSingleNode(doc, "*/CompNfse/Nfse");

				// When either wrapper lookup comes back empty, the document is rebuilt as
				// CompNfse/Nfse/InfNfse around the first InfNfse found. All other content,
				// including further InfNfse elements, is dropped.
				if (infNfse != null && (compNfse == null || nfse == null)) {
					Document newDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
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
			LOGGER.error("Erro ao normalizar documento de entrada de nota fiscal de serviço eletrônica! \r\n" + e.getMessage(),e);
		} 
		// Runs even when the parse above failed, so every input goes through prefix stripping.
		bytes = XMLUtil.documentNormalizer(bytes);

		return bytes;
	}


	public static byte[] documentNormalizerNFe(byte[] bytes){
		String docXml = new String(bytes);
		// Only the first ">%" is examined. If the text after that '>' fails to parse as XML,
		// everything after it is cut; for example, "<a/>%x" becomes "<a/>". If it parses, the
		// bytes are returned untouched.
		if(docXml.contains(">%")){
			Integer posIniTrailingProblem = new String(bytes).indexOf(">%");
			String trailingProblem = docXml.substring(posIniTrailingProblem+1, docXml.length());
			try {
				newDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(trailingProblem.getBytes()));
			} catch (Exception e) {
				LOGGER.error("Documento com Trailing problem, documento será corrigido!",e);
				docXml = docXml.substring(0, posIniTrailingProblem+1);
				bytes = docXml.getBytes();
			}
		}
		
		return bytes;
	}
	public static String guessEncoding(byte[] bytes) {
		String DEFAULT_ENCODING = "ISO-8859-1";
		UniversalDetector detector = new UniversalDetector(null);
		detector.handleData(bytes, 0, bytes.length);
		detector.dataEnd();
		String encoding = detector.getDetectedCharset();
		detector.reset();
		// Falls back to ISO-8859-1 when the detector reaches no result.
		if (encoding == null) {
			encoding = DEFAULT_ENCODING;
		}
		return encoding;
	}

	public static String getXMLEncoding(byte[] xml) {
		String result = null;
		// Only the first 50 bytes are searched, so an encoding attribute that ends beyond them
		// falls back to detection. Group 2 is the name between the quotes; for example,
		// encoding="UTF-8" gives UTF-8. A space must come before encoding.
		String xmlAsString = new String(xml,0,Math.min(50, xml.length));
		Pattern pattern = Pattern.compile("[<][?]xml *.* encoding=(\"|')(.*?)(\"|')");
		Matcher m = pattern.matcher(xmlAsString);
		if (m.find()) {
			result = m.group(2);
		}else{
			result = guessEncoding(xml);
		}
		return result;
	}
}
