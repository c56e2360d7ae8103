/*
 * Validates input XML streams against XSD schemas stored in an issuer's schema package directory.
 * The first call for a package scans that directory and loads each matching schema file. Each file
 * yields a validating DocumentBuilder with its own ErrorPrinter, a version taken from the file
 * name and a plain DOM of the schema, all kept in static maps. parse looks up the builder for the
 * document type, resets its printer, validates the stream and copies the collected messages into
 * the caller's buffer. getDocumentVersion returns the version recorded at load time.
 */
package com.evbenix.sped.parser.xml;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl;

import java.io.File;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

import unnamed.StringDecoder;

public class XMLEntradaParser {

	/**
	 * Schema compiler for the decoded schema language, shared by every load.
	 */
	private static final SchemaFactory schemaFactory = SchemaFactory
			.newInstance(StringDecoder.decode(""));

	private static Logger logger = Logger.getLogger(XMLEntradaParser.class);


	/**
	 * Packages already scanned; a package is added before scanning, so a failing package is not
	 * retried.
	 */
	private static final List<String> loadedPackages = new ArrayList<String>();
	/**
	 * Validating builders keyed by package + decoded separator + document type.
	 */
	private static final Map<String, DocumentBuilder> buildersByKey = new HashMap<String, DocumentBuilder>();

	/**
	 * Versions keyed by package and document type joined with no separator, unlike buildersByKey.
	 */
	private static final Map<String, String> versionsByKey = new HashMap<String, String>();

	/**
	 * Each builder's own error handler, so parse can reset and read the one bound to the builder
	 * it uses.
	 */
	private static Map<DocumentBuilder, ErrorPrinter> printersByBuilder = new HashMap<DocumentBuilder, ErrorPrinter>();

	/**
	 * Schema DOMs keyed by document type alone; a later package with the same type replaces the
	 * entry. Handed to every printer for argument lookups.
	 */
	private static final Map<String, Document> schemaDocuments = new HashMap<String, Document>();
	/**
	 * One factory reused for every builder; each schema is set on it just before a builder is
	 * made.
	 */
	private static DocumentBuilderFactory builderFactory = new DocumentBuilderFactoryImpl();

