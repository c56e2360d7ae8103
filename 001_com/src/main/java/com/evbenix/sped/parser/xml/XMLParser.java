/*
 * Validates XML streams against XSD schemas and reports the version written in each schema's file
 * name. loadSchema scans a package folder once, building one DocumentBuilder per versioned XSD
 * from the shared FACTORY and pairing each builder with its own ErrorPrinter. parse then looks up
 * that builder, resets its printer, parses, and turns the printer's state into a boolean and a
 * message. The static maps, the factory and the printers are shared across calls, so loading and
 * parsing are synchronized.
 */
package com.evbenix.sped.parser.xml;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.ParametroEmitente;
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

public class XMLParser
{

	/**
	 * Holds the package strings already scanned. A package is added before its folder is searched,
	 * so one whose search throws is not retried on later calls.
	 */
	private static final List<String> LOADED_PACKAGES = new ArrayList<String>();
	/**
	 * Keyed as package + "_" + schema base name, e.g. "pkg_doc" for doc_v1.2.xsd.
	 */
	private static final Map<String, DocumentBuilder> PARSERS = new HashMap<String, DocumentBuilder>();
	/**
	 * Keyed as package + base name with no separator, e.g. "pkgdoc" -> "1.2"; getDocumentVersion
	 * builds the same key from the document type's file name.
	 */
	private static final Map<String, String> DOCUMENT_VERSION = new HashMap<String, String>();
	/**
	 * Keyed by base name alone, so a same-named schema from another package replaces the earlier
	 * entry; every ErrorPrinter receives the whole map.
	 */
	private static final Map<String, Document> schemaDocuments = new HashMap<String, Document>();

	private static final SchemaFactory SCHEMA_FACTORY = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");

	private static DocumentBuilderFactory FACTORY;

	private static Logger logger = Logger.getLogger(XMLParser.class);

	private static Map<DocumentBuilder, ErrorPrinter> errors = new HashMap<DocumentBuilder, ErrorPrinter>();

	static
	{
		FACTORY = new DocumentBuilderFactoryImpl();
		
		FACTORY.setNamespaceAware(true);

		// Documentos validados nao devem resolver entidades externas
		try
		{
			FACTORY.setFeature("http://xml.org/sax/features/external-general-entities", false);
			FACTORY.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			FACTORY.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e)
		{
			// A feature the implementation rejects is only logged, and the factory is still used
			// with whatever settings were applied.
			logger.error(e.getMessage(), e);
		}
	}

	private static synchronized void loadSchema(ParametroEmitente parametro)
	{
		loadSchema(parametro.getSchemaPackage());
	}

	private static synchronized void loadSchema(String schemaPackage)
	{
		if (!LOADED_PACKAGES.contains(schemaPackage))
		{
			LOADED_PACKAGES.add(schemaPackage);

			File schemaDir;

			// Search order: classpath resource schema/<package>, then ./schema/<package>, then
			// <package> as a path of its own; RuntimeException if none exists.
			URL url = XMLParser.class.getClassLoader().getResource("schema/" + schemaPackage);
			if (url != null)
			{
				schemaDir = new File(url.getFile());
			} 
			else
			{
				schemaDir = new File("schema", schemaPackage);
			}

			if (!schemaDir.exists())
			{
				schemaDir = new File(schemaPackage);
			}

			if (!schemaDir.exists())
			{
				throw new RuntimeException("Pacote de schemas XSD nao encontrado: " + schemaPackage);
			}

			File[] xsds = schemaDir.listFiles(new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String name)
				{
					return name.toUpperCase().endsWith(".XSD");
				}

			});

