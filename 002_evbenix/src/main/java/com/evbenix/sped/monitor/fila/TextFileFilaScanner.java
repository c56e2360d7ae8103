/*
 * Selects text queue files by name, picks a type factory from the file name and the file's first
 * line, and turns the text into XML documents that the inherited process step persists.
 * getFileFilter chooses the files and getTypeFactory resolves the factory for the current file.
 * read and validarArquivo then branch on that factory's type: input documents are parsed straight
 * from the text, and every other type is converted by TextToXmlTransformer. Plain document files
 * first pass through the integration pre-processor. Failures are logged or turned into message
 * strings rather than rethrown.
 */
package com.evbenix.sped.monitor.fila;

import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.EntradaDocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.Produto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class TextFileFilaScanner extends FileFilaScanner {

	private static Logger logger = Logger.getLogger(TextFileFilaScanner.class);
	
	public TextFileFilaScanner(Fila fila) {
		super(fila);
	}
	
	/**
	 * Lê o arquivo texto com referência a fila correspondente, convertendo-o em elementos XML para incluir no pacote.
	 */	
	@Override
	public void read(Reader reader, TypeFactory typeFactory, String observacao) {
		// The whole file is buffered first because the same content is logged, handed to the
		// integration step and then read again by the transformer. Each line gets a trailing
		// newline so the transformer still sees the line breaks.
		try {
			BufferedReader br = new BufferedReader(reader);
			StringBuffer sbFileContent = new StringBuffer();
			String line = null;
			while ((line = br.readLine()) != null) {
				sbFileContent.append(line).append("\n");
			}
			br.close();
			
			if (logger.isDebugEnabled()) {
				String marcador = "****************************************************************************";
				logger.debug(marcador);
				logger.debug(">>>>>>>>>>>>> Início do Arquivo Importado. <<<<<<<<<<<<<");
				logger.debug(sbFileContent.toString());
				logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
				logger.debug(marcador);
			}

			// Input-document factories get the raw content parsed as a single XML document, and
			// that one tree is passed as both the normal and the extended data.
			if (typeFactory instanceof EntradaDocumentoTypeFactory) {
				Document normalDocument = createDocument(sbFileContent.toString());
				process(typeFactory, normalDocument, normalDocument, observacao);
			} else {
				if(typeFactory instanceof DocumentoTypeFactory) {
					try {
						ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
						
						// The buffer object itself is handed to the pre-processor and is what gets
						// logged and transformed afterwards, so any change made to it carries into
						// the conversion. If the pre-processor throws, the error is logged and
						// conversion goes on with the buffer as it stands.
						processIncomingFileFactory.getProcessIncomingTextFile(sbFileContent).process();
						
						if(logger.isDebugEnabled()) {
							String marcador = "****************************************************************************";
							
							logger.debug(marcador);
							logger.debug(">>>>>>>>>>>>> Início do Arquivo convertido após processamento. <<<<<<<<<<<<<");
							logger.debug(sbFileContent.toString());
							logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
							logger.debug(marcador);
						}
					} catch (Exception e){
						logger.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
					}
				}
				
				
				// The transformer yields one normal/extended pair per document in the file. A null
				// result means nothing is processed.
				List<Document[]> documents = TextToXmlTransformer.transform(new BufferedReader(new StringReader(sbFileContent.toString())), typeFactory);
				br.close();
				if (documents != null) {
					for(Document[] document : documents) {
						// orderDocuments may return the pair in a different order, so both entries
						// are taken from its result rather than from the transformer's array.
						document = typeFactory.orderDocuments(document[0], document[1]);
						Document normalDocument = document[0];
						Document extendedDocument = document[1];
						
						if(logger.isDebugEnabled()) {
							logger.debug("Dados normais   : " + extractDocument(normalDocument));
							logger.debug("Dados extendidos: " + extractDocument(extendedDocument));
						}
						
						// Each pair is processed on its own: a failure is logged and the loop
						// moves on, so one bad document does not stop the rest of the file.
						try {
							process(typeFactory, normalDocument, extendedDocument, observacao);
						} catch (Exception e) {
							logger.error(e.getMessage(), e);
						}
					}
				}
				
			}
		} catch (Exception e) {
			// Any other exception from reading, converting or processing is only logged and not
			// rethrown to the caller of read.
			logger.error(e.getMessage(), e);
		}
	    
	}
	
	/**
	 * Returns a message for the first problem found, or the empty string when there is nothing to
	 * check. Unlike read, the input-document branch joins lines without newlines, and no
	 * integration pre-processing runs.
	 */
	public String validarArquivo(Reader reader, TypeFactory typeFactory) {
		try {
			BufferedReader br = new BufferedReader(reader);
			
			if (typeFactory instanceof EntradaDocumentoTypeFactory) {
				StringBuffer sbFileContent = new StringBuffer();
				String line = null;
				while ((line = br.readLine()) != null) {
					sbFileContent.append(line);
				}
				br.close();
				Document normalDocument = createDocument(sbFileContent.toString());
				return FileFilaScanner.validateDocument(typeFactory, normalDocument, normalDocument);
			} else {
				List<Document[]> documents = TextToXmlTransformer.transform(br, typeFactory);
				br.close();
				
				// A null list returns "" here. An empty list skips the loop and reaches the final
				// return "", giving the same result.
				if (documents == null) return "";
				
				// Valida apenas o primeiro documento gerado
				for(Document[] document : documents) {
					Document normalDocument = document[0];
					Document extendedDocument = document[1];
					return FileFilaScanner.validateDocument(typeFactory, normalDocument, extendedDocument);
				}
			}
		} catch (IOException e) {
			// Each exception type maps to a fixed message that is logged and returned, so the
			// caller always gets text instead of an exception.
			logger.error("Erro na transformação do arquivo", e);
			return "Erro na transformação do arquivo";
		} catch (ParserConfigurationException e) {
			logger.error("Erro na conversão do arquivo TXT para XML", e);
			return "Erro na conversão do arquivo TXT para XML";
		} catch (TransformerException e) {
			logger.error("Erro ao converter XML para txt", e);
			return "Erro ao converter XML para txt";
		} catch (SQLException e) {
			logger.error("Erro ao persistir documentos fiscais", e);
			return "Erro ao persistir documentos fiscais";
		} catch (SAXException e) {
			logger.error("Erro no parse do arquivo", e);
			return "Erro no parse do arquivo";
		} catch (ParseException e) {
			logger.error("Erro ao assinar documento", e);
			return "Erro ao assinar documento";
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			return "Houve uma falha desconhecida no sistema.";
		}
		
		return "";
	}

	/**
	 * Retorna o filtro de arquivos TXT de envio. 
	 */
	@Override
	public FilenameFilter getFileFilter() {
		return new TextFilter();
	}

	/**
	 * Implementation do FilenameFilter com regras de arquivo ENV, *-PED-CAN.txt, *-PED-INU.txt
	 */
	private static class TextFilter implements FilenameFilter {

		@Override
		public boolean accept(File dir, String name) {
			// Upper-casing makes matching case-insensitive. The prefixes, including the active
			// product's module name, also require a .TXT ending, while the listed suffixes are
			// accepted after any prefix, e.g. "LOTE-PED-INU.TXT" or "XPROCNFE.XML".
			name = name.toUpperCase();
			return ((name.startsWith("ENV") || name.startsWith("CAN") || name.startsWith("INU") || 
					 name.startsWith("IMP") || name.startsWith("EMAIL") || name.startsWith("CCE") ||
					 name.startsWith("CONS") || name.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase())) && name.endsWith(".TXT")) ||
					 name.endsWith("PROCNFE.XML") || name.endsWith("ENVIO.TXT") || name.endsWith("-PED-CAN.TXT") ||
					 name.endsWith("-PED-INU.TXT");
		}
		
	}

	@Override
	protected TypeFactory getTypeFactory() {
		String name = getFile().getName().toUpperCase();
		Map<String, String> contexto = new HashMap<String, String>();
		try {
			// The very first line read is stored under "linhaIdentificador" even when it is blank,
			// and it is null for an empty file. If reading fails, the context stays empty and
			// routing by name still happens.
			BufferedReader br = new BufferedReader(new FileReader(getFile()));
			String line = br.readLine();
			String firstLine = line;
			StringBuffer sb = new StringBuffer();
			while(line != null) {
				if(!line.equals("")) break;
				sb.append(line);
				line = br.readLine();
			}
			br.close();
			contexto.put("linhaIdentificador", firstLine);
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
		
		// Rules are tried in order, so a name matching several takes the first. For example,
		// "CAN01-PED-INU.TXT" goes to the cancellation factory, not inutilização, unless the
		// module name is a prefix of it. Names matching no rule return null.
		if(name.startsWith("ENV") || name.startsWith(Produto.getActiveProduct().getModuleName().toUpperCase()) || name.endsWith("ENVIO.TXT")) {
			return AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
		} else if(name.startsWith("CAN") || name.endsWith("-PED-CAN.TXT")) {
			return AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
		} else if(name.startsWith("INU") || name.endsWith("-PED-INU.TXT")) {
			return AbstractTypeFactory.getFactory(contexto).getInutilizacaoFactory();
		} else if(name.startsWith("IMP")) {
			return AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
		} else if(name.endsWith("PROCNFE.XML")) {
			return AbstractTypeFactory.getFactory(contexto).getEntradaDocumentoFactory(); 
		} else if(name.endsWith("PROCCANCNFE.XML")) {
			return AbstractTypeFactory.getFactory(contexto).getEntradaCancelamentoFactory();
		} else if(name.startsWith("CONS") && name.endsWith(".TXT")) {
			return AbstractTypeFactory.getFactory(contexto).getConscadTypeFactory();
		} else if(name.startsWith("CCE") && name.endsWith(".TXT")) {
			return AbstractTypeFactory.getFactory(contexto).getEventoTypeFactory();
		} else if(name.startsWith("EMAIL") && name.endsWith(".TXT")) {
			return AbstractTypeFactory.getFactory(contexto).getEmailTypeFactory();
		} else {
			return null;
		}
	}
	
}
