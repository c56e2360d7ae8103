/*
 * Recognises GLC-style XML return files by their extension and marker elements, and acts as both a
 * type-factory finder and a scanner finder for them. Both lookups run the same content check. The
 * scanner path first splits the file into one file per NOTA_FISCAL in the queue directory, then
 * returns a queue scanner. The type-factory path returns a RetornoGLCTypeFactory that interprets
 * each note.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.glc.RetornoGLCTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.integration.FileUtil;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class GLCCommand implements TypeFactoryFinder, ScannerFinder {

	private static Logger LOGGER = Logger.getLogger(GLCCommand.class);
	
	/**
	 * Splitting happens before the scanner is created, so the queue directory already holds the
	 * per-note files when the scanner is built; files that are not recognised yield null.
	 */
	public FilaScanner getScanner(final String name, final String content, final Fila fila) {
		if (isReturnFile(name, content)) {
			modificaArquivoGLC(name, content, fila);
			return new XMLFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(final String fileName,
			final String content) {
		if (isReturnFile(fileName, content)) {
			return new RetornoGLCTypeFactory();
		}
		return null;
	}

	/**
	 * The extension test ignores case, and the content must contain all three marker names as
	 * plain substrings; null content is rejected.
	 */
	private boolean isReturnFile(final String name, final String content) {
		if (name.toUpperCase().endsWith(".XML") && content != null && content.contains("DADOS_PRESTADOR") 
				&& content.contains("NOTA_FISCAL") && content.contains("VLSERVICO_NF")) {
			return true;
		}
		return false;
	}

	// Splits each NOTA_FISCAL into its own file; the first one keeps the original file name.
	private void modificaArquivoGLC(String fileName, String content, Fila fila) {
		try {
			Document doc = StringUtil.StringToXmlDocumentISO_8859_1(content);
			NodeList lista = XPathAPI.selectNodeList(doc, "*//NOTA_FISCAL");
			for (int i = 0 ; i < lista.getLength() ; i++) {
				Element node = (Element) lista.item(i);
				if (i == 0) {
					File file = new File(fila.getDiretorio(), fileName);
					FileUtil.createFile(FilaScanner.extractElement(node), file);
				} else {
					String rps = XPathAPI.selectSingleNode(node, "NUMERO_NF").getTextContent();
					// For fileName retorno.xml and NUMERO_NF 42 this gives retorno_42.XML, keeping
					// everything before the last .XML in any letter case.
					String aux = fileName.substring(0, fileName.toUpperCase().lastIndexOf(".XML")) + "_" + rps + ".XML";
					File file = new File(fila.getDiretorio(), aux);
					File base = new File(fila.getDiretorio(), fileName).getAbsoluteFile().getParentFile();
					// The derived name comes from document content, so it is resolved and must
					// stay inside the directory of the original file; otherwise this note is
					// logged and skipped while the loop continues.
					if (!isInsideDirectory(base, file)) {
						LOGGER.error("Nome de arquivo inválido no split do arquivo de retorno padrão GLC Consultoria: " + aux);
						continue;
					}
					FileUtil.createFile(FilaScanner.extractElement(node, "ISO-8859-1"), file);
				}
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao executar o split do arquivo de retorno padrão GLC Consultoria.", e);
		} catch (IOException e) {
			LOGGER.error("Erro ao executar o split do arquivo de retorno padrão GLC Consultoria.", e);
		}
	}

	private static boolean isInsideDirectory(final File base, final File file) throws IOException {
		String basePath = base.getCanonicalPath();
		// The trailing separator keeps a sibling such as /q2/x from matching a base of /q by plain
		// prefix.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

}