			for (File file : xsds)
			{
				String name = file.getName();
				try
				{
					// Only names containing "_v" are loaded; other XSDs in the folder are skipped.
					if(name.matches(".*_v([0-9])*.*"))
					{
						StreamSource streamSource = new StreamSource(file);
						long time = System.currentTimeMillis();
						logger.debug("Importando Schema: " + file);
						Schema schema = SCHEMA_FACTORY.newSchema(streamSource);
						// The factory holds the current schema only until newDocumentBuilder, and
						// each builder keeps the schema it was created with, so these two steps
						// must stay together inside the lock.
						FACTORY.setSchema(schema);
						DocumentBuilder builder = FACTORY.newDocumentBuilder();
						logger.debug(">> Schema: " + file + " importado em " + (System.currentTimeMillis() - time) + " milisegundos");
						ErrorPrinter errorPrinter = new ErrorPrinter();
						builder.setErrorHandler(errorPrinter);
						errors.put(builder, errorPrinter);
	
						// For doc_v1.2.xsd the last '_' is at index 3, so the version is
						// characters 5 up to the last '.', giving "1.2", and the base name is
						// "doc".
						String version = name.substring(name.lastIndexOf('_') + 2, name.lastIndexOf('.'));
						name = name.substring(0, name.lastIndexOf('_'));
						// The builder is registered before the XSD is read as a DOM, so a failure
						// in that read still leaves a usable parser but no schema document.
						PARSERS.put(schemaPackage + "_" + name, builder);
						DOCUMENT_VERSION.put(schemaPackage + name, version);
	
						Document doc;
						try
						{
							doc = XMLUtils.parseNS(new FileInputStream(file));
						} 
						catch (Exception e1)
						{
							throw new RuntimeException(e1);
						}
	
						schemaDocuments.put(name, doc);
					}				
				} 
				catch (Exception e)
				{
					// A failing schema is logged and the loop goes on to the next file.
					logger.error(e.getMessage(), e);
				}
			}
		}
	}

	/**
	 * Returns null when the package has no versioned XSD for this type.
	 */
	public static String getDocumentVersion(EnDocumentType type, ParametroEmitente parametro)
	{
		loadSchema(parametro);
		
		String fileName = type.getFileName();
		String schemaPackage = parametro.getSchemaPackage();

		String entryName = schemaPackage + fileName;

		return DOCUMENT_VERSION.get(entryName);
	}

	public static String getDocumentVersion(EnDocumentType type, String schemaPackage)
	{
		loadSchema(schemaPackage);

		String fileName = type.getFileName();

		String entryName = schemaPackage + fileName;

		return DOCUMENT_VERSION.get(entryName);
	}

	public static synchronized boolean parse(ParametroEmitente parametro, EnDocumentType documentType, InputStream stream, StringBuffer error)
			throws ParseException
	{
		return parse(parametro, documentType.getFileName(), stream, error);
	}

	/**
	 * Returns true only if a builder exists for package and file name and validation reported no
	 * error. When a buffer is given, it receives either the not-found text or everything the
	 * printer collected. A parse exception is logged and yields false without touching the buffer.
	 */
	public static synchronized boolean parse(String schemaPackage, String fileName, InputStream stream, StringBuffer error) throws ParseException
	{
		loadSchema(schemaPackage);

		logger.trace("Iniciando parse de documento");
		
		DocumentBuilder builder = PARSERS.get(schemaPackage + "_" + fileName);
		
		if (builder == null)
		{
			String err = "Schema XSD nao localizado: " + fileName;

			logger.error(err);

			if (error != null)
				error.append(err);

			return false;
		}

		ErrorPrinter errorPrinter = errors.get(builder);
		// The same printer serves every parse with this builder, so its schema context and error
		// flag must be reset first.
		errorPrinter.setSchemas(schemaDocuments);
		errorPrinter.setSchema(fileName);

		errorPrinter.setHasError(false);

		try
		{
			builder.parse(stream);

			if (error != null)
				error.append(errorPrinter.getCompleteMessage());

			return !errorPrinter.hasError();
		} 
		catch (ParseException e)
		{
			logger.error("erro ao validar documento", e);
		} 
		catch (Exception e)
		{
			logger.error("erro ao validar documento", e);
			logger.error(e.getMessage());
		}
		
		logger.trace("Finalizando parse de documento");
		
		return false;
	}

	public static synchronized boolean parse(ParametroEmitente parametro, String fileName, InputStream stream, StringBuffer error) throws ParseException
	{		
		return parse(parametro.getSchemaPackage(), fileName, stream, error);
	}

	
	/**
	 * The version is a subfolder here: package "pkg" with version "v2" loads pkg/v2 and looks up
	 * "pkg/v2_" + fileName.
	 */
	public static synchronized boolean parse(String schemaPackage, String versao, String fileName, InputStream stream, StringBuffer error) throws ParseException
	{
		loadSchema(schemaPackage + "/" + versao);

		DocumentBuilder builder = PARSERS.get(schemaPackage + "/" + versao + "_" + fileName);

		if (builder == null)
		{
			String err = "Schema XSD nao localizado: " + fileName;

			logger.error(err);

			if (error != null)
				error.append(err);

			return false;
		}

		ErrorPrinter errorPrinter = errors.get(builder);
		errorPrinter.setSchemas(schemaDocuments);
		errorPrinter.setSchema(fileName);

		errorPrinter.setHasError(false);

		try
		{
			builder.parse(stream);

			if (error != null)
				error.append(errorPrinter.getCompleteMessage());

			return !errorPrinter.hasError();
		}
		catch (ParseException e)
		{
			logger.error("erro ao validar documento", e);
		}
		catch (Exception e)
		{
			logger.error("erro ao validar documento", e);
			logger.error(e.getMessage());
		}
		return false;
	}

}
