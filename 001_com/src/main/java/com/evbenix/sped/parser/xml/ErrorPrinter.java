/*
 * Gathers XML validation messages raised during parsing into one readable text. Each warning,
 * error or fatal error goes through print. For known Xerces schema message keys, print parses the
 * message back into its arguments, adds the xs:documentation text of the named schema components
 * and reformats the result with a pattern from schema_mensagens.properties. Before each parse,
 * callers set the schema map and the current schema name and reset the state.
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
	 * Xerces message keys that get a custom message. The array lists which parsed arguments to
	 * look up as schema component names, and null means reformat only.
	 */
	private static final Map<String, int[]> MANAGED_KEYS = new HashMap<String, int[]>();
	private static final MessageFormat MESSAGE = new MessageFormat("({0}: {1}, {2}): {3} [quebra] ");

	static {
		MANAGED_KEYS.put("cvc-pattern-valid", new int[]{2});
		MANAGED_KEYS.put("cvc-type.3.1.3", null);
		MANAGED_KEYS.put("cvc-complex-type.2.4.a", null);
		MANAGED_KEYS.put("cvc-complex-type.2.4.b", null);
		MANAGED_KEYS.put("cvc-enumeration-valid", null);
		MANAGED_KEYS.put("cvc-complex-type.4", null);
		MANAGED_KEYS.put("cvc-length-valid", new int[]{2});
		MANAGED_KEYS.put("cvc-minLength-valid", new int[]{2});
		MANAGED_KEYS.put("cvc-attribute.3", new int[]{2});
		MANAGED_KEYS.put("cvc-datatype-valid.1.2.1", new int[]{1});
		MANAGED_KEYS.put("cvc-maxLength-valid", null);
	}

	private StringBuffer completeMessage = new StringBuffer();

	private boolean hasError = false;

	private String schema;

	/**
	 * Static and loaded lazily, so the message file is read once and shared by every instance.
	 */
	private static Properties prop;

	private Map<String, Document> schemas;

	private void print(SAXParseException ex) {
		// Skips the two messages that DTD validation reports for a document without a DOCTYPE.
		if (!ex.getMessage().equals("Document is invalid: no grammar found.")) {
			if (!ex.getMessage().endsWith("must match DOCTYPE root \"null\".")) {
				String errorMessage = ex.getMessage();

				String msg = MESSAGE.format(new Object[]{
                                    ex.getSystemId(),
                                    new Integer(ex.getLineNumber()),
                                    new Integer(ex.getColumnNumber()),
                                    ex.getMessage()});
				// The key is the text before the first colon, so "cvc-enumeration-valid: ..."
				// gives cvc-enumeration-valid. Messages with no colon, or a colon at position 0,
				// keep the default format.
				if (errorMessage.indexOf(":") > 0) {
					String errorMessageKey = errorMessage.substring(0, errorMessage.indexOf(':'));
					if (MANAGED_KEYS.containsKey(errorMessageKey)) {
						int[] indices = MANAGED_KEYS.get(errorMessageKey);
						Properties prop = getSchemaMessage();
						Object[] arguments = splitMessage(errorMessage, errorMessageKey);
						ArrayList<Document> docs = new ArrayList<Document>();
						Document document = schemas.get(schema);
						loadDocs(docs, document);
						if (indices != null && arguments.length > 0) {
							for (int i = 0; i < indices.length; i++) {
								document(arguments, docs, indices[i]);
							}
						}
						String dsenMessagePattern = prop.getProperty(errorMessageKey);
						if (dsenMessagePattern != null) {
							msg = MessageFormat.format(dsenMessagePattern, arguments);
						}
					}
				}
				String texto = "Linha: " + ex.getLineNumber() + ", Coluna: " + ex.getColumnNumber();
				texto += " Mensagem: " + msg;
				// Warnings come through here too, so they also make hasError true.
				completeMessage.append(texto + "[quebra]");
				LOGGER.error(texto);
				hasError = true;
			}
		}
	}

	private void document(Object[] arguments, ArrayList<Document> docs, int indice) {
		Node node = null;
		String nodeName = (String) arguments[indice];
		for (Document doc: docs) {
			try {
				// Takes the first match across docs in order, which puts the current schema before
				// its includes.
				node = XPathAPI.selectNodeList(doc, "//*[@name='" + nodeName + "']").item(0);
				if (node != null) {
					break;
				}
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
		if (node != null) {
			NodeList lista = ((Element) node).getElementsByTagName("xs:documentation");
			// getElementsByTagName matches the literal qualified name, so only documentation under
			// the xs or xsd prefix is found.
			if (lista == null || (lista != null && lista.getLength() == 0)) {
				lista = ((Element) node).getElementsByTagName("xsd:documentation");
			}
			if (lista != null && lista.getLength() > 0) {
				String string = lista.item(0).getFirstChild().getTextContent();
				// For example, argument tipoX with documentation Texto becomes "tipoX (Texto)".
				arguments[indice] = arguments[indice] + " (" + string + ")";
			}
		}
	}

	private Properties getSchemaMessage() {
		// A Properties object set through setSchemaMessagesProperty is used as it is, and no file
		// is read.
		if (prop == null) {
			prop = new Properties();
			try {
				File file;

				URL url = ErrorPrinter.class.getClassLoader().getResource("schema_mensagens.properties");

				// Search order is the classpath root, then the working directory, then config/ on
				// the classpath, then config/ under the working directory. A classpath URL counts
				// only if it maps to an existing file.
				if((url != null) && (new File(url.getFile()).exists())) {
					file = new File(url.getFile());
				} else {
					file = new File(".", "schema_mensagens.properties");
				}

				if((file == null) || !(file.exists())) {
					url = ErrorPrinter.class.getClassLoader().getResource("config/schema_mensagens.properties");

					if((url != null) && (new File(url.getFile()).exists())) {
						file = new File(url.getFile());
					} else {
						file = new File(".", "config/schema_mensagens.properties");
					}
				}
				prop.load(new FileInputStream(file));
			} catch (FileNotFoundException e) {
			    // A missing or unreadable file comes out of the handler callback as a
			    // RuntimeException.
			    throw new RuntimeException(e);
			} catch (IOException e) {
                throw new RuntimeException(e);
            }
		}
		return prop;
	}
	
	public static void setSchemaMessagesProperty(Properties properties) {
	    prop = properties; 
	}

	private void loadDocs(ArrayList<Document> docs, Document document) {
		docs.add(document);
		try {
			NodeList nodeList = XPathAPI.selectNodeList(document.getDocumentElement(), "//*[@schemaLocation]/@schemaLocation", document.getDocumentElement());
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node include = nodeList.item(i);
				if (include != null) {
					String schemaLocationNode = include.getTextContent();
					// The text before the first underscore is the map key, so tipos_v1.00.xsd
					// resolves to tipos, the same key XMLEntradaParser stores for that file.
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
			LOGGER.error(e.getMessage(), e);
		}
	}

	private Object[] splitMessage(String errorMessage, String errorMessageKey) {
		ResourceBundle resourceBundle = java.util.ResourceBundle.getBundle("org.apache.xerces.impl.msg.XMLSchemaMessages");
		if (errorMessageKey == null || (errorMessageKey != null && errorMessageKey.isEmpty()) || !resourceBundle.containsKey(errorMessageKey)) {
			return new Object[0];
		}
		String errorMessagePattern = resourceBundle.getString(errorMessageKey);
		MessageFormat messageFormat = new MessageFormat(errorMessagePattern);
		try {
			// Parsing the Xerces message with its own pattern recovers the original arguments as
			// strings. A key absent from the bundle, or a parse failure, yields an empty array.
			return messageFormat.parse(errorMessage);
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
			return new Object[0];
		}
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
		throw x;
	}

	public boolean hasError() {
		return this.hasError;
	}

	public void setHasError(boolean hasError) {
		// Also clears the collected text, so calling this with false before each parse gives a
		// fresh start.
		this.completeMessage = new StringBuffer();
		this.hasError = hasError;
	}

	public StringBuffer getCompleteMessage() {
		return this.completeMessage;
	}

	public void setSchema(String schemaName) {
		this.schema = schemaName;
	}

	public void setSchemas(Map<String, Document> documentMap) {
		this.schemas = documentMap;
	}

}
