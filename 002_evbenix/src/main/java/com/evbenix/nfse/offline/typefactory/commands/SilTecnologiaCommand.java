/*
 * Recognizes SilTecnologia return files and supplies both the queue scanner and the type factory
 * for them. A file qualifies only when its name ends in .XML and its text holds both marker
 * strings; otherwise both finders return null. Before scanning, getScanner rewrites the queue
 * directory so each NOTA_FISCAL element sits in its own file.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.siltecnologia.RetornoSilTecnologiaTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.integration.FileUtil;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@TypeFactoryCommandAnnotation
@ScannerFinderID
public class SilTecnologiaCommand implements TypeFactoryFinder, ScannerFinder {

	@Override
	public FilaScanner getScanner(String name, String content, Fila fila) {
		// Splitting happens before the scanner is built, because it overwrites the file in the
		// queue directory.
		if (isReturnFile(name, content)) {
			modificaArquivoSilTecnologia(name, content, fila);
			return new XMLFileFilaScanner(fila);
		}

		return null;
	}

	@Override
	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isReturnFile(fileName, content)) {
			return new RetornoSilTecnologiaTypeFactory();
		}

		return null;
	}

	private boolean isReturnFile(String name, String content) {
		// The suffix check ignores case, so "nota.xml" matches, and null content simply fails the
		// test.
		if (name.toUpperCase().endsWith(".XML") && content != null && content.contains("TimbreContribuinteLogo") && content.contains("NOTA_FISCAL")) {
			return true;
		}
		return false;
	}

	/*
	 * Splits a file holding several NOTA_FISCAL elements: the first one overwrites
	 * the original file, each further one goes to a file suffixed with its RPS number.
	 */
	private void modificaArquivoSilTecnologia(String fileName, String content, Fila fila) {
		Document doc = FilaScanner.createDocument(content);
		String aux;
		try {
			// Matches NOTA_FISCAL elements anywhere below the root element, in document order.
			NodeList lista = XPathAPI.selectNodeList(doc, "*//NOTA_FISCAL");
			for (int i = 0; i < lista.getLength(); i++) {
				Element node = (Element) lista.item(i);
				if (i == 0) {
					File file = new File(fila.getDiretorio(), fileName);
					FileUtil.createFile(FilaScanner.extractElement(node, "ISO-8859-1"), file);
				} else {
					Node rpsNode = XPathAPI.selectSingleNode(node, "NumeroRps");
					// Further notes without NumeroRps are skipped and written nowhere.
					if (rpsNode == null) {
						continue;
					}
					String rps = rpsNode.getTextContent();
					// Cuts at the first ".XML" in any case, so "nota.xml" with RPS 15 gives
					// "nota_15.XML".
					aux = fileName.substring(0, fileName.toUpperCase().indexOf(".XML")) + "_" + rps + ".XML";
					File file = new File(fila.getDiretorio(), aux);
					// The RPS text becomes part of the file name, so a value with path separators
					// could resolve to another directory; such notes are skipped.
					if (!mesmoDiretorio(file, new File(fila.getDiretorio(), fileName))) {
						continue;
					}
					FileUtil.createFile(FilaScanner.extractElement(node, "ISO-8859-1"), file);
				}
			}
		} catch (TransformerException e) {
			// Files already written stay in place, and getScanner still returns a scanner.
			e.printStackTrace();
		}
	}

	private static boolean mesmoDiretorio(File arquivo, File referencia) {
		try {
			File dirArquivo = arquivo.getCanonicalFile().getParentFile();
			File dirReferencia = referencia.getCanonicalFile().getParentFile();
			// Compares canonical parents, so ".." segments and links are resolved first; a path
			// that cannot be resolved counts as a different directory.
			return dirArquivo != null && dirArquivo.equals(dirReferencia);
		} catch (IOException e) {
			return false;
		}
	}
}
