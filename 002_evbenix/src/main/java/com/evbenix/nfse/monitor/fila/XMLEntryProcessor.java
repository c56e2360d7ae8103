/*
 * Turns one queued XML entry into a normal and an extended DOM document and hands them to the
 * inherited process step, or rejects the entry. read gets a type factory for the entry's message
 * type from getTypeFactory, decodes the message and parses it twice. When that factory is the
 * no-operation cancellation factory, read sends the entry to cancelaDocumentoV2 instead. Documents
 * in the G2KA namespace are schema-checked and may go through integration processing. They are
 * then rebuilt either by a supplier XSL map or by XmlToXmlTransformer before process runs. Any
 * exception that reaches read's outer catch rejects the entry back to its source.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.nfse.input.text.cancelamento.NoOperationCancelamentoTypeFactory;
import com.evbenix.nfse.validator.IdentificationValidator;
import com.evbenix.nfse.validator.IdentificationValidatorException;
import com.evbenix.nfse.validator.ValidationMask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CancelamentoNaoHabilitadoException;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.DocumentoNaoEncontradoException;
import com.evbenix.sped.exception.EmitenteNotFoundException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XMLEntryProcessor extends EntryProcessor{

	private static Logger logger = Logger.getLogger(XMLEntryProcessor.class);


	/**
	 * The entry is held by the superclass, and run, read and getTypeFactory all reach it through
	 * getEntry.
	 */
	public XMLEntryProcessor(Entry entry) {
		super(entry);
	}

	/**
	 * Efetua a validacao dos tipos de identificacao qualificada
	 * <p>
	 *
	 * @param normalDocument
	 * @param extendedDocument
	 * @throws IdentificationValidatorException
	 */
	private void validateIdentification(Document normalDocument, Document extendedDocument)
		throws TransformerException, IdentificationValidatorException {
		// The checks run in this fixed order and stop at the first invalid value. The two
		// documents are separate trees parsed from the same text, so both copies are validated and
		// rewritten.
		validateIdentificationElement(normalDocument, "*//M/Cnpj",ValidationMask.CNPJ);
		validateIdentificationElement(extendedDocument, "*//M/Cnpj",ValidationMask.CNPJ);
		validateIdentificationElement(normalDocument, "*//M/Cpf",ValidationMask.CPF);
		validateIdentificationElement(extendedDocument, "*//M/Cpf",ValidationMask.CPF);
	}

	/**
	 * Only the first node matching the XPath is checked. The validator's return value replaces the
	 * element text, while an invalid value throws and leaves the text as it was.
	 */
	protected void validateIdentificationElement(Document document,String xpath,ValidationMask mask) throws TransformerException, IdentificationValidatorException{

		Element element = (Element)XPathAPI.selectSingleNode(document, xpath);

		if(element != null && StringUtils.isNotEmpty(element.getTextContent())) { // somente quando Cnpj ou Cpf estiver preenchido
			element.setTextContent(IdentificationValidator.validate(element.getTextContent(),mask));
		}

	}


	/**
	 * An exception thrown anywhere in the body, including from cancelaDocumentoV2 and process,
	 * ends in a rejection to the source that carries the exception text and its top stack frame.
	 */
	@Override
	public void read() {

		try {
			// busca a "Fabrica Abstrata" para a versao do xml
			TypeFactory typeFactory = this.getTypeFactory();

			
			// getTypeFactory returns null for an unmatched message type or a failed status-return
			// lookup. In that case the entry is only logged and is not processed further.
			if(typeFactory == null) {
				
				logger.error("Type factory não encontrada para a entry: " + this.getEntry().getId());
				
				return;
			}
			
			// documento xml de entrada, com encoding "original"
			String encoding = XMLUtil.guessEncoding(this.getEntry().getEntryDoc().getMessage());
			
			// The bytes are decoded with the encoding guessed from those same bytes, and only then
			// are the BOM stripped and the text converted.
			String xmlDocument = StringUtil.convertXml( StringUtil.removeBOM( new String(this.getEntry().getEntryDoc().getMessage(),encoding) ) );

			Document normalDocument = null;
			Document extendedDocument = null;
			
			// Two independent trees are built from one string so that the normal and extended
			// copies can be changed separately.
			normalDocument = createDocument(xmlDocument,encoding);

			extendedDocument = createDocument(xmlDocument,encoding);

			/*
			 * Tratamento para evitar NullPointer
			 */

			if (normalDocument == null && extendedDocument == null) {
				// This fallback runs only when both parses returned null. An exact UTF-8
				// declaration is rewritten as ISO-8859-1, and the text is round-tripped through
				// ISO-8859-1 bytes, so any character outside that charset becomes '?' before the
				// second parse.
				String xml = new String(xmlDocument.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes(Charset.forName("ISO-8859-1")), Charset.forName("ISO-8859-1"));
				normalDocument = createDocument(xml,encoding);
				extendedDocument = createDocument(xml,encoding);
			}

			// Cancelamento nfse processado pelo modo v2
			if(typeFactory instanceof NoOperationCancelamentoTypeFactory){

				// v2 cancellations skip identification checks, schema validation and
				// transformation entirely.
				this.cancelaDocumentoV2(typeFactory, normalDocument, extendedDocument);
				
				return;
			}

			/*
			 * Validacao preventiva da identificacao qualificada
			 */

			IdentificationValidatorException validatorException = null;

			// A validation failure is held rather than thrown, so the entry still reaches process,
			// which receives the exception as an argument.
			try {
				validateIdentification(normalDocument, extendedDocument);
			} catch (IdentificationValidatorException exception) {
				validatorException = exception;
			}


			// The version is read from the original tree before transformation replaces
			// normalDocument, because it is copied into the extended data later.
			Element element = (Element) XPathAPI.selectSingleNode(normalDocument, "*//A/Versao");

			String versao = null;

			if (element != null) {
				versao = element.getTextContent();
			}

			/**
			 * Processa somente documentos no namespace do padrão G2KA
			 */
			if (normalDocument.getDocumentElement() != null && normalDocument.getDocumentElement().getNamespaceURI() != null && "http://www.evbenix.com.br".equals(normalDocument.getDocumentElement().getNamespaceURI())) {

				/**
				 * valida se o documento é do padrão G2KA
				 * Caso não seja do padrão a mensagem é rejeitada
				 */

				StringBuffer sb = new StringBuffer();
				// sb collects the validation messages, which are reused in the log line, the
				// rejection text and the notification.
				if (!XmlToXmlTransformer.validate(normalDocument, sb)) {

					logger.info("Documento xml fora do padrão G2KA ! > " + sb.toString());

					Emitente emitente = typeFactory.getEmitente(normalDocument, extendedDocument);

					// A manual rejection needs the emitter's parameters, so without an emitter the
					// message goes straight back to its source.
					if (emitente == null) {

						//rejeita a mensagem direto para a origem
						this.rejectToSource("Documento xml fora do padrão G2KA ! > " + sb.toString());

					} else {
						//rejeita via manual

						String chave = typeFactory.getChave(normalDocument, extendedDocument);

						String serie = typeFactory.getSerie(normalDocument, extendedDocument);

						Long nIni = typeFactory.getNNFIni(normalDocument, extendedDocument);

						// The same starting number nIni is passed as both ends of the range, which
						// rejects a single document under code 999.
						this.rejectManual(typeFactory, emitente.getParametro(), "999", "Documento xml fora do padrão G2KA ! > " + sb.toString(), chave, serie, nIni, nIni);
					}

					// rejeita o RPS e envia a notificação
					SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, sb.toString());

					
					return;
				}

				// Integration processing runs only for document factories. Its errors are logged
				// and reading continues, and setOwner may already have run by then.
				if( typeFactory instanceof DocumentoTypeFactory){
					// processa arquivos de integracao
					try{
						ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider.getInstance().getProcessIncomingFileFactory();
						ProcessIncomingFile processIncomingFile = processIncomingFileFactory.getProcessIncomingXmlFile(normalDocument);
						this.setOwner(processIncomingFile.getOwner());
						processIncomingFile.process();
					} catch(Exception e) {
						logger.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao",e);
					}
				}

				/*
				 * Armazena o xml de entrada do RPS
				 */
				
				typeFactory.setXmlRps( FilaScanner.extractDocument(normalDocument).getBytes() );


				// Slot 0 holds the normal data and slot 1 the extended data, whichever branch
				// below fills them.
				Document[] documents =  new Document[2];

				FornecedorXsd fornecedorXsd = getFornecedorXsd(normalDocument);

				// The supplier XSL map is used only for non-cancellation entries whose supplier
				// has usemap set and a non-empty map. usingMap carries that choice into process.
				if ( !(typeFactory instanceof CancelamentoTypeFactory) && (fornecedorXsd != null) && (fornecedorXsd.getUsemap() && (fornecedorXsd.getXslmap() != null) && fornecedorXsd.getXslmap().length > 0) ){

					usingMap = true;

					byte[] msg = this.transformUsingXslMap(FilaScanner.extractDocument(normalDocument).getBytes(),fornecedorXsd);

					DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
					// These settings stop the parser from loading external entities, external DTDs
					// or XIncludes while it parses the transformed bytes.
					documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					documentBuilderFactory.setXIncludeAware(false);
					documentBuilderFactory.setExpandEntityReferences(false);

					DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

					documents[0] = documentBuilder.parse( new ByteArrayInputStream(msg) );
					// Both slots parse the same transformed bytes, which gives two separate copies
					// for orderDocuments to arrange.
					documents[1] = documentBuilder.parse( new ByteArrayInputStream(msg) );

				} else {
					documents = XmlToXmlTransformer.transform(normalDocument, typeFactory);
				}

				// If the transformation returned null, the parsed originals are passed to process
				// unchanged. The same holds for documents outside the G2KA namespace.
				if (documents != null) {

					// orderDocuments decides which tree is normal and which is extended, and the
					// code below relies on indexes 0 and 1 of its result.
					documents = typeFactory.orderDocuments(documents[0], documents[1]);

					// documento normal
					normalDocument = documents[0];

					// documento extendido
					extendedDocument = documents[1];

					/**
					 * armazena a versao do xml nos dados extendidos, se houverem
					 */
					if (StringUtils.isNotBlank(versao)) {

						// The element is created by extendedDocument and appended to its first
						// child. A blank or absent version adds nothing.
						Node nodeVersao = extendedDocument.createElement("VersaoXML");
						nodeVersao.setTextContent(versao);
						extendedDocument.getFirstChild().appendChild(nodeVersao);

					}

					if (logger.isDebugEnabled()) {
						logger.debug("Dados normais   : " + this.extractDocument(normalDocument));
						logger.debug("Dados extendidos: " + this.extractDocument(extendedDocument));
					}

				}
			}

			/**
			 * Realiza o processamento e persistencia do rps
			 */

			this.process(typeFactory, normalDocument, extendedDocument, "Registro fila de entrada: " + this.getEntry().getId(), validatorException, usingMap);


		} catch (Exception e) {
			// Only the first stack frame goes into the rejection text, while the full trace goes
			// to the log.
			this.rejectToSource(e + " : " + e.getStackTrace()[0].toString());
			logger.error("Erro no processamento do arquivo", e);
		}

	}

	/**
	 * With a known emitter, this records the processing date, document key and emitter CNPJ on the
	 * entry, then persists the cancellation and marks the entry processed. Without an emitter, it
	 * looks one up by the first Cnpj in the document and rejects the entry manually as having an
	 * invalid municipal registration.
	 */
	private void cancelaDocumentoV2(TypeFactory typeFactory, Document normalDocument, Document extendedDocument) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, PersistenceEventoException, CancelamentoNaoHabilitadoException, EmitenteNotFoundException, ParserConfigurationException, DocumentoEmProcessamentoException, DocumentoNaoEncontradoException {

		Emitente emitente = typeFactory.getEmitente(normalDocument, extendedDocument);
		Long nIni = typeFactory.getNNFIni(normalDocument, extendedDocument);
		String chave = typeFactory.getChave(normalDocument, extendedDocument);

		if(emitente != null){

			String chaveRPS = typeFactory.getChave( normalDocument, extendedDocument);

			this.getEntry().setProcessingDate( new Date() );
			this.getEntry().setDocIdentifier( chaveRPS );
			this.getEntry().setOwnerIdentifier( String.valueOf( emitente.getCnpj()) );

			try{

				// A missing document becomes a manual rejection with code 999 and an empty series.
				// Other exceptions propagate to read.
				typeFactory.persist(emitente, normalDocument, extendedDocument, this.getFila(), false,"");

			} catch (DocumentoNaoEncontradoException exception){

				this.rejectManual(typeFactory, emitente.getParametro(), "999", exception.getMessage(), chave, "", nIni, nIni);
			}

			// This runs after both the persist path and the manual-rejection path, so the entry is
			// marked processed either way.
			AbstractDAOFactory.getFactory().getEntryDAO().updateStatus(this.getEntry(), QueueStatus.MSG_STATUS_PROCESSED, "Cancelamento processado pelo modo v2.");

		} else {

			try {
				Emitente emitenteByInscricao = null;

				Node nodeCnpj = XPathAPI.selectSingleNode(normalDocument, "//Cnpj");

				if (nodeCnpj != null) {
					// A non-numeric Cnpj makes Long.valueOf throw NumberFormatException, which is
					// not caught here and reaches read's outer handler.
					Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
					emitenteByInscricao = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
				}

				if (emitenteByInscricao == null) {
					// This exception is thrown to read, which rejects the entry to its source.
					throw new EmitenteNotFoundException();
				}

				this.rejectManual(typeFactory, emitenteByInscricao.getParametro(), "999", "Inscrição Municipal inválida", chave, "", nIni, nIni);

			} catch (TransformerException e) {
				logger.error("Erro no processamento do arquivo",e);
			}
		}

	}


	@Override
	protected TypeFactory getTypeFactory(){

		Object typeFactory = null;

		QueueMessageType type = QueueMessageType.get(this.getEntry().getType());

		Map<String, String> contexto = new HashMap<String, String>();

		// The whole message, decoded with the platform default charset, is passed to the factory
		// lookups under the key "xml".
		String content = new String(this.getEntry().getEntryDoc().getMessage());

		contexto.put("xml", content);

		switch (type) {

		case MSG_TYPE_NFSE:
			typeFactory = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory();
			break;

		case MSG_TYPE_NFSE_CANCEL:
			typeFactory = AbstractTypeFactory.getFactory(contexto).getCancelamentoFactory();
			break;

		case MSG_TYPE_NFSE_STATUS_RETURN:
			try {
				// Status returns are resolved by application name and message content. A failure
				// is logged and leaves the result null, which read treats as no factory.
				typeFactory = TypeFactoryProvider.getInstance().getTypeFactory(	this.getEntry().getAppName(), content);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
			}
			break;

		case MSG_TYPE_REPRINT:
			typeFactory = AbstractTypeFactory.getFactory(contexto).getImpressaoTypeFactory();
			break;

		default:
			break;
		}

		return (TypeFactory) typeFactory;
	}

	/**
	 * Running the processor performs a single read of its entry.
	 */
	@Override
	public void run() {
		this.read();
	}

}
