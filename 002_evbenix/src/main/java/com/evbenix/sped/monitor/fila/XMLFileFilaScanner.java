/*
 * Selects XML queue files by name and routes each to a type factory using the file name, with the
 * whole content passed as context. It parses the content into a normal and an extended DOM
 * document for the inherited process step. Input documents read through a FileReader are parsed as
 * raw bytes from a temporary file; every other case is read line by line, re-encoded and parsed
 * from a string. Roots in the namespace checked in read are validated, pre-processed when they are
 * plain documents, and transformed before processing. validarArquivo follows the same path but
 * returns a message instead of processing.
 */
package com.evbenix.sped.monitor.fila;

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
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLFileFilaScanner extends FileFilaScanner {

	private static Logger logger = Logger.getLogger(XMLFileFilaScanner.class);
	
	public XMLFileFilaScanner(Fila fila) {
		super(fila);
	}

	/**
	 * Retorna o filtro de arquivos XML. 
	 */
	@Override
	public FilenameFilter getFileFilter() {
		return new XMLFilter();
	}

	/**
	 * Implementation do FilenameFilter com regras de arquivo XML.
	 */
	private static class XMLFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			// Matching is case-insensitive. Any name ending in PROCNFE.XML is accepted, while the
			// listed prefixes need a name ending in XML, with no dot required, so "NFE001XML"
			// passes as well as "NFE001.XML".
			name = name.toUpperCase();
			return name.endsWith("PROCNFE.XML") ||
				   ((name.endsWith("XML")) && (name.startsWith("NFE") || name.startsWith("NFSE") || 
				   name.startsWith("CTE") || name.startsWith("ENV") || name.startsWith("CAN") || name.startsWith("INU") || 
				   name.startsWith("IMP") || name.startsWith("CCE") || name.startsWith("EVEN") || name.startsWith("EMAIL")));
		}
	}
	
	/**
	 * Lê o arquivo XML com referência a fila correspondente, convertendo-o em elementos XML para incluir no pacote.
	 */
	@Override
	public void read(Reader reader, TypeFactory typeFactory, String observacao) {
		try {
			// data is filled only on the byte path. extractedXmlData starts empty and stays empty
			// there, which the branch test further down relies on.
			byte[] data = null;
			StringBuffer extractedXmlData = new StringBuffer();
			StringBuffer sbFileContent = null;
			String stringXmlData =null;
			
			// Each char from the reader is encoded back with the reader's own charset, so the
			// parser gets the file's bytes and works out the encoding from them.
			if(reader instanceof FileReader && typeFactory instanceof EntradaDocumentoTypeFactory) {
				
				// The cast needs a FileReader, whose getEncoding supplies the charset name. Any
				// other reader takes the text path even for input documents.
				data = IOUtils.toByteArray(reader, ((FileReader) reader).getEncoding());
				
			}else{
				
				//Fora da leitura binária da entrada de documento, trata o xml como String
				//Porem esse metodo pode dar problemas de caracter.
				BufferedReader br = new BufferedReader(reader);
				extractedXmlData = new StringBuffer();
				sbFileContent = new StringBuffer();
				String line = null;
				while ((line = br.readLine()) != null) {
					// sbFileContent keeps the lines with newlines for the debug log only.
					// extractedXmlData, joined without line breaks, is what gets parsed.
					sbFileContent.append(line).append("\n");
					if (typeFactory instanceof EntradaDocumentoTypeFactory) {
						extractedXmlData.append(StringUtil.removeBOM(line));
					} else {
						// Each getBytes() uses the JVM default charset, so the first step decodes
						// default-charset bytes as UTF-8 and the second decodes them as
						// ISO-8859-1. The text that reaches StringUtil.convert therefore depends
						// on that default.
						line = new String(line.getBytes(), Charset.forName("UTF-8"));
						line = new String(line.getBytes(), Charset.forName("ISO-8859-1"));
						extractedXmlData.append(StringUtil.removeBOM(StringUtil.convert(line)));
					}
				}
				br.close();
			}
			
			stringXmlData = extractedXmlData.toString();
			
			// Only the text path fills sbFileContent, so the raw content is logged only when the
			// file was read as lines.
			if(logger.isDebugEnabled() && sbFileContent!=null && sbFileContent.length()>0) {
				String marcador = "****************************************************************************";
				logger.debug(marcador);
				logger.debug(">>>>>>>>>>>>> Início do Arquivo Importado. <<<<<<<<<<<<<");
				logger.debug(sbFileContent.toString());
				logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
				logger.debug(marcador);
			}
			
			Document normalDocument = null;
			Document extendedDocument = null;
			
			// The DOM branch covers input documents read as bytes. An input document whose text
			// read produced nothing also enters here, but with data null both documents stay null
			// and the null check below ends the call. Input documents read as non-empty text take
			// the string branch instead.
			if(typeFactory instanceof EntradaDocumentoTypeFactory  && (extractedXmlData.toString().isEmpty() ||  data!=null)){
				
				if(data!=null){
					
					// Parsing the temporary file twice yields two independent trees, so later
					// changes to the extended document do not touch the normal one.
					File file = File.createTempFile("xmlEntrada", ".xml");
	
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(data);
					fos.flush();
					fos.close();
					
					//faz o parse do xml de entrada, sem resolver entidades externas
					DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
					fac.setNamespaceAware(true);
					fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					fac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					
					try {
						
						normalDocument =fac.newDocumentBuilder().parse(file);
						extendedDocument =fac.newDocumentBuilder().parse(file);
						
					}catch (SAXParseException e) {	
						// Only a SAXParseException triggers the retry without namespaces. The
						// entity settings stay as set, and a second failure propagates to the
						// SAXException handler below.
						logger.info("Falha ao realizar o parse do xml utilizando DOM nível 2, tentando novamente com DOM nível 1");
						fac.setNamespaceAware(false);
						
						normalDocument =fac.newDocumentBuilder().parse(file);
						extendedDocument =fac.newDocumentBuilder().parse(file);
						
					}
				}
				
			}else{
				
				// The convertXml output is parsed twice for separate trees. If both parses give
				// null, the retry below works on extractedXmlData, not on the converted string.
				stringXmlData = StringUtil.convertXml(extractedXmlData.toString());
				normalDocument = createDocument(stringXmlData);
				extendedDocument = createDocument(stringXmlData);
				if(normalDocument == null && extendedDocument == null) {
					// The pattern matches only the exact declaration with version 1.0 and a
					// double-quoted UTF-8 encoding in any letter case, and rewrites it to
					// ISO-8859-1. The result is then encoded with the JVM default charset and
					// decoded as ISO-8859-1 before parsing.
					String xml = new String(extractedXmlData.toString().replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes(), Charset.forName("ISO-8859-1"));		
					normalDocument = createDocument(xml);
					extendedDocument = createDocument(xml);
				}
				
			}
			
			// Either parsing path can end with no document. The file is then logged as unparsable
			// and nothing is processed.
			if(normalDocument == null) {
				logger.error("Erro no parse do arquivo");
				return;
			}
			
			// Only a root element in the namespace compared below is validated and transformed.
			// Roots without a namespace, or in another one, go straight to process with the pair
			// as parsed.
			if(normalDocument.getDocumentElement()!=null && normalDocument.getDocumentElement().getNamespaceURI()!=null){
				
				if("http://www.evbenix.com.br".equals(normalDocument.getDocumentElement().getNamespaceURI())){
					StringBuffer sb = new StringBuffer();
					// validate writes its findings into sb. An invalid document is logged,
					// reported through the notification system, and not processed.
					if(XmlToXmlTransformer.validate(normalDocument, sb)) {
						if(typeFactory instanceof DocumentoTypeFactory) {
							try {
								ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
								// Plain document files get the integration pre-processor on the
								// parsed tree before transformation. A failure there is logged and
								// the file still continues.
								processIncomingFileFactory.getProcessIncomingXmlFile(normalDocument).process();
							} catch (Exception e){
								logger.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
							}
						}
						
						// A null result keeps the parsed pair, so process still receives the
						// documents as they were read.
						Document[] documents = XmlToXmlTransformer.transform(normalDocument, typeFactory);
						if(documents != null) {
							documents = typeFactory.orderDocuments(documents[0], documents[1]);
							normalDocument = documents[0];
							extendedDocument = documents[1];
							
							if(logger.isDebugEnabled()) {
								logger.debug("Dados normais   : " + extractDocument(normalDocument));
								logger.debug("Dados extendidos: " + extractDocument(extendedDocument));
							}
						}
					} else {
						logger.info("Documento xml fora do padrão G2KA ! > "+sb.toString());
						SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, sb.toString());
						return;
					}
				}
				
			}
			
			process(typeFactory, normalDocument, extendedDocument, observacao);
			
		} catch (IOException e) {
			// Only these checked exception types and Error are caught. A RuntimeException from
			// parsing or processing propagates to the caller of read.
			logger.error("Erro na transformação do arquivo", e);
		} catch (ParserConfigurationException e) {
			logger.error("Erro na conversão do arquivo TXT para XML", e);
		} catch (SQLException e) {
			logger.error("Erro ao persistir documentos fiscais", e);
		} catch (SAXException e) {
			logger.error("Erro no parse do arquivo", e);
		} catch (Error e){
			logger.error(e.getMessage(), e);
		}
	}
	
	@Override
	protected TypeFactory getTypeFactory() {
		String name = getFile().getName().toUpperCase();
		Map<String, String> contexto = new HashMap<String, String>();
		try {
			// The whole file, joined without line breaks, goes into the "xml" context entry given
			// to getFactory. A read failure leaves the context empty, but routing by name still
			// happens.
			BufferedReader br = new BufferedReader(new FileReader(getFile()));
			String line = br.readLine();
			StringBuffer sb = new StringBuffer();
			while(line != null) {
				sb.append(line);
				line = br.readLine();
			}
			br.close();
			contexto.put("xml", sb.toString());
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		
		// Rules run in order and the prefix rules have no extension test, so "ENV01PROCNFE.XML"
		// gets the document factory rather than the input-document one. Names matching no rule
		// return null.
		if(name.startsWith("ENV") || name.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase())) {
			return AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
		} else if(name.startsWith("CAN")) {
			return AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
		} else if(name.startsWith("INU")) {
			return AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
		} else if(name.startsWith("IMP")) {
			return AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
		} else if(name.endsWith("PROCNFE.XML")) {
			return AbstractTypeFactory.getFactory(contexto).getEntradaDocumentoFactory();
		} else if(name.startsWith("CONS") && name.endsWith(".XML")) {
			return AbstractTypeFactory.getFactory(contexto).getConscadTypeFactory();
		} else if((name.startsWith("CCE") || name.startsWith("EVEN")) && name.endsWith(".XML")) {
			return AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
		} else if(name.startsWith("EMAIL") && name.endsWith(".XML")) {
			return AbstractTypeFactory.getFactory(contexto).getEmailTypeFactory();
		} else {
			return null;
		}
	}
	
	/**
	 * Parses as read does, joining lines without newlines, but returns validateDocument's message,
	 * or the out-of-pattern text, instead of processing.
	 */
	public String validarArquivo(Reader reader, TypeFactory typeFactory) {
		try {
			byte[] data = null;
			StringBuffer sbFileContent = new StringBuffer();
			if(reader instanceof FileReader && typeFactory instanceof EntradaDocumentoTypeFactory) {
				
				data = IOUtils.toByteArray(reader, ((FileReader) reader).getEncoding());
				
			}else{
				
				BufferedReader br = new BufferedReader(reader);
				String line = null;
				while ((line = br.readLine()) != null) {
					if (typeFactory instanceof EntradaDocumentoTypeFactory) {
						sbFileContent.append(StringUtil.removeBOM(line));
					} else {
						line = new String(line.getBytes(), Charset.forName("UTF-8"));
						line = new String(line.getBytes(), Charset.forName("ISO-8859-1"));
						sbFileContent.append(StringUtil.removeBOM(StringUtil.convert(line)));
					}
				}
				br.close();
			}
			
			String stringXmlData = sbFileContent.toString();
			
			Document normalDocument = null;
			Document extendedDocument = null;
			
			// Non-input types are parsed from the converted string with the same ISO-8859-1 retry
			// as read. Input documents are parsed from a temporary file only when they were read
			// as bytes.
			if(!(typeFactory instanceof EntradaDocumentoTypeFactory)){
				stringXmlData = StringUtil.convertXml(sbFileContent.toString());
				normalDocument = createDocument(stringXmlData);
				extendedDocument = createDocument(stringXmlData);
				if(normalDocument == null && extendedDocument == null) {
					String xml = new String(sbFileContent.toString().replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes(), Charset.forName("ISO-8859-1"));		
					normalDocument = createDocument(xml);
					extendedDocument = createDocument(xml);
				}
			}else if( data!=null){
					
					File file = File.createTempFile("xmlEntrada", ".xml");
	
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(data);
					fos.flush();
					fos.close();
					
					//faz o parse do xml de entrada, sem resolver entidades externas
					DocumentBuilderFactory fac = DocumentBuilderFactory.newInstance();
					fac.setNamespaceAware(true);
					fac.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					fac.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					try {
						
						normalDocument =fac.newDocumentBuilder().parse(file);
						extendedDocument =fac.newDocumentBuilder().parse(file);
						
					}catch (SAXParseException e) {	
						logger.info("Falha ao realizar o parse do xml utilizando DOM nível 2, tentando novamente com DOM nível 1");
						fac.setNamespaceAware(false);
						
						normalDocument =fac.newDocumentBuilder().parse(file);
						extendedDocument =fac.newDocumentBuilder().parse(file);
					}
			}
			
			// Only roots in the compared namespace are checked. Any other root falls through to
			// the final empty result without validation.
			if(normalDocument.getDocumentElement()!=null && normalDocument.getDocumentElement().getNamespaceURI()!=null){
				
				if("http://www.evbenix.com.br".equals(normalDocument.getDocumentElement().getNamespaceURI())){
					StringBuffer sb = new StringBuffer();
					if(XmlToXmlTransformer.validate(normalDocument, sb)) {
						// The integration pre-processor runs here during validation too, for plain
						// document files, before the transform.
						if(typeFactory instanceof DocumentoTypeFactory) {
							try {
								ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
								processIncomingFileFactory.getProcessIncomingXmlFile(normalDocument).process();
							} catch (Exception e){
								logger.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
							}
						}
						
						Document[] documents = XmlToXmlTransformer.transform(normalDocument, typeFactory);
						if(documents != null) {
							documents = typeFactory.orderDocuments(documents[0], documents[1]);
							normalDocument = documents[0];
							extendedDocument = documents[1];
							
							return FileFilaScanner.validateDocument(typeFactory, normalDocument, extendedDocument);
						}
					} else {
						return "Documento xml fora do padrão G2KA ! > " + sb.toString();
					}
				}
			}
		} catch (IOException e) {
			// Caught failures are only logged, so they return the same empty string as a root
			// outside the namespace or a transform that gave null.
			logger.error("Erro na transformação do arquivo", e);
		} catch (ParserConfigurationException e) {
			logger.error("Erro na conversão do arquivo TXT para XML", e);
		} catch (SAXException e) {
			logger.error("Erro no parse do arquivo", e);
		} catch (Error e) {
			logger.error(e.getMessage(), e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
}
