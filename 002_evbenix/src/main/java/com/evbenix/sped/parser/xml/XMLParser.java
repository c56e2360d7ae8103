/*
 * Validates documents against XSD schemas loaded per schema package, keeping one schema-validating
 * DocumentBuilder and one ErrorPrinter per schema file. A package loads on first use: each .xsd
 * file whose name contains "_v" registers its builder under package + "_" + base name, its version
 * under package + base name, and its plain DOM under the base name. The parse overloads take a
 * ParametroEmitente, a package string, or a package plus a version subdirectory. All of them end
 * in a lookup and parse that return true only when the builder's ErrorPrinter recorded nothing.
 * The static maps are shared by every caller.
 */
package com.evbenix.sped.parser.xml;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.ParametroEmitente;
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

public class XMLParser {

	private static final List<String> LOADED_PACKAGES = new ArrayList<String>();
	private static final Map<String, DocumentBuilder> PARSERS = new HashMap<String, DocumentBuilder>();
	private static final Map<String, String> DOCUMENT_VERSION = new HashMap<String, String>();
	/**
	 * Shared across packages and keyed by base name alone, so the last loaded schema with a given
	 * base name is the one whose documentation gets looked up.
	 */
	private static final Map<String, Document> schemaDocuments = new HashMap<String, Document>();

	private static final SchemaFactory SCHEMA_FACTORY = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

	private static DocumentBuilderFactory FACTORY;

	private static Logger logger = Logger.getLogger(XMLParser.class);

	/**
	 * Lets each parse read the messages recorded by the ErrorPrinter of the builder it used.
	 */
	private static Map<DocumentBuilder, ErrorPrinter> errors = new HashMap<DocumentBuilder, ErrorPrinter>();

	static {
		FACTORY = new DocumentBuilderFactoryImpl();
		// DTD validation is not turned on here; validation comes only from the schema set on each
		// builder.
		FACTORY.setNamespaceAware(true);
		// validated documents come from outside, so external entities are not resolved
		try {
			FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
			FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			FACTORY.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage(), e);
		}
	}

	private synchronized static void loadSchema(ParametroEmitente parametro) {
		loadSchema(parametro.getSchemaPackage());
	}

	/**
	 * The package is recorded before loading, so a missing directory throws only on the first
	 * call; later calls find no builder, and parse then returns false with "Schema XSD nao
	 * localizado".
	 */
	private synchronized static void loadSchema(String schemaPackage) {
		if (!LOADED_PACKAGES.contains(schemaPackage)) {
			LOADED_PACKAGES.add(schemaPackage);

			URL url = XMLParser.class.getClassLoader().getResource("schema/" + schemaPackage);
			File schemaDir;
			if (url != null) {
				schemaDir = new File(url.getFile());
			} else {
				// Lookup order: classpath schema/pkg, then ./schema/pkg, then ./pkg.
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
				// A non-validating builder reads each XSD as a plain DOM for ErrorPrinter's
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
					if (name.matches(".*_v([0-9])*.*")) {

						StreamSource streamSource = new StreamSource(file);
						long time = System.currentTimeMillis();
						logger.debug("Importando Schema: " + file);
						Schema schema = SCHEMA_FACTORY.newSchema(streamSource);
						// The shared factory then builds a validator for this schema only, so
						// setting the schema and creating the builder must stay together.
						FACTORY.setSchema(schema);

						DocumentBuilder builder = FACTORY.newDocumentBuilder();
						logger.debug(">> Schema: " + file + " importado em " + (System.currentTimeMillis() - time) + " milisegundos");
						ErrorPrinter errorPrinter = new ErrorPrinter();
						builder.setErrorHandler(errorPrinter);
						errors.put(builder, errorPrinter);
						// e.g. "cte_v1.03.xsd" gives the version "1.03" and the base name "cte".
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
	 * Uses the key with no separator that loadSchema stored; returns null when the package has no
	 * schema for this type.
	 */
	public static String getDocumentVersion(EnDocumentType type, ParametroEmitente parametro) {
		loadSchema(parametro);
		String fileName = type.getFileName();
		String schemaPackage = parametro.getSchemaPackage();

		String entryName = schemaPackage + fileName;
		return DOCUMENT_VERSION.get(entryName);
	}

	public static String getDocumentVersion(EnDocumentType type, String schemaPackage) {
		loadSchema(schemaPackage);
		String fileName = type.getFileName();

		String entryName = schemaPackage + fileName;
		return DOCUMENT_VERSION.get(entryName);
	}

	public synchronized static boolean parse(ParametroEmitente parametro, EnDocumentType documentType, InputStream stream, StringBuffer error) throws ParseException {
		return parse(parametro, documentType.getFileName(), stream, error);
	}

	/**
	 * The package, an underscore and the file name pick the builder. The builder's ErrorPrinter is
	 * pointed at the shared DOMs and reset, and its messages go to error only when the parse
	 * completes. Exceptions, including fatal errors rethrown by ErrorPrinter, are logged and give
	 * false.
	 */
	public synchronized static boolean parse(String schemaPackage, String fileName, InputStream stream, StringBuffer error) throws ParseException {
		loadSchema(schemaPackage);
		logger.trace("Iniciando parse de documento");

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
		// Reached only on failure; the success path returns without this trace.
		logger.trace("Finalizando parse de documento");
		return false;
	}

	public synchronized static boolean parse(ParametroEmitente parametro, String fileName, InputStream stream, StringBuffer error) throws ParseException {
		return parse(parametro.getSchemaPackage(), fileName, stream, error);
	}

	/**
	 * Treats "package/versao" as a package of its own, e.g. "p" and "1.00" load schema/p/1.00 and
	 * key the builder as "p/1.00_nfe". Its schema DOMs still go into the shared map keyed by base
	 * name.
	 */
	public synchronized static boolean parse(String schemaPackage, String versao, String fileName, InputStream stream, StringBuffer error) throws ParseException {
		loadSchema(schemaPackage + "/" + versao);

		DocumentBuilder builder = PARSERS.get(schemaPackage + "/" + versao + "_" + fileName);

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
