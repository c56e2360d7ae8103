/*
 * Collects validation errors and warnings raised while a validating DocumentBuilder parses a
 * document. Each one becomes a line with its position, which is appended to a buffer and logged.
 * When the raw parser message starts with a key listed in argumentIndexes, its arguments are
 * parsed back out with a resource-bundle pattern. Selected arguments are then enriched with text
 * found in the current schema and the schemas it references, and a pattern from the message
 * properties replaces the default text. Callers set the schemas map and schema name before
 * parsing, and call setHasError(false) between documents to reset the flag and buffer.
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

import unnamed.StringDecoder;

public class ErrorPrinter extends DefaultHandler {

	private static final Logger logger = Logger.getLogger(ErrorPrinter.class);

	/**
	 * Default report pattern, filled with system id, line, column and raw message as arguments 0
	 * to 3; one static instance serves every printer.
	 */
	private static final MessageFormat messageFormat = new MessageFormat(
			StringDecoder.decode(""));


	/**
	 * Receives every accepted report, each followed by a decoded separator; setHasError replaces
	 * it rather than clearing it.
	 */
	private StringBuffer completeMessage = new StringBuffer();

	/**
	 * Message patterns keyed by error key, shared by all instances; loaded lazily unless set
	 * beforehand through setSchemaMessagesProperty.
	 */
	private static Properties schemaMessages;

	/**
	 * Error keys this class rewrites, mapped to the positions of parsed arguments that get a
	 * schema description appended; a null array means the key is rewritten with no argument
	 * resolved, and keys absent from the map keep the default message.
	 */
	private static final Map<String, int[]> argumentIndexes = new HashMap<String, int[]>();

	private boolean errorFound = false;

	/**
	 * Schema documents by name, used to find the current schema and to follow its references into
	 * others.
	 */
	private Map<String, Document> schemas;

	private String schemaName;

	static {
		// An entry such as { 2 } makes resolveArgument enrich arguments[2], the third value parsed
		// from the message; { 1 } enriches the second.
		argumentIndexes.put(StringDecoder.decode(""),
				new int[] { 2 });
		argumentIndexes.put(StringDecoder.decode(""),
				null);
		argumentIndexes.put(StringDecoder.decode(""),
				null);
		argumentIndexes.put(StringDecoder.decode(""),
				null);
		argumentIndexes.put(StringDecoder.decode(""),
				null);
		argumentIndexes.put(StringDecoder.decode(""),
				null);
		argumentIndexes.put(StringDecoder.decode(""),
				new int[] { 2 });
		argumentIndexes.put(StringDecoder.decode(""),
				new int[] { 2 });
		argumentIndexes.put(StringDecoder.decode(""),
				new int[] { 2 });
		argumentIndexes.put(StringDecoder.decode(""),
				new int[] { 1 });
		argumentIndexes.put(StringDecoder.decode(""),
				null);
	}

	public void setSchema(String schemaName) {
		this.schemaName = schemaName;
	}

	/**
	 * Records the error, then rethrows so the parse stops; the parsers' generic catch turns it
	 * into a false result.
	 */
	@Override
	public void fatalError(SAXParseException ex) throws SAXParseException {
		reportError(ex);
		throw ex;
	}

	private void reportError(SAXParseException ex) {
		// Messages equal to one decoded string or ending with another are dropped entirely, so
		// they neither enter the buffer nor set errorFound.
		if (ex.getMessage().equals(StringDecoder.decode(""))
				|| ex.getMessage().endsWith(
				StringDecoder.decode(""))) {
			return;
		} 
		
		String msgErro = ex.getMessage();

		// Default text, kept when the key is unrecognised or has no property.
		String message = messageFormat.format(new Object[] {
				ex.getSystemId(),
				new Integer(ex.getLineNumber()),
				new Integer(ex.getColumnNumber()),
				ex.getMessage() });
		// Only messages containing the decoded marker after position 0 are candidates; the key is
		// the text before the first colon.
		if (msgErro.indexOf(StringDecoder.decode("")) > 0) {
			String key = msgErro.substring(0, msgErro.indexOf(':'));
			if (argumentIndexes.containsKey(key)) {
				int[] argumentIndex = argumentIndexes.get(key);
				Properties properties = loadSchemaMessages();
				Object[] arguments = parseMessageArguments(msgErro, key);

				ArrayList<Document> schemaList = new ArrayList<Document>();
				// The list is rebuilt per report, starting with the current schema followed by
				// what it references, which is the order resolveArgument searches.
				collectSchemas(schemaList, schemas.get(schemaName));
				if (argumentIndex != null) {
					for (int index = 0; index < argumentIndex.length; index++) {
						resolveArgument(arguments, schemaList,
								argumentIndex[index]);
					}
				}

				// With no property the default message stays; otherwise the pattern is filled with
				// the parsed, possibly enriched arguments.
				String msg = properties.getProperty(key);
				if (msg != null) {
					message = MessageFormat.format(msg, arguments);
				}
			}
		}
		String msgFull = new StringBuilder(
				StringDecoder
						.decode(""))
				.append(ex.getLineNumber())
				.append(StringDecoder.decode(""))
				.append(ex.getColumnNumber()).toString();

		message = new StringBuilder(msgFull).append(
				StringDecoder.decode("")).append(message)
				.toString();

		// Warnings come through here too, so any accepted report, warning or not, sets errorFound.
		completeMessage.append(new StringBuilder(message).append(
				StringDecoder.decode("")).toString());
		logger.error(message);
		errorFound = true;
	}

	/**
	 * Searches the schema documents for a node selected by an XPath built around the argument's
	 * value, then wraps text from a descendant of that node in decoded delimiters and appends it
	 * to the argument. The argument stays unchanged when no document matches.
	 */
	private void resolveArgument(Object[] arguments,
			ArrayList<Document> schemaList, int argumentIndex) {
		Node node = null;
		String value = (String) arguments[argumentIndex];
		// Stops at the first document whose XPath yields a node; an XPath error is printed and the
		// next document is tried.
		for (Document doc : schemaList) {
			try {
				NodeList nodeList = XPathAPI
						.selectNodeList(
								doc,
								new StringBuilder(
										StringDecoder
												.decode(""))
										.append(value)
										.append(StringDecoder
												.decode("")).toString());
				node = nodeList.item(0);
				if (node != null) {
					break;
				}
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		}
		if (node != null) {
			Element element = (Element) node;
			NodeList nodes = element
					.getElementsByTagName(StringDecoder
							.decode(""));
			// Falls back to a second tag name when the first has no descendants.
			if (nodes == null
					|| (nodes != null && nodes.getLength() == 0)) {
				nodes = element
						.getElementsByTagName(StringDecoder
								.decode(""));
			}
			// The description is the text of the first matching element's first child.
			String description = nodes.item(0).getFirstChild()
					.getTextContent();
			arguments[argumentIndex] = arguments[argumentIndex]
					+ StringDecoder.decode("")
					+ description
					+ StringDecoder.decode("");
		}

	}

	/**
	 * Adds schema, then selects nodes by a decoded XPath from its root. For each node whose text
	 * contains '_', the part before the first underscore names another schema, which is collected
	 * recursively, depth-first. For example, text 'abc_v1.xsd' yields 'abc'. Names missing from
	 * the map are skipped.
	 */
	private void collectSchemas(ArrayList<Document> schemaList, Document schema) {
		schemaList.add(schema);
		try {
			NodeList nodeList = XPathAPI
					.selectNodeList(
							schema.getDocumentElement(),
							StringDecoder
									.decode(""),
							schema.getDocumentElement());

			for (int index = 0; index < nodeList.getLength(); index++) {
				if ((null != nodeList.item(index))) {
					int indexof = nodeList.item(index).getTextContent()
							.indexOf('_');
					if (indexof >= 0) {
						String schemaName = nodeList.item(index)
								.getTextContent().substring(0, indexof);
						Document doc = schemas.get(schemaName);
						if (doc != null) {
							collectSchemas(schemaList, doc);
						}
					}
				}
			}
		} catch (TransformerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reported like errors, so a warning alone makes hasError return true.
	 */
	@Override
	public void warning(SAXParseException ex) {
		reportError(ex);
	}

	/**
	 * True once any report has passed the filter in reportError since the last setHasError call.
	 */
	public boolean hasError() {
		return errorFound;
	}

	public void setSchemas(Map<String, Document> schemasByVersion) {
		this.schemas = schemasByVersion;

	}

	/**
	 * Sets the static properties for every instance, so loadSchemaMessages reads no file.
	 */
	public static void setSchemaMessagesProperty(Properties properties) {
		schemaMessages = properties;

	}

	/**
	 * Loads once: uses a classpath resource if it resolves to an existing file, otherwise a file
	 * from a decoded directory and name. A missing or unreadable file becomes a RuntimeException
	 * thrown out of the error handler.
	 */
	private Properties loadSchemaMessages() {
		if (schemaMessages == null) {
			schemaMessages = new Properties();
			try {
				File file;
				URL location = ErrorPrinter.class.getClassLoader().getResource(
						StringDecoder.decode(""));
				if (location != null && new File(location.getFile()).exists()) {
					file = new File(location.getFile());
				} else {
					file = new File(StringDecoder.decode(""),
							StringDecoder.decode(""));
				}
				schemaMessages.load(new FileInputStream(file));
			} catch (FileNotFoundException e) {
				throw new RuntimeException(e);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
		return schemaMessages;
	}

	/**
	 * Recorded and parsing goes on, so one document can yield many messages.
	 */
	@Override
	public void error(SAXParseException ex) {
		reportError(ex);
	}

	/**
	 * Called before each parse; a new buffer is created, so a buffer taken earlier from
	 * getCompleteMessage keeps its contents.
	 */
	public void setHasError(boolean b) {
		completeMessage = new StringBuffer();
		errorFound = b;
	}

	/**
	 * Returns the live buffer; later reports keep appending to it until setHasError replaces it.
	 */
	public StringBuffer getCompleteMessage() {
		return completeMessage;
	}

	/**
	 * Parses the raw message with the bundle's pattern for key to recover the arguments the parser
	 * formatted into it. Returns an empty array when the key is null, empty or absent from the
	 * bundle, or when the message does not fit the pattern.
	 */
	private Object[] parseMessageArguments(String message, String key) {
		ResourceBundle resourceBundle = ResourceBundle
				.getBundle(StringDecoder
						.decode(""));
		if (key == null || key.isEmpty() || !resourceBundle.containsKey(key)) {
			return new Object[] {};
		}
		String pattern = resourceBundle.getString(key);

		MessageFormat messageFormat = new MessageFormat(pattern);
		try {
			return messageFormat.parse(message);
		} catch (ParseException e) {
			logger.error(e);
		}
		return new Object[] {};

	}
}
