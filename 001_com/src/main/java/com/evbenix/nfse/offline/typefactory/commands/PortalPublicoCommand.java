/*
 * Recognises public-portal NFS-e return files and supplies a type factory or a queue scanner for
 * them. A file is recognised when its name ends in ".XML", in any case, and its content contains
 * three marker field names. Before getScanner returns a scanner, it splits the batch into one file
 * per "nota" element in the queue directory. Both lookup methods return null for files that are
 * not recognised.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.portal_publico.RetornoPortalPublicoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.integration.FileUtil;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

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
public class PortalPublicoCommand implements TypeFactoryFinder, ScannerFinder {

	private static final Logger LOGGER = Logger.getLogger(PortalPublicoCommand.class);

	public FilaScanner getScanner(String name, String content, Fila fila) {
		// The split has to happen before the scanner is built, so that the queue directory already
		// holds one file per nota.
		if (this.isReturnFile(name, content)) {
			modificaArquivoPortalPublico(name, content, fila);
			return new XMLFileFilaScanner(fila);
		}

		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (this.isReturnFile(fileName, content)) {
			return new RetornoPortalPublicoTypeFactory();
		}

		return null;
	}

	private boolean isReturnFile(String name, String content) {
		// Only the extension check ignores case; the three markers are case-sensitive substring
		// checks, and null content gives false.
		if (name.toUpperCase().endsWith(".XML") && (content != null)
				&& (content.contains("tomador_cnpjcpf"))
				&& (content.contains("tomador_inscrmunicipal"))
				&& (content.contains("aliqpercentual"))) {
			return true;
		}

		return false;
	}
	
	
	/**
	 * Quebra o lote do portal público em um arquivo por elemento "nota".
	 * 
	 * A primeira nota mantém o nome do arquivo original; as demais recebem
	 * o rps_numero como sufixo no nome do arquivo.
	 */
	private void modificaArquivoPortalPublico(String fileName, String content, Fila fila) {
		Document doc = FilaScanner.createDocument(content);

		try {
			NodeList lista = XPathAPI.selectNodeList(doc,"*//nota");
			for (int i = 0 ; i < lista.getLength(); i++) {
				Element node = (Element) lista.item(i);
				
				// The first nota overwrites the original file, so the batch content in it is
				// replaced by that single nota.
				if (i == 0) {
					File file = new File(fila.getDiretorio(), fileName);
					FileUtil.createFile(FilaScanner.extractElement(node, "ISO-8859-1"), file);
				} else {
					String rps = XPathAPI.selectSingleNode(node, "rps_numero").getTextContent();
					
					// isReturnFile guarantees the ".XML" suffix, so the cut always succeeds; for
					// example "lote.xml" with rps_numero 123 becomes "lote_123.XML".
					String aux = fileName.substring(0,fileName.toUpperCase().lastIndexOf(".XML"))+"_"+rps+".XML";
					File file = new File(fila.getDiretorio(), aux);
					// The rps_numero text goes into the path, so a value with separators or ".."
					// could resolve outside the queue directory; such notas are logged and
					// skipped.
					if (!mesmoDiretorio(file, new File(fila.getDiretorio(), fileName))) {
						LOGGER.error("rps_numero inválido para nome de arquivo: " + rps);
						continue;
					}
					FileUtil.createFile(FilaScanner.extractElement(node, "ISO-8859-1"), file);					
				}
				
			}
		} catch (TransformerException e) {
			// Files already written before an XPath failure stay on disk.
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * Compares canonical parent directories; an IOException counts as a mismatch, so the caller
	 * skips that file.
	 */
	private static boolean mesmoDiretorio(File file, File referencia) {
		try {
			File pai = file.getCanonicalFile().getParentFile();
			File paiReferencia = referencia.getCanonicalFile().getParentFile();
			return pai != null && pai.equals(paiReferencia);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
			return false;
		}
	}

}
