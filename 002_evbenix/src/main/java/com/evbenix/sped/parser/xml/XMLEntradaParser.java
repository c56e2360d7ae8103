/*
 * Validates incoming documents against XSD schemas taken from a schema package, with one
 * validating DocumentBuilder per schema file. The first call for a package reads its .xsd files
 * whose names contain "_v". Each one registers a builder under package + "_" + base name, the
 * version text under package + base name, and the schema's plain DOM under the base name for
 * ErrorPrinter's documentation lookup. parse picks a builder by package and document type, resets
 * that builder's ErrorPrinter, parses the stream and succeeds only if nothing was recorded. All
 * maps are static and shared by every caller.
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

public class XMLEntradaParser {

	/**
	 * Holds each package already tried, including packages whose load failed.
	 */
	private static final List<String> LOADED_PACKAGES = new ArrayList<String>();
	/**
	 * e.g. package "p" and file "nfe_v2.00.xsd" give the key "p_nfe".
	 */
	private static final Map<String, DocumentBuilder> PARSERS = new HashMap<String, DocumentBuilder>();
	/**
	 * The key has no separator, e.g. "pnfe" maps to "2.00".
	 */
	private static final Map<String, String> DOCUMENT_VERSION = new HashMap<String, String>();
	/**
	 * Keyed by base name only, so a schema with the same base name in a later package replaces the
	 * earlier entry; every ErrorPrinter is given this map.
	 */
	private static final Map<String, Document> schemaDocuments = new HashMap<String, Document>();

	private static final SchemaFactory SCHEMA_FACTORY = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

	/**
	 * setSchema on this shared factory decides which schema the next builder validates against, so
	 * each builder is created right after its schema is set.
	 */
	private static DocumentBuilderFactory FACTORY;

	private static Logger logger = Logger.getLogger(XMLEntradaParser.class);

	/**
	 * Lets parse find the ErrorPrinter attached to the builder it uses.
	 */
	private static Map<DocumentBuilder, ErrorPrinter> errors = new HashMap<DocumentBuilder, ErrorPrinter>();

	static {
		FACTORY = new DocumentBuilderFactoryImpl();
		FACTORY.setNamespaceAware(true);
		// DTD validation is turned on in addition to the XSD; ErrorPrinter drops the "no grammar
		// found" message this produces for documents without a DTD.
		FACTORY.setValidating(true);
		// validated documents come from outside, so external entities are not resolved
		try {
			FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
			FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			FACTORY.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Runs once per package, and only for a non-null one. The package is marked loaded before
	 * anything is read, so a failed load is not retried. Directory lookup order: classpath
	 * schema/pkg, ./schema/pkg, ./pkg.
	 */
	private synchronized static void loadSchema(ParametroEmitenteEntrada parametro) {
		String schemaPackage = parametro.getSchemaPackage();
		if (schemaPackage != null && !LOADED_PACKAGES.contains(schemaPackage)) {
			LOADED_PACKAGES.add(schemaPackage);
			URL url = XMLEntradaParser.class.getClassLoader().getResource("schema/" + schemaPackage);
			File schemaDir;
			if (url != null) {
				schemaDir = new File(url.getFile());
			} else {
				schemaDir = new File("schema", schemaPackage);
			}

			if (!schemaDir.exists()) {
				schemaDir = new File(schemaPackage);
			}

			if (!schemaDir.exists()) {
				throw new RuntimeException("Pacote de schemas XSD nao encontrado: " + schemaPackage);
			}
			File[] xsds = schemaDir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					return name.toUpperCase().endsWith(".XSD");
				}
			});
			DocumentBuilder docbuilder;
			try {
				// A separate non-validating builder reads each XSD as a plain DOM, used only for
				// documentation lookup.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(true);
				docbuilder = dbf.newDocumentBuilder();
			} catch (ParserConfigurationException e) {
				throw new RuntimeException(e);
			}
			for (File file : xsds) {
				String name = file.getName();
				try {
					// The pattern accepts "_v" followed by zero or more digits.
					if (name.matches(".*_v([0-9])*.*")) {
						StreamSource streamSource = new StreamSource(file);
						logger.debug("Importando Schema: " + file);
						Schema schema = SCHEMA_FACTORY.newSchema(streamSource);
						FACTORY.setSchema(schema);
						DocumentBuilder builder = FACTORY.newDocumentBuilder();
						ErrorPrinter errorPrinter = new ErrorPrinter();
						builder.setErrorHandler(errorPrinter);
						errors.put(builder, errorPrinter);
						// e.g. "nfe_v2.00.xsd": the text from two characters after the last
						// underscore up to the last dot gives "2.00", and the base name becomes
						// "nfe".
						String version = name.substring(name.lastIndexOf('_') + 2, name.lastIndexOf('.'));
						name = name.substring(0, name.lastIndexOf('_'));
						PARSERS.put(schemaPackage + "_" + name, builder);
						DOCUMENT_VERSION.put(schemaPackage + name, version);

						Document doc;
						try {
							doc = docbuilder.parse(file);
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
						schemaDocuments.put(name, doc);
					}
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
				}
			}

		}
	}

	/**
	 * A null package is never loaded and gives a key starting with "null". For such a key, a file
	 * name containing NFE returns "2.00" and one containing CTE returns "1.03"; any other name
	 * falls through to the map lookup.
	 */
	public static String getDocumentVersion(EnDocumentType type, ParametroEmitenteEntrada parametro) {
		loadSchema(parametro);
		String fileName = type.getFileName();
		String schemaPackage = parametro.getSchemaPackage();

		String entryName = schemaPackage + fileName;
		if (entryName == null || entryName.trim().isEmpty() || entryName.startsWith("null")) {
			if (fileName.toUpperCase().contains("NFE")) {
				return "2.00";
			} else if (fileName.toUpperCase().contains("CTE")) {
				return "1.03";
			}
		}
		return DOCUMENT_VERSION.get(entryName);
	}

	/**
	 * Returns false and writes a message to error when no builder exists for the package and type.
	 * Otherwise the builder's printer is given the shared schema DOMs and reset before the parse.
	 * Messages are copied to error only when the parse finishes. A fatal error, which ErrorPrinter
	 * rethrows, ends in false, and its messages appear only in the log.
	 */
	public synchronized static boolean parse(ParametroEmitenteEntrada parametro, EnDocumentType documentType, InputStream stream, StringBuffer error) throws ParseException {
		loadSchema(parametro);
		String fileName = documentType.getFileName();
		String schemaPackage = parametro.getSchemaPackage();

		DocumentBuilder builder = PARSERS.get(schemaPackage + "_" + fileName);
		if (builder == null) {
			String err = "Schema XSD nao localizado: " + fileName;
			logger.error(err);
			if (error != null) {
				error.append(err);
			}
			return false;
		}
		ErrorPrinter errorPrinter = errors.get(builder);
		errorPrinter.setSchemas(schemaDocuments);
		errorPrinter.setSchema(fileName);
		errorPrinter.setHasError(false);
		try {
			builder.parse(stream);
			if (error != null) {
				error.append(errorPrinter.getCompleteMessage());
			}
			return !errorPrinter.hasError();
		} catch (ParseException e) {
			logger.error("erro ao validar documento", e);
		} catch (Exception e) {
			logger.error("erro ao validar documento", e);
			logger.error(e.getMessage());
		}
		return false;
	}

}
