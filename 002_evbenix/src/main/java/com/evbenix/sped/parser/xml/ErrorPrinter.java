/*
 * Collects the problems a SAX parser reports while validating a document against an XSD and turns
 * each one into a line of text that gives its line and column. Warnings, errors and fatal errors
 * all go through print. print skips two grammar-related messages, adds each remaining one to a
 * shared buffer and raises an error flag. For keys in MANAGED_KEYS, the message is parsed back
 * into its arguments, chosen arguments get the matching schema element's documentation appended,
 * and the message is rebuilt from a pattern in schema_mensagens.properties. Callers set the schema
 * map and the schema name before a parse, and reset the buffer and flag between documents.
 */
package com.evbenix.sped.parser.xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class ErrorPrinter extends DefaultHandler {
	private static final Logger LOGGER = Logger.getLogger(ErrorPrinter.class);

	/**
	 * A null value means the message is still reformatted but none of its arguments is annotated.
	 */
	private final static Map<String, int[]> MANAGED_KEYS = new HashMap<String, int[]>();
	/**
	 * Used as the message whenever no custom pattern applies: system id, line, column and raw
	 * text, followed by the same separator marker that print appends.
	 */
	private final static MessageFormat MESSAGE = new MessageFormat("({0}: {1}, {2}): {3} [quebra] ");

	// error keys whose message is rewritten; the indices point to arguments that get the schema documentation appended
	static {
		MANAGED_KEYS.put("cvc-pattern-valid", new int[] { 2 });
		MANAGED_KEYS.put("cvc-type.3.1.3", null);
		MANAGED_KEYS.put("cvc-complex-type.2.4.a", null);
		MANAGED_KEYS.put("cvc-complex-type.2.4.b", null);
		MANAGED_KEYS.put("cvc-enumeration-valid", null);
		MANAGED_KEYS.put("cvc-complex-type.4", null);
		MANAGED_KEYS.put("cvc-length-valid", new int[] { 2 });
		MANAGED_KEYS.put("cvc-minLength-valid", new int[] { 2 });
		MANAGED_KEYS.put("cvc-attribute.3", new int[] { 2 });
		MANAGED_KEYS.put("cvc-datatype-valid.1.2.1", new int[] { 1 });
		MANAGED_KEYS.put("cvc-maxLength-valid", null);
	}

	/**
	 * Collects every problem reported in one parse; setHasError replaces it rather than clearing
	 * it.
	 */
	private StringBuffer completeMessage = new StringBuffer();
	private boolean hasError = false;
	private String schema;
	/**
	 * Shared by all instances and loaded once, on first use, unless setSchemaMessagesProperty has
	 * already set it.
	 */
	private static Properties prop;
	/**
	 * Maps a schema base name (file name up to its last underscore) to its plain XSD DOM; it is
	 * used both for the current schema and for the schemas it includes.
	 */
	private Map<String, Document> schemas;

	private void print(SAXParseException ex) {
		// These two messages are not recorded and do not set the error flag.
		if (!ex.getMessage().equals("Document is invalid: no grammar found.") && !ex.getMessage().endsWith("must match DOCTYPE root \"null\".")) {
			String errorMessage = ex.getMessage();
			String msg = MESSAGE.format(new Object[] { ex.getSystemId(), new Integer(ex.getLineNumber()), new Integer(ex.getColumnNumber()), ex.getMessage() });

			// The key is the text before the first colon, e.g. "cvc-pattern-valid: Value ..."
			// gives "cvc-pattern-valid"; the position check requires a non-empty prefix.
			if (errorMessage.indexOf(":") > 0) {
				String errorMessageKey = errorMessage.substring(0, errorMessage.indexOf(':'));
				if (MANAGED_KEYS.containsKey(errorMessageKey)) {
					final int[] indices = MANAGED_KEYS.get(errorMessageKey);
					Properties prop = getSchemaMessage();
					Object[] arguments = splitMessage(errorMessage, errorMessageKey);
					ArrayList<Document> docs = new ArrayList<Document>();
					// Depends on setSchemas and setSchema having been called, so that this lookup
					// finds the main schema DOM that loadDocs starts from.
					Document document = schemas.get(schema);
					loadDocs(docs, document);

					if (indices != null) {
						for (int i = 0; i < indices.length; i++) {
							document(arguments, docs, indices[i]);
						}
					}
					String dsenMessagePattern = prop.getProperty(errorMessageKey);

					if (dsenMessagePattern != null) {
						// The pattern receives the arguments in the order Xerces produced them, so
						// its placeholders must follow that order for the same key.
						msg = MessageFormat.format(dsenMessagePattern, arguments);
					}
				}
			}

			String texto = "Linha: " + ex.getLineNumber() + ", Coluna: " + ex.getColumnNumber();
			texto += " Mensagem: " + msg;
			completeMessage.append(texto + "[quebra]");
			LOGGER.error(texto);

			// This is set for warnings as well, because all three handler methods call print.
			hasError = true;
		}
	}

	/**
	 * Searches the main schema first, then its includes in the order loadDocs collected them, for
	 * the first element whose name attribute equals the argument. The text of that element's first
	 * xs:documentation, or xsd:documentation if there is none, is appended in parentheses. An
	 * index past the end of the argument array is ignored, as happens when splitMessage returns an
	 * empty array.
	 */
	private void document(Object[] arguments, ArrayList<Document> docs, int indice) {
		if (indice >= arguments.length) {
			return;
		}
		Node node = null;
		String nodeName = (String) arguments[indice];
		for (Document doc : docs) {
			try {
				// Only the first match in each document counts; a TransformerException moves on to
				// the next document.
				node = XPathAPI.selectNodeList(doc, "//*[@name='" + nodeName + "']").item(0);
				if (node == null) {
					continue;
				}
			} catch (TransformerException e) {
				e.printStackTrace();
				continue;
			}
			break;
		}
		if (node != null) {
			NodeList lista = ((Element) node).getElementsByTagName("xs:documentation");
			if (lista == null || (lista != null && lista.getLength() == 0)) {
				lista = ((Element) node).getElementsByTagName("xsd:documentation");
			}
			if (lista != null && lista.getLength() > 0) {
				String string = lista.item(0).getFirstChild().getTextContent();
				arguments[indice] = arguments[indice] + " (" + string + ")";
			}
		}
	}

	/**
	 * Looks for the file on the classpath root, then in the working directory, then under
	 * classpath config/, then ./config/. The last candidate is loaded even if it does not exist,
	 * in which case the FileNotFoundException comes out as a RuntimeException.
	 */
	private Properties getSchemaMessage() {
		if (prop == null) {
			prop = new Properties();
			try {
				File file;
				URL url = ErrorPrinter.class.getClassLoader().getResource("schema_mensagens.properties");
				if (url != null && new File(url.getFile()).exists()) {
					file = new File(url.getFile());
				} else {
					file = new File(".", "schema_mensagens.properties");
				}
				if (file == null || !file.exists()) {
					url = ErrorPrinter.class.getClassLoader().getResource("config/schema_mensagens.properties");
					if (url != null && new File(url.getFile()).exists()) {
						file = new File(url.getFile());
					} else {
						file = new File(".", "config/schema_mensagens.properties");
					}
				}

				prop.load(new FileInputStream(file));
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return prop;
	}

	/**
	 * Replaces the properties shared by all instances, which also skips the file lookup.
	 */
	public static void setSchemaMessagesProperty(Properties properties) {
		prop = properties;
	}

	/**
	 * Adds the document, then follows each schemaLocation attribute recursively. The text before
	 * the first underscore names the entry in schemas, e.g. "tipos_v1.00.xsd" gives "tipos". A
	 * location with no underscore, or with no loaded schema of that name, is skipped.
	 */
	private void loadDocs(ArrayList<Document> docs, Document document) {
		docs.add(document);
		try {
			NodeList nodeList = XPathAPI.selectNodeList(document.getDocumentElement(), "//*[@schemaLocation]/@schemaLocation", document.getDocumentElement());
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node include = nodeList.item(i);
				if (include != null) {
					String schemaLocationNode = include.getTextContent();
					int indexOf = schemaLocationNode.indexOf('_');
					if (indexOf >= 0) {
						String entryName = schemaLocationNode.substring(0, indexOf);
						Document doc = schemas.get(entryName);
						if (doc != null) {
							loadDocs(docs, doc);
						}
					}
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the message with the pattern for the same key from the JDK's internal Xerces
	 * XMLSchemaMessages bundle in the root locale. An unknown key or text that does not match
	 * gives an empty array.
	 */
	private Object[] splitMessage(String errorMessage, String errorMessageKey) {
		ResourceBundle resourceBundle = ResourceBundle.getBundle("com.sun.org.apache.xerces.internal.impl.msg.XMLSchemaMessages", Locale.ROOT);
		if (errorMessageKey != null && !errorMessageKey.isEmpty() && resourceBundle.containsKey(errorMessageKey)) {
			String errorMessagePattern = resourceBundle.getString(errorMessageKey);
			final MessageFormat messageFormat = new MessageFormat(errorMessagePattern);
			try {
				Object[] arguments = messageFormat.parse(errorMessage);
				return arguments;
			} catch (ParseException e) {
				LOGGER.error(e);
				e.printStackTrace();
				return new Object[0];
			}
		}
		return new Object[0];
	}

	@Override
	public void warning(SAXParseException x) {
		print(x);
	}

	@Override
	public void error(SAXParseException x) {
		print(x);
	}

	@Override
	public void fatalError(SAXParseException x) throws SAXParseException {
		print(x);
		// The exception is rethrown after it is recorded, which stops the parse; the parser
		// classes catch it and return false.
		throw x;
	}

	public boolean hasError() {
		return hasError;
	}

	public void setHasError(boolean hasError) {
		// Starting a new buffer here is what clears the messages; the parsers call this with false
		// before each parse.
		this.completeMessage = new StringBuffer();
		this.hasError = hasError;
	}

	/**
	 * This is the live buffer, which keeps growing until the next reset.
	 */
	public StringBuffer getCompleteMessage() {
		return completeMessage;
	}

	public void setSchema(String schemaName) {
		this.schema = schemaName;
	}

	public void setSchemas(Map<String, Document> schemas) {
		this.schemas = schemas;
	}
}