	static {
		// Namespace awareness and validation carry into every builder this factory produces.
		builderFactory.setNamespaceAware(true);
		builderFactory.setValidating(true);
		// parsed documents may not pull in external entities
		try {
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Resolves the package directory from a classpath resource, then from a decoded base
	 * directory, then as a plain path, and throws if none exists. A null package loads nothing.
	 */
	private static synchronized void loadSchemas(ParametroEmitenteEntrada parametros) {
		String schemaPackage = parametros.getSchemaPackage();

		if (schemaPackage == null || loadedPackages.contains(schemaPackage)) {
			return;
		}

		loadedPackages.add(schemaPackage);

		File file;
		URL location = XMLEntradaParser.class.getClassLoader().getResource(
				new StringBuilder(StringDecoder.decode("")).append(schemaPackage).toString());
		if (location != null) {
			file = new File(location.getFile());
		} else {
			file = new File(StringDecoder.decode(""), schemaPackage);
		}
		if (!file.exists()) {
			file = new File(schemaPackage);
		}
		if (!file.exists()) {
			throw new RuntimeException(new StringBuilder(
					StringDecoder.decode(""))
					.append(schemaPackage).toString());
		}

		// Pre-filters by upper-cased suffix; the regex in the loop decides which files are loaded.
		File[] files = file.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				return name.toUpperCase().endsWith(StringDecoder.decode(""));
			}
		});
		// Non-validating, namespace-aware builder used only to read schema files into DOMs for
		// ErrorPrinter.
		DocumentBuilder uncontextualizedBuilder;
		try {
			DocumentBuilderFactory domFactory = DocumentBuilderFactory
					.newInstance();
			domFactory.setNamespaceAware(true);
			uncontextualizedBuilder = domFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);

		}

		for (File schema : files) {
			String schemaName = schema.getName();

			try {
				if (schemaName.matches(StringDecoder.decode(""))) {

					StreamSource schemaDocSource = new StreamSource(schema);
					logger.debug(new StringBuilder(StringDecoder.decode(""))
							.append(schema).toString());
					// The schema must be set on the shared factory right before
					// newDocumentBuilder, so each builder validates against its own file.
					Schema external = schemaFactory.newSchema(schemaDocSource);
					builderFactory.setSchema(external);

					DocumentBuilder builder;
					builder = builderFactory.newDocumentBuilder();

					ErrorPrinter printer = new ErrorPrinter();
					builder.setErrorHandler(printer);
					printersByBuilder.put(builder, printer);

					// Name split at its last underscore and last dot: 'Doc_v1.00.xsd' gives type
					// 'Doc' and version '1.00', one character after the underscore being skipped.
					String version = schemaName.substring(schemaName.lastIndexOf('_') + 2,
							schemaName.lastIndexOf('.'));
					String documentType = schemaName.substring(0,
							schemaName.lastIndexOf('_'));
					// From here schemaName holds the document type, which keys the builder and the
					// DOM.
					schemaName = documentType;
					
					buildersByKey
					.put(new StringBuilder(String.valueOf(schemaPackage)).append(StringDecoder.decode(""))
							.append(schemaName).toString(),
							builder);
					versionsByKey.put(new StringBuilder(String.valueOf(schemaPackage)).append(schemaName).toString(), version);

					Document document;
					try {
						// If this parse fails, the builder and version are already registered; the
						// outer catch logs the error and the loop continues.
						document = uncontextualizedBuilder.parse(schema);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
					schemaDocuments.put(schemaName, document);

				}
			} catch (Exception e) {
				// A failure on one file is logged and the remaining files are still loaded.
				logger.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * Returns true only when the stream parses and no error or warning was reported. A missing
	 * builder for the type yields a message and false without parsing.
	 */
	public static synchronized boolean parse(ParametroEmitenteEntrada parametros,
			EnDocumentType tipoDocumento, InputStream stream, StringBuffer message)
			throws ParseException {
		loadSchemas(parametros);
		String schemaName = tipoDocumento.getFileName();
		String schemaPackage = parametros.getSchemaPackage();
		DocumentBuilder builder = buildersByKey.get(new StringBuilder(String.valueOf(schemaPackage))
				.append(StringDecoder.decode("")).append(schemaName).toString());
				
		if (builder == null) {
			String msg = new StringBuilder(StringDecoder.decode("")).append(schemaName)
					.toString();
			logger.error(msg);
			if (message != null)
				message.append(msg);
			return false;
		}
		// Builders are reused, so the printer gets the DOMs and type name and its flag and buffer
		// are reset before each parse.
		ErrorPrinter printer = printersByBuilder.get(builder);
		printer.setSchemas(schemaDocuments);
		printer.setSchema(schemaName);
		printer.setHasError(false);
		try {
			// A fatal error rethrown by the printer lands in the generic catch, so its text stays
			// in the printer buffer and is not copied to message.
			builder.parse(stream);
			if (message != null)
				message.append(printer.getCompleteMessage());

			return !printer.hasError();
		} catch (ParseException e) {
			logger.error(StringDecoder.decode(""), e);
		} catch (Exception ex) {
			logger.error(StringDecoder.decode(""), ex);
			logger.error(ex.getMessage());
		}
		return false;
	}

	/**
	 * Not synchronized itself, but loadSchemas is, so loading stays serialized.
	 */
	public static String getDocumentVersion(EnDocumentType tipoDocumento,
			ParametroEmitenteEntrada parametros) {
		loadSchemas(parametros);
		
		String schemaName = tipoDocumento.getFileName();
		
		String schemaPackage = parametros.getSchemaPackage();
		String key = schemaName;


		String newKey;
		// With a null package, String.valueOf makes the key start with "null". The fallback runs
		// for blank keys or keys starting with a decoded prefix, and returns a fixed decoded
		// version when the type name contains either decoded marker; otherwise the map lookup
		// below decides.
		if ((newKey = new StringBuilder(String.valueOf(schemaPackage)).append(key).toString()) == null
				|| newKey.trim().isEmpty()
				|| newKey.startsWith(StringDecoder.decode(""))) {
			if (key.toUpperCase().contains(StringDecoder.decode(""))) {
				return StringDecoder.decode("");
			} else if (key.toUpperCase().contains(
					StringDecoder.decode(""))) {
				return StringDecoder.decode("");
			}
		}
		return versionsByKey.get(newKey);
	}
}
