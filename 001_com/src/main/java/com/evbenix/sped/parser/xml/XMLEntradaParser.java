/*
 * Validates input XML documents against XSD schema packages. loadSchema scans a package directory
 * once. For each versioned XSD it builds a validating DocumentBuilder with its own ErrorPrinter,
 * records the schema version and keeps the parsed XSD for message enrichment. getDocumentVersion
 * and parse load the package on demand and then read these static maps, which every caller shares.
 */
package com.evbenix.sped.parser.xml;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl;

import java.io.File;
import java.io.FileInputStream;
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
	 * A package is added before its directory is found, so a failed scan is not retried.
	 */
	private static final List<String> LOADED_PACKAGES = new ArrayList<String>();
	private static final Map<String, DocumentBuilder> PARSERS = new HashMap<String, DocumentBuilder>();
	private static final Map<String, String> DOCUMENT_VERSION = new HashMap<String, String>();
	/**
	 * Keyed by base file name only, without the package, and handed to every ErrorPrinter. A
	 * schema with the same name in a later package replaces the earlier one.
	 */
	private static final Map<String, Document> schemaDocuments = new HashMap<String, Document>();
	private static final SchemaFactory SCHEMA_FACTORY = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
	private static DocumentBuilderFactory FACTORY;
	private static Logger logger = Logger.getLogger(XMLEntradaParser.class);
	private static Map<DocumentBuilder, ErrorPrinter> errors = new HashMap<DocumentBuilder, ErrorPrinter>();
	
	static {
		FACTORY = new DocumentBuilderFactoryImpl();
		FACTORY.setNamespaceAware(true);
		// DTD validation is on as well, and ErrorPrinter drops the messages this produces for
		// documents without a DOCTYPE.
		FACTORY.setValidating(true);
		// documentos de entrada nao podem resolver entidades externas
		try {
			FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
			FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	private static synchronized 
	void loadSchema(final ParametroEmitenteEntrada parametro) {
		String schemaPackage = parametro.getSchemaPackage();
		if (schemaPackage == null || LOADED_PACKAGES.contains(schemaPackage)) {
			return;
		}
		LOADED_PACKAGES.add(schemaPackage);
		URL url = XMLEntradaParser.class.getClassLoader().getResource("schema/" + schemaPackage);
		File schemaDir;
		// Lookup order is schema/<package> on the classpath, then schema/<package> under the
		// working directory, then <package> itself.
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

		for (File file: xsds) {
			String name = file.getName();

			try {
				//procura com regex na estilo: xxxxxxxxxxxx_vX.XX.xsd
				if (name.matches(".*_v([0-9])*.*")) {

					StreamSource streamSource = new StreamSource(file);

					logger.debug("Importando Schema: " + file);

					Schema schema = SCHEMA_FACTORY.newSchema(streamSource);

					// The shared factory's schema is replaced just before each builder is created,
					// so each builder keeps the schema of its own file.
					FACTORY.setSchema(schema);
					
					DocumentBuilder builder = FACTORY.newDocumentBuilder();
					ErrorPrinter errorPrinter = new ErrorPrinter();
					builder.setErrorHandler(errorPrinter);
					errors.put(builder, errorPrinter);
					// For nfe_v2.00.xsd, the version is 2.00 (from after the last "_v" up to the
					// last dot) and the base name is nfe.
					String version = name.substring(name.lastIndexOf('_') + 2, name.lastIndexOf('.'));
					
					name = name.substring(0, name.lastIndexOf('_'));
					
					// Parser keys carry an underscore (package_nfe) while version keys do not
					// (packagenfe); parse and getDocumentVersion use the same forms.
					PARSERS.put(schemaPackage + "_" + name, builder);
					
					DOCUMENT_VERSION.put(schemaPackage + name, version);
					
					Document doc;
					try {
						doc = XMLUtils.parseNS(new FileInputStream(file));
					} catch (Exception e1) {
						throw new RuntimeException(e1);
					}
					schemaDocuments.put(name, doc);
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
		}

	}

	public static String getDocumentVersion(EnDocumentType type, final ParametroEmitenteEntrada parametro) {
		loadSchema(parametro);
		String fileName = type.getFileName();
		String schemaPackage = parametro.getSchemaPackage();
		String entryName = schemaPackage + fileName;
		
		// A null package makes the key start with "null". Names containing NFE then return 2.00
		// and CTE returns 1.03, while others fall through to the map lookup.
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
	 * Synchronized because the builders and their ErrorPrinters are shared and keep per-parse
	 * state.
	 */
	public static synchronized 
	boolean parse(final ParametroEmitenteEntrada parametro, 
	        EnDocumentType documentType, InputStream stream, StringBuffer error)
			throws ParseException {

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
			// Returns true only when no warning or error was reported, after the collected
			// messages are appended to the caller's buffer.
			return !errorPrinter.hasError();
		} catch (ParseException e) {
			logger.error("erro ao validar documento", e);
		} catch (Exception e) {
			// ErrorPrinter rethrows a fatal error, which ends here and returns false without
			// appending the collected text to error.
			logger.error("erro ao validar documento", e);
			logger.error(e.getMessage());
		}

		return false;
	}

}
