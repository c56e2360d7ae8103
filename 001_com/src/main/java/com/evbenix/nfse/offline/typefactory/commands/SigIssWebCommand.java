/*
 * Recognizes returned invoice XML files by their name and tags, and supplies both the queue
 * scanner and the type factory for them. getScanner first splits the file so that each NOTA_FISCAL
 * element is written as its own file in the queue directory, then returns an XMLFileFilaScanner
 * for the queue. getTypeFactory applies the same test and returns RetornoSigIssWebTypeFactory, so
 * both paths accept exactly the same files. Anything else gets null from both.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.integration.FileUtil;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.File;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Comando responsável por validar e quebrar arquivos de retorno de notas fiscais do padrão GLC Consultoria.
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class SigIssWebCommand implements TypeFactoryFinder, ScannerFinder {
	
	private static Logger LOGGER = Logger.getLogger(SigIssWebCommand.class);

	public FilaScanner getScanner(String name, String content, Fila fila) {

		if (isReturnFile(name, content)) {
			modificaArquivoGLC(name, content, fila);
			return new XMLFileFilaScanner(fila);
		}
		return null;
	}


	public TypeFactory getTypeFactory(String fileName, String content) {

		if (isReturnFile(fileName, content)) {
			return new RetornoSigIssWebTypeFactory(); 
		}

		return null;
	}

	/**
	 * The name must end in .XML in any letter case, and the content must contain all four tags.
	 * "<NFES" is matched without its closing bracket, so attributes may follow. Null content is
	 * rejected.
	 */
	private boolean isReturnFile(String name, String content) {

		if (name.toUpperCase().endsWith(".XML")) {
			if (content != null
					&& content.contains("<NFES")
					&& content.contains("<PRESTADOR>")
					&& content.contains("<NOTA_FISCAL>")
					&& content.contains("<DESTINATARIO>")) {

				return true;
			}
		}
		return false;
	}

	/**
	 * Parses the content as ISO-8859-1 XML. The first NOTA_FISCAL overwrites the file under its
	 * original name; each later one is saved as the base name plus "_" and its NUMERO_NF, so
	 * lote.xml with note 123 gives lote_123.XML.
	 */
	private void modificaArquivoGLC(String fileName, String content, Fila fila) {

		Document doc;

		try {

			doc = StringUtil.StringToXmlDocumentISO_8859_1(content);
			
			
			NodeList lista = XPathAPI.selectNodeList(doc, "*//NOTA_FISCAL");
			
			for (int i = 0; i < lista.getLength(); i++) {
				Element node = (Element) lista.item(i);
				
				if(i == 0 ){
					File file = new File(fila.getDiretorio(), fileName);
					FileUtil.createFile(FilaScanner.extractElement(node), file);
				}else{
					
					String rps = XPathAPI.selectSingleNode(node, "NUMERO_NF")
							.getTextContent();
					
					String aux = fileName.substring(0, fileName.toUpperCase().indexOf(".XML"))+"_"+rps+".XML";
					
					// Skips a note whose number would put a path separator into the name, so each
					// file is created directly in the queue directory.
					if (!new File(aux).getName().equals(aux)) {
						LOGGER.error("Numero de nota invalido para nome de arquivo no split do arquivo de retorno padrão GLC Consultoria: " + rps);
						continue;
					}
					
					File file = new File(fila.getDiretorio(), aux);
					FileUtil.createFile( FilaScanner.extractElement(node, "ISO-8859-1"), file);
					
				}
				
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao executar o split do arquivo de retorno padrão GLC Consultoria.", e);
		}		
	}
	
}
