/*
 * Reads queued XML files, picks a type factory from the file name, and turns each file's content
 * into a normal and an extended DOM document for processing or validation. Both read and
 * validarArquivo follow the same path. Entry documents from a FileReader are taken as bytes,
 * written to a temp file and parsed, first namespace-aware and then with the plain parser if that
 * fails. All other content is read line by line, cleaned, and parsed from a string. Documents
 * whose root element is in the checked namespace are validated against the G2KA layout, may be
 * passed to the incoming-file processor, and are then transformed and ordered by the factory.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Relies on FileFilaScanner for getFileName, getFileContent, process and validateDocument, which
 * receive the documents built here.
 */
public class XMLFileFilaScanner extends FileFilaScanner{

	private static Logger LOGGER = Logger.getLogger(XMLFileFilaScanner.class);

	public XMLFileFilaScanner(Fila fila) {
		super( fila);
	}

	@Override
	public FilenameFilter getFileFilter() {
		return new XMLFilter();
	}

	/**
	 * Matches case-insensitively: any name ending in PROCNFE.XML, or a name ending in XML (no dot
	 * needed) that starts with one of the listed prefixes; e.g. nfe123.xml and CANfooXML pass,
	 * abc.xml does not.
	 */
	private static class XMLFilter implements FilenameFilter{
		@Override
		public boolean accept(File dir, String name) {
			name = name.toUpperCase();

			return ((name.endsWith("PROCNFE.XML")) || (
					name.endsWith("XML") && (name.startsWith("NFE") || 
							name.startsWith("NFSE") ||
							name.startsWith("CTE" )||
							name.startsWith("ENV" ) ||
							name.startsWith("CAN" ) ||
							name.startsWith("INU" ) ||
							name.startsWith("IMP" ) ||
							name.startsWith("CCE") ||
							name.startsWith("EVEN" )||
							name.startsWith("EMAIL")
							)));
		}}

