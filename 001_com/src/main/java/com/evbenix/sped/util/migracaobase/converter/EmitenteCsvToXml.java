/*
 * Reads a semicolon-separated CSV of emitentes and writes into a temporary zip one XML document
 * per CSV line, plus a MANIFEST.MF holding the base version. convertCsv drives the steps: it opens
 * the zip, reads the file bytes, splits them with CSVReader, turns each row into XML with
 * convertLineToXml, serializes it and stores it as a numbered entry, and finishFilePack then
 * appends the manifest and closes the stream. Column positions decide tag names and sections
 * through EmitenteDefCsv. After conversion, getZipName gives the path of the temp zip.
 */
package com.evbenix.sped.util.migracaobase.converter;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.util.VersionManager;
import com.google.common.annotations.VisibleForTesting;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import liquibase.util.csv.opencsv.CSVReader;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Classe para conversao de arquivos csv para xml.
 * 
 * Cada linha do csv (separado por ';') gera um arquivo xml dentro de um zip temporario:
 * <emitente codigo="...">
 * 		<cadastro>...</cadastro>
 * 		<certificado>...</certificado>
 * 		<integracao>...</integracao>
 * </emitente>
 */
public class EmitenteCsvToXml
{
	private static final Logger LOGGER = Logger.getLogger(EmitenteCsvToXml.class);

	private final String csvName;
	/**
	 * Opened in convertCsv and closed by finishFilePack; writeZipEntry depends on it being open.
	 */
	private ZipOutputStream zipOutputStream;
	private String encoding;
	/**
	 * Set when the temp file is created, so it stays null if convertCsv was never called or the
	 * CSV name was blank.
	 */
	private String zipName;

	/**
	 * @param csvName caminho do arquivo csv.
	 */
	public EmitenteCsvToXml(String csvName)
	{
		this.csvName = csvName;
	}

	public void convertCsv() throws FileNotFoundException
	{
		LOGGER.debug("Iniciando conversao do arquivo: " + csvName);

		if (StringUtils.isNotBlank(csvName))
		{
			zipOutputStream = new ZipOutputStream(new FileOutputStream(createTempZipFile()));
			byte[] csvFile = retrieveCsvTempFile();
			LOGGER.debug("Arquivo csv carregado com sucesso.");
			// Incremented before each write, so entry names start at 1: the first CSV line becomes
			// emitente/emitente_1.xml.
			int row = 0;
			List<String[]> csvLines = loadCsvLines(csvFile);
			for (String[] line : csvLines)
			{
				Document xmlFile = convertLineToXml(line);
				row++;
				writeXmlToFile(parseXml(xmlFile), row);
			}

			// The manifest is written after all rows, and closing the stream there finishes the
			// zip file.
			finishFilePack();
		}
		else
		{
			LOGGER.debug("Arquivo de importacao nao encontrado.");
		}
	}

	private void finishFilePack()
	{
		try
		{
			String version = VersionManager.getBaseVersion();
			// getBytes uses the platform default charset.
			writeZipEntry("MANIFEST.MF", ("VERSION=" + version).getBytes());
			zipOutputStream.close();
		}
		catch (Exception e)
		{
			LOGGER.error(e.getMessage(), e);
		}
	}

	@VisibleForTesting
	protected Document convertLineToXml(String[] line)
	{
		Document xml = XMLUtils.newDocument();

		// The section elements start empty and are attached only by addIfHasChildren, so a section
		// with no filled columns is left out of the document.
		Element emitente = TypeUtils.createElement("emitente", xml, null, true);
		Element cadastro = TypeUtils.createElement("cadastro", xml, null, true);
		Element certificado = TypeUtils.createElement("certificado", xml, null, true);
		Element integracao = TypeUtils.createElement("integracao", xml, null, true);

		loadCsvData(xml, emitente, cadastro, certificado, integracao, line);

		addIfHasChildren(cadastro, emitente);
		addIfHasChildren(certificado, emitente);
		addIfHasChildren(integracao, emitente);
		// codigo is an attribute, not a child node, so a line with only the first column gives a
		// document with no root element.
		addIfHasChildren(emitente, xml);

		return xml;
	}

