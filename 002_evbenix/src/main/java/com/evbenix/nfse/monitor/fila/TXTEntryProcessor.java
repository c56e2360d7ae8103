/*
 * Turns one text queue entry into XML documents and hands each normal/extended pair to the
 * inherited process step. read picks a type factory from the entry's message type and first line,
 * then formats CPF/CNPJ identifiers on group M lines. It lets an incoming-file processor work on
 * the content, then converts it through a TCL script and an XSL stylesheet. When the supplier XSD
 * found for the converted XML asks for a map, the mapped XML gives the document pair; otherwise
 * TextToXmlTransformer builds the pairs from the text itself. Failures in the guarded steps are
 * logged and the pipeline goes on, while any other failure rejects the entry back to its source.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.validator.IdentificationValidator;
import com.evbenix.nfse.validator.IdentificationValidatorException;
import com.evbenix.nfse.validator.ValidationMask;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.util.TCLProcessor;
import com.evbenix.sped.util.XMLUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class TXTEntryProcessor extends EntryProcessor {
	private static Logger logger = Logger.getLogger(TXTEntryProcessor.class);

	public TXTEntryProcessor(Entry entry) {
		super(entry);
	}

	@Override
	public void read() {
	    try {
			  // Resolved before the content is touched; it is null when the message type matches
			  // none of the cases in getTypeFactory.
			  TypeFactory typeFactory = getTypeFactory();
	  		String stringContent = new String(getEntry().getEntryDoc().getMessage());
	  		if (logger.isDebugEnabled()) {
	  			String marcador = "****************************************************************************";
	  			logger.debug(marcador);
	  			logger.debug(">>>>>>>>>>>>> Início do Arquivo Importado. <<<<<<<<<<<<<");
	  			logger.debug(stringContent.toString());
	  			logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
	  			logger.debug(marcador);
	  		}

	  		// A failed identifier check doesn't stop the import. The exception is kept and passed
	  		// to process for each document, and the content goes on unchanged because the
	  		// assignment never completes.
	  		IdentificationValidatorException validatorException = null;
	  		try {
	  			stringContent = validateIdentification(stringContent, "M");
	  		} catch (IdentificationValidatorException e1) {
	  			validatorException = e1;
	  		}

	  		// Later steps read this buffer, so changes the incoming-file processor makes to it
	  		// carry into the TCL conversion and the text transform.
	  		StringBuffer contentBuffer = new StringBuffer(stringContent);
	  		try {
	  			ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
	  			ProcessIncomingFile processIncomingTextFile = processIncomingFileFactory.getProcessIncomingTextFile(contentBuffer);
	  			// The owner is set before process runs, so it is kept even when processing then
	  			// fails and is only logged.
	  			setOwner(processIncomingTextFile.getOwner());
	  			processIncomingTextFile.process();
	  			if (logger.isDebugEnabled()) {
	  				String marcador = "****************************************************************************";
	  				logger.debug(marcador);
	  				logger.debug(">>>>>>>>>>>>> Início do Arquivo convertido após processamento. <<<<<<<<<<<<<");
	  				logger.debug(contentBuffer.toString());
	  				logger.debug(">>>>>>>>>>>>>       Fim do Arquivo         <<<<<<<<<<<<<");
	  				logger.debug(marcador);
	  			}
	  		} catch (Exception e) {
	  			logger.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
	  		}


	  		String tclString = null;
	  		String mapString = null;
	  		// Cancellation entries get their own TCL script and XSL; every other factory,
	  		// including a null one, gets the general pair.
	  		if( typeFactory instanceof CancelamentoNFSeTypeFactory ){
	  			tclString = "txtCancel_to_xmlCancel.tcl";
	  			mapString = "xmlCancel_to_xmlCancel.xsl";
	  		}else{
	  			tclString = "txt_to_xml.tcl";
	  			mapString = "xml_to_xml.xsl";	
	  		}
	  		// Stays null if the TCL or XSL step fails, which skips the supplier XSD lookup and
	  		// sends the content down the TextToXmlTransformer path.
	  		byte[] converted = null;		
	  		try {
	  			InputStream source = new ByteArrayInputStream(contentBuffer.toString().getBytes());
	  			InputStream map = getClass().getClassLoader().getResourceAsStream(tclString);
	  			ByteArrayOutputStream output = new ByteArrayOutputStream();
	  			TCLProcessor tclProcessor = new TCLProcessor();
	  			tclProcessor.Txt2XML(source, map, output);
	  			
	  			String encoding = XMLUtil.guessEncoding(output.toByteArray());
	  			converted = XmlToXmlTransformer.convertUsingXSL(output.toByteArray(), mapString, encoding);
	  			typeFactory.setXmlRps(converted);
	  		} catch (Exception e) {
	  			logger.error("Nao foi possivel efetuar o processamento TCL de arquivo", e);
	  		}

	  		List<Document[]> documents = null;
	  		// external entities and DTDs are not resolved while parsing
	  		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	  		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	  		documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	  		documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	  		documentBuilderFactory.setExpandEntityReferences(false);
	  		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
	  		// The converted XML is parsed here only to look up its FornecedorXsd. A parse failure
	  		// isn't caught locally and rejects the entry.
	  		FornecedorXsd fornecedorXsd = converted != null ? getFornecedorXsd(documentBuilder.parse(new ByteArrayInputStream(converted))) : null;
	  		// The map path needs a non-cancellation factory, converted XML, a supplier XSD with
	  		// usemap set and a non-empty XSL map. This test uses CancelamentoTypeFactory, a
	  		// different type from the CancelamentoNFSeTypeFactory that chose the TCL script.
	  		if (!(typeFactory instanceof CancelamentoTypeFactory) && converted != null && fornecedorXsd != null && fornecedorXsd.getUsemap() && fornecedorXsd.getXslmap() != null && fornecedorXsd.getXslmap().length > 0) {
	  			usingMap = true;
	  			converted = transformUsingXslMap(converted, fornecedorXsd);
					documents = new ArrayList<Document[]>();
					// The same mapped bytes are parsed twice to get two separate DOM trees, one as
					// the normal and one as the extended document.
					documents.add(new Document[] { documentBuilder.parse(new ByteArrayInputStream(converted)), documentBuilder.parse(new ByteArrayInputStream(converted)) });
	  		} else {
	  			// A null result is guarded below and means nothing is processed.
	  			documents = TextToXmlTransformer.transform(new BufferedReader(new StringReader(contentBuffer.toString())), typeFactory);
	  		}
	  		if (documents != null) {
	  			for (Document[] document : documents) {
	  				// The factory may reorder the pair; afterwards index 0 is taken as normal and
	  				// index 1 as extended.
	  				document = typeFactory.orderDocuments(document[0], document[1]);
	  				Document normalDocument = document[0];
	  				Document extendedDocument = document[1];

	  				if (logger.isDebugEnabled()) {
	  					logger.debug("Dados normais   : " + extractDocument(normalDocument));
	  					logger.debug("Dados extendidos: " + extractDocument(extendedDocument));
	  				}

	  				try {
	  					// Each pair stands alone: a failure is logged, the remaining pairs still
	  					// run and the entry is not rejected.
	  					process(typeFactory, normalDocument, extendedDocument, "Registro fila de entrada: " + getEntry().getId(), validatorException, usingMap);
	  				} catch (Exception e) {
	  					logger.error(e.getMessage(), e);
	  				}
	  			}
	  		}
	    } catch (Exception e) {
			// Only failures outside the guarded steps reach here, such as a parse error, a short
			// group line in validateIdentification or an unsupported parser feature. The reason is
			// the exception text plus its top stack frame.
			rejectToSource(e+" : "+e.getStackTrace()[0].toString());
	    	logger.error("Erro no processamento do arquivo", e);
	    }
	}

	/**
	 * Replaces the identifier on each line starting with group with the value
	 * IdentificationValidator.validate returns. Field 1 is taken as a CPF, and when it is empty,
	 * field 2 is taken as a CNPJ. E.g. M|123|... validates 123 with the CPF mask, while M||456|...
	 * validates 456 with the CNPJ mask. Lines with neither are left alone.
	 */
	private String validateIdentification(String stringContent, String group) throws IdentificationValidatorException {
		try {

			List<String> lines = IOUtils.readLines(new StringReader(stringContent));
			int counter = 0;
			boolean changed = false;
			for (String line : lines) {
				if (line.startsWith(group)) {
					// The -1 limit keeps empty trailing fields so indexes stay fixed. A matching
					// line needs at least two fields, or three when field 1 is empty, or the array
					// access throws past this method's catch.
					String[] fields = line.split("\\|", -1);

					ValidationMask mask = ValidationMask.CPF;
					String identifier = fields[1];

					if (StringUtils.isEmpty(identifier)) {
						identifier = fields[2];
						mask = ValidationMask.CNPJ;
					}

					if (StringUtils.isNotEmpty(identifier)) {
						changed = true;
						// replace swaps every occurrence of the identifier text in the line,
						// including any copy in other fields.
						line = line.replace(identifier, IdentificationValidator.validate(identifier, mask));
						lines.set(counter, line);
					}
				}
				counter++;
			}

			// Content is rebuilt only when something changed. The rebuild joins lines with \n and
			// drops the final one, so a\r\nb\r\n becomes a\nb.
			if (changed) {
				StringBuilder builder = new StringBuilder();
				for (String line : lines) {
					builder.append(line).append("\n");
				}
				stringContent = builder.toString();
				stringContent = StringUtils.removeEnd(stringContent, "\n");
			}
		} catch (IOException e) {
			logger.error("Erro no processamento do arquivo", e);
		}

		return stringContent;
	}
	
	@Override
	protected TypeFactory getTypeFactory() {
		Object result = null;
        
        QueueMessageType type = QueueMessageType.get( getEntry().getType() );
        Map<String, String> contexto = new HashMap<String, String>();
        
        String txtContent = new String(getEntry().getEntryDoc().getMessage());
        BufferedReader reader = new BufferedReader(new StringReader(txtContent));
        String firstLine = null;
		try {
			firstLine = reader.readLine();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}

        // Only the first line of the message goes into the context; it is null for empty content.
        contexto.put("linhaIdentificador", firstLine);

        switch (type) {
		case MSG_TYPE_NFSE:
			result = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
			break;
		case MSG_TYPE_NFSE_CANCEL:
			result = AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
			break;
		case MSG_TYPE_NFSE_STATUS_RETURN:
			try {
				// Status returns are looked up by app name and full text instead of the context; a
				// lookup failure is logged and leaves the result null.
				result = TypeFactoryProvider.getInstance().getTypeFactory(getEntry().getAppName(), txtContent);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			break;
		case MSG_TYPE_REPRINT:
			result = AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
			break;
		// Any other message type yields a null factory.
		default:
			break;
		}

        return (TypeFactory) result;
	}
	
	@Override
	public void run() {
		// read handles its own exceptions by logging and rejecting the entry, so run adds no
		// handling.
		read();
	}
}