	/**
	 * Builds both documents from the reader and hands them to process with the observation text;
	 * every exception is caught and logged here, so the caller gets no failure back.
	 */
	@Override
	public void read(Reader reader, TypeFactory typeFactory, String observacao) {  

		try{  
			byte [] data = null;
			StringBuffer xmlContent = new StringBuffer();
			StringBuffer stringContent = null;
			// Entry documents read straight from a file are kept as bytes, encoded with the
			// platform default charset, for stream parsing later; xmlContent stays empty on this
			// path.
			if (reader instanceof FileReader && typeFactory instanceof EntradaDocumentoTypeFactory) {
				data = IOUtils.toByteArray(reader, Charset.defaultCharset());
			}
			else {
				BufferedReader bufferedReader = new BufferedReader(reader);
				// string para conter o xml inteiro
				xmlContent = new StringBuffer();
				// string para conter o xml inteiro, para exibi-lo no debug
				stringContent = new StringBuffer();
				String line = null;
				// Lines go into xmlContent without their line breaks, while stringContent keeps
				// them for the debug dump.
				while ((line = bufferedReader.readLine()) != null){
					// no gerenciador exibe o arquivo de entrada inteiro
					stringContent.append(line).append("\n");
					if (typeFactory instanceof EntradaDocumentoTypeFactory) {
						xmlContent.append(StringUtil.removeBOM(line));
					}
					else {
						// Non-entry content goes through two String byte round trips and
						// StringUtil.convert before the BOM is removed; entry documents only have
						// the BOM removed.
						line = new String(line.getBytes(), Charset.forName("UTF-8"));
						line = new String(line.getBytes(), Charset.forName("ISO-8859-1"));
						xmlContent.append(StringUtil.removeBOM(StringUtil.convert(line)));
					}
				}
				bufferedReader.close();
			}

			// string para conter o xml inteiro
			String xmlDocument = xmlContent.toString();

			// stringContent is null on the byte path, so only line-read content is dumped.
			if (LOGGER.isDebugEnabled() && stringContent != null && stringContent.length() > 0) {
				// exibir o xml inteiro em modo de depuração
				String marcador = "****************************************************************************"; 
				LOGGER.debug(marcador);
				LOGGER.debug(">>>>>>>>>>>>> Início do Arquivo Importado. <<<<<<<<<<<<<");
				LOGGER.debug(stringContent.toString());
				LOGGER.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
				LOGGER.debug(marcador);
			}

			// documentos normais e extendidos, contendo somente os dados a serem salvos.
			Document normalDocument = null;
			Document extendedDocument = null;

			// An entry factory whose line-read content is empty also enters this branch, but with
			// no data both documents stay null.
			if (typeFactory instanceof EntradaDocumentoTypeFactory &&
					(xmlContent.toString().isEmpty() || data != null)) {
				if (data != null) {
					// The bytes are written to a temp file so each document is parsed from its own
					// new stream, giving two independent DOM trees.
					File file = File.createTempFile("xmlEntrada", ".xml");
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(data);
					fos.flush();
					fos.close();
					try {
						normalDocument = XMLUtils.parseNS(new FileInputStream(file));
						extendedDocument = XMLUtils.parseNS(new FileInputStream(file));
					}
					catch (SAXParseException e) {
						LOGGER.info("Falha ao realizar o parse do xml utilizando DOM nível 2, tentando novamente com DOM nível 1");
						normalDocument = XMLUtils.parse(new FileInputStream(file));
						extendedDocument = XMLUtils.parse(new FileInputStream(file));
					}

				}
			}
			else {
				// Both documents are parsed separately from the converted string, so changes to
				// one do not reach the other.
				xmlDocument = StringUtil.convertXml(xmlContent.toString());
				normalDocument = createDocument(xmlDocument);
				extendedDocument = createDocument(xmlDocument);

				// If both parses gave null, the unconverted content is retried after replacing a
				// UTF-8 declaration, with the charset name matched case-insensitively, by an
				// ISO-8859-1 one; e.g. encoding="utf-8" becomes encoding="ISO-8859-1".
				if (normalDocument == null && extendedDocument == null){
					String xml = new String(xmlContent.toString().replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes(),Charset.forName("ISO-8859-1"));
					normalDocument = createDocument(xml);  
					extendedDocument = createDocument(xml); 
				}
			}

			// Only documents in this namespace are validated and transformed; any other document
			// reaches process as it was parsed.
			if (normalDocument.getDocumentElement() != null && 
					normalDocument.getDocumentElement().getNamespaceURI() != null && 
					"http://www.evbenix.com.br".equals(normalDocument.getDocumentElement().getNamespaceURI()))
			{

				StringBuffer sb = new StringBuffer();
				// On validation failure the errors collected in sb are logged and notified, and
				// the file is not processed.
				if (!XmlToXmlTransformer.validate(normalDocument, sb)){
					// preencher outras informações para identificar o arquivo e informar um erro melhor ?
					LOGGER.info("Documento xml fora do padrão G2KA ! > " + sb.toString());

					SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, sb.toString());
					return;
				}
				else if (typeFactory instanceof DocumentoTypeFactory)
				{
					try
					{
						// For document factories the incoming-file processor runs before
						// transformation; its exceptions are logged and do not stop the import.
						ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
						processIncomingFileFactory.getProcessIncomingXmlFile(normalDocument).process();
					} catch (Exception e)
					{
						LOGGER.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
					}
				}

				// A null result from transform keeps the parsed pair; otherwise orderDocuments
				// receives the transformed pair and its result replaces both documents.
				Document[] documents = XmlToXmlTransformer.transform(normalDocument, typeFactory);
				if (documents != null){
					documents = typeFactory.orderDocuments(documents[0],documents[1]);
					normalDocument = documents[0];
					extendedDocument = documents[1];

					if (LOGGER.isDebugEnabled()){
						LOGGER.debug("Dados normais   : " + extractDocument(normalDocument));
						LOGGER.debug("Dados extendidos: " + extractDocument(extendedDocument));
					}
				}
			}
			process(typeFactory, normalDocument, extendedDocument, observacao);
		}catch(IOException ex){
			LOGGER.error("Erro na transformação do arquivo", ex);
		} catch (ParserConfigurationException e) {
			LOGGER.error("Erro na conversão do arquivo TXT para XML", e);
		} catch (SQLException e) {
			LOGGER.error("Erro ao persistir documentos fiscais", e);
		}catch (SAXException be){
			LOGGER.error("Erro no parse do arquivo", be);
		}catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	/**
	 * Chooses the factory by file name, checked in the order written, with the whole file content
	 * passed to AbstractTypeFactory under the key xml. ENV or the active product's module name as
	 * prefix wins first, so ENVx-procNFe.xml gets the document factory while 123-procNFe.xml gets
	 * the entry-document factory. Names that the filter accepts but that match no branch here,
	 * such as NFSE-prefixed ones unless the module name matches, yield null.
	 */
	@Override
	protected TypeFactory getTypeFactory() {

		String name = getFileName().toUpperCase();
		// conteúdo do arquivo xml a ser transformado
		Map<String,String> contexto = new HashMap<String,String>();
		contexto.put("xml", getFileContent());

		if (name.startsWith("ENV") || name.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase()))
			return AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
		else if (name.startsWith("CAN"))
			return AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
		else if (name.startsWith("INU"))
			return AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
		else if (name.startsWith("IMP"))
			return AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
		else if (name.endsWith("PROCNFE.XML")){ 
			return AbstractTypeFactory.getFactory(contexto).getEntradaDocumentoFactory();
		}else if (( name.startsWith("CCE") || name.startsWith("EVEN")) && name.endsWith(".XML")){ 
			return AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
		}else if ( name.startsWith("EMAIL") && name.endsWith(".XML")){
			return AbstractTypeFactory.getFactory(contexto).getEmailTypeFactory();
		}