	@VisibleForTesting
	protected void loadCsvData(Document xml, Element emitente, Element cadastro, Element certificado, Element integracao, String[] line)
	{
		int len = line.length;

		// Column 0 becomes the codigo attribute; every later column becomes a tag named by its
		// index, e.g. column 1 razaoSocial under cadastro, column 17 tipoCrt under certificado,
		// column 27 tempoFormacaoLote under integracao.
		for (int c = 0; c < len; c++)
		{
			if (c == 0)
			{
				emitente.setAttribute("codigo", line[c]);
			}
			else
			{
				TypeUtils.createElementAndAdd(EmitenteDefCsv.getTagName(c), line[c], xml, getParent(c, cadastro, certificado, integracao));
			}
		}
	}

	@VisibleForTesting
	protected Element getParent(int index, Element cadastro, Element certificado, Element integracao)
	{
		// Stays null for an index outside all three ranges, i.e. beyond 63.
		Element parent = null;

		if (EmitenteDefCsv.isCadastro(index))
		{
			parent = cadastro;
		}
		else if (EmitenteDefCsv.isCertificado(index))
		{
			parent = certificado;
		}
		else if (EmitenteDefCsv.isIntegracao(index))
		{
			parent = integracao;
		}

		return parent;
	}

	private void addIfHasChildren(Element tag, Node parent)
	{
		if (tag.hasChildNodes())
		{
			parent.appendChild(tag);
		}
	}

	@VisibleForTesting
	protected List<String[]> loadCsvLines(byte[] csvFile)
	{
		InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(csvFile));
		// Fields are split on ';', and the reader decodes the bytes with the platform default
		// charset.
		CSVReader csvReader = new CSVReader(reader, ';');
		List<String[]> csvLines = null;

		try
		{
			csvLines = csvReader.readAll();
		}
		catch (IOException e)
		{
			LOGGER.error(e.getMessage(), e);
		}
		finally
		{
			closeReaders(csvReader, reader);
		}

		// Null when reading fails.
		return csvLines;
	}

	private byte[] parseXml(Document xmlFile)
	{
		InputStream stream = XMLUtils.transform(xmlFile, encoding);
		byte[] xmlBytes = null;

		try
		{
			xmlBytes = IOUtils.toByteArray(stream);
		}
		catch (IOException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		// Null when reading the transformed stream fails; writeZipEntry then skips that row,
		// leaving a gap in the entry numbers.
		return xmlBytes;
	}

	private void writeXmlToFile(byte[] xmlFile, int row)
	{
		writeZipEntry("emitente/emitente_" + row + ".xml", xmlFile);
	}

	private void writeZipEntry(String name, byte[] data)
	{
		if (data != null)
		{
			try
			{
				// putNextEntry also closes any entry still open, so each call writes one complete
				// entry.
				zipOutputStream.putNextEntry(new ZipEntry(name));
				zipOutputStream.write(data);
				zipOutputStream.flush();
			}
			catch (IOException e)
			{
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	private File createTempZipFile()
	{
		File zipFile = null;

		try
		{
			// Created in the system temp directory with the current time in its prefix; on failure
			// null is returned.
			zipFile = File.createTempFile("importacaoEmitente" + System.currentTimeMillis(), ".zip");
			setZipName(zipFile.getAbsolutePath());
		}
		catch (IOException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return zipFile;
	}

	private byte[] retrieveCsvTempFile()
	{
		File file = new File(csvName);
		// An unreadable file leaves this empty array, so no rows are read and the zip holds only
		// the manifest.
		byte[] csvFile = new byte[0];

		try
		{
			csvFile = FileUtils.readFileToByteArray(file);
		}
		catch (IOException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return csvFile;
	}

	private void closeReaders(CSVReader csvReader, InputStreamReader reader)
	{
		try
		{
			// If csvReader.close throws, reader.close is skipped and the error is logged only at
			// debug level.
			csvReader.close();
			reader.close();
		}
		catch (IOException e)
		{
			LOGGER.debug(e.getMessage(), e);
		}
	}

	public String getZipName()
	{
		return zipName;
	}

	private void setZipName(String zipName)
	{
		this.zipName = zipName;
	}
}
