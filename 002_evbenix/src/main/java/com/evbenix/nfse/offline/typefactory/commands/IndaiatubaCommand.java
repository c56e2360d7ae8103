/*
 * Recognises one municipality's off-line return XML and supplies both its scanner and its type
 * factory. Detection runs from cheapest to costliest: extension, then a substring, then a full
 * parse, then an emitente lookup, then the municipality's TEMPLATE property. The scanner splits
 * the file so the return type factory sees one CompNfse at a time. getScanner and getTypeFactory
 * each repeat the whole detection, so a matching file is parsed and its emitente looked up once
 * per call.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryCommandAnnotation;
import com.evbenix.nfse.input.text.typefactory.TypeFactoryFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinder;
import com.evbenix.nfse.monitor.fila.ScannerFinderID;
import com.evbenix.nfse.offline.typefactory.abrasf.RetornoAbrasfTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.XMLFileFilaScanner;

import java.io.BufferedReader;
import java.io.Reader;
import java.io.StringReader;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The return file of Indaiatuba - SP, the off-line integration without web service (TEMPLATE
 * INDAIATUBA): an XML list of the municipality's NFS-e (CompNfse) whose provider (the first Cnpj
 * under IdentificacaoPrestador) is an emitente of a municipality with that template. Each CompNfse
 * is read as its own document by the ABRASF return type factory.
 */
@TypeFactoryCommandAnnotation
@ScannerFinderID
public class IndaiatubaCommand implements TypeFactoryFinder, ScannerFinder {

	private static final Logger LOGGER = Logger.getLogger(IndaiatubaCommand.class);

	public FilaScanner getScanner(String nome, String conteudo, Fila fila) {
		// Any other file gets null, which tells the caller to try the next command.
		if (isIndaiatubaReturnFile(nome, conteudo)) {
			return new CustomXMLFileFilaScanner(fila);
		}
		return null;
	}

	public TypeFactory getTypeFactory(String fileName, String content) {
		if (isIndaiatubaReturnFile(fileName, content)) {
			return new RetornoAbrasfTypeFactory();
		}
		return null;
	}

	private boolean isIndaiatubaReturnFile(String nome, String conteudo) {
		// Cheap text checks come before parsing, so files that cannot match never reach the XML
		// parser or the emitente lookup. The extension test ignores case, so ".xml" and ".XML"
		// both pass.
		if (!nome.toUpperCase().endsWith(".XML") || conteudo == null || !conteudo.contains("CompNfse")) {
			return false;
		}
		Document doc = FilaScanner.createDocument(conteudo);
		if (doc == null) {
			return false;
		}
		// The same return type factory that will later read each CompNfse is used to find the
		// provider, so detection and import agree on who the emitente is.
		Emitente emitente = new RetornoAbrasfTypeFactory().getEmitente(doc, doc);
		if (emitente == null) {
			return false;
		}
		String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
		// The comparison ignores case, and a municipality with no TEMPLATE property does not
		// match.
		return "INDAIATUBA".equalsIgnoreCase(template);
	}

	private class CustomXMLFileFilaScanner extends XMLFileFilaScanner {

		public CustomXMLFileFilaScanner(Fila fila) {
			super(fila);
		}

		@Override
		public void read(Reader conteudoDocumento, TypeFactory typeFactory, String nameFile) {
			try {
				BufferedReader input = new BufferedReader(conteudoDocumento);
				StringBuilder buffer = new StringBuilder();
				String line = null;
				// Lines are appended without separators, so any line break inside the file's text
				// is lost.
				while ((line = input.readLine()) != null) {
					buffer.append(line);
				}
				NodeList lista = FilaScanner.createDocument(buffer.toString()).getElementsByTagName("CompNfse");
				for (int i = 0; i < lista.getLength(); i++) {
					// Each element is serialised on its own and handed to the parent reader as if
					// it were a separate file with the same name.
					super.read(new StringReader(FilaScanner.extractElement((Element) lista.item(i))), typeFactory, nameFile);
				}
			} catch (Exception e) {
				// Any failure is logged and stops the remaining elements, including a parse that
				// returns no document. Elements already handed on stay processed.
				LOGGER.error("Erro ao fazer a leitura das NFS-e do arquivo de retorno de Indaiatuba.", e);
			}
		}
	}
}