		return null;
	}
	
	
	/**
	 * Runs the same reading, parsing and G2KA checks as read, but passes the documents to
	 * validateDocument instead of process and returns its message or the validation failure text.
	 * An empty string is returned for documents outside the namespace, on any error, and when
	 * transform returns null.
	 */
	public String validarArquivo(Reader reader, TypeFactory typeFactory){

		try{  
			byte [] data = null;
			StringBuffer stringContent = new StringBuffer();
			if (reader instanceof FileReader && typeFactory instanceof EntradaDocumentoTypeFactory) {
				data = IOUtils.toByteArray(reader, Charset.defaultCharset());
			}
			else {
				BufferedReader bufferedReader = new BufferedReader(reader);
				String line = null;
				while ((line = bufferedReader.readLine()) != null){

					if (typeFactory instanceof EntradaDocumentoTypeFactory) {
						stringContent.append(StringUtil.removeBOM(line));
					}
					else {
						line = new String(line.getBytes(), Charset.forName("UTF-8"));
						line = new String(line.getBytes(), Charset.forName("ISO-8859-1"));
						stringContent.append(StringUtil.removeBOM(StringUtil.convert(line)));
					}
				}
				bufferedReader.close();
			}

			// string para conter o xml inteiro
			String xmlDocument = stringContent.toString();

			// documentos normais e extendidos, contendo somente os dados a serem salvos.
			Document normalDocument = null;
			Document extendedDocument = null;

			// Unlike read, the byte path here is chosen by factory type alone; an entry factory
			// without data leaves both documents null.
			if (!(typeFactory instanceof EntradaDocumentoTypeFactory)) {
				xmlDocument = StringUtil.convertXml(stringContent.toString());
				normalDocument = createDocument(xmlDocument);
				extendedDocument = createDocument(xmlDocument);

				if (normalDocument == null && extendedDocument == null){
					String xml = new String(stringContent.toString().replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes(),Charset.forName("ISO-8859-1"));
					normalDocument = createDocument(xml);   
					extendedDocument = createDocument(xml); 
				}
			}
			else if (data != null){
				File file = File.createTempFile("xmlEntrada", ".xml");
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(data);
				fos.flush();
				fos.close();
				try{
					normalDocument = XMLUtils.parseNS(new FileInputStream(file));
					extendedDocument = XMLUtils.parseNS(new FileInputStream(file));
				}catch (SAXParseException e) {
					LOGGER.info("Falha ao realizar o parse do xml utilizando DOM nível 2, tentando novamente com DOM nível 1");
					normalDocument = XMLUtils.parse(new FileInputStream(file));
					extendedDocument = XMLUtils.parse(new FileInputStream(file));
				}

			}

			// A document outside the namespace is not checked further and gives an empty string,
			// the same value as a passing check.
			if (normalDocument.getDocumentElement() == null ||
					normalDocument.getDocumentElement().getNamespaceURI() == null ||
					!"http://www.evbenix.com.br".equals(normalDocument.getDocumentElement().getNamespaceURI()))
				return "";

			StringBuffer sb = new StringBuffer();
			if (!XmlToXmlTransformer.validate(normalDocument, sb)){
				// preencher outras informações para identificar o arquivo e informar um erro melhor ?
				return "Documento xml fora do padrão G2KA ! > " + sb.toString();
			}
			else if (typeFactory instanceof DocumentoTypeFactory)
			{
				// The incoming-file processor runs here as well, so validating a document file has
				// the same effect on the integration step as reading it.
				try
				{
					ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
					processIncomingFileFactory.getProcessIncomingXmlFile(normalDocument).process();
				} catch (Exception e)
				{
					LOGGER.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
				}
			}

			Document[]  documents = XmlToXmlTransformer.transform(normalDocument, typeFactory);

			// Documents are checked only after transform and orderDocuments, so validateDocument
			// sees the same pair that read would pass to process.
			if (documents != null)
			{
				documents = typeFactory.orderDocuments(documents[0],documents[1]);
				normalDocument = documents[0];
				extendedDocument = documents[1];
				return FileFilaScanner.validateDocument(typeFactory,normalDocument, extendedDocument);
			}

		}catch(IOException ex){
			LOGGER.error("Erro na transformação do arquivo", ex);
			return "";
		} catch (ParserConfigurationException e) {
			LOGGER.error("Erro na conversão do arquivo TXT para XML", e);
			return "";
		}catch (SAXException be){
			LOGGER.error("Erro no parse do arquivo", be);
			return "";
		}catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return "";
		}

		return "";

	}

}
