/*
 * Takes one queued entry holding an NFS-e XML message and carries it to issue, cancellation,
 * status-return or reprint handling. read first picks a TypeFactory by the entry's message type.
 * For the Telnolia and Totvs types, that step runs XSLT conversions that overwrite the entry's
 * message bytes in memory while the factory keeps the earlier bytes, so it must run before the
 * message is parsed. Issue and cancellation entries that IdentifierService routes to the map go to
 * the invoice consumers, and the pre-conversion bytes are then written back to the stored entry.
 * Other entries are parsed into a normal and an extended DOM document, checked for CNPJ/CPF,
 * schema-validated and transformed when in the expected namespace, and passed to the inherited
 * process method.
 */
package com.evbenix.nfse.monitor.fila;

import com.evbenix.nfse.converter.DocumentConverterUtil;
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
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactoryProvider;
import com.evbenix.sped.input.xml.XmlToXmlTransformer;
import com.evbenix.sped.integration.ProcessIncomingFile;
import com.evbenix.sped.integration.ProcessIncomingFileFactory;
import com.evbenix.sped.integration.ProcessIncomingFileFactoryProvider;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Entry;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.util.XMLUtil;
import com.evbenix.sped.util.notificacoes.Notificacao;
import com.evbenix.sped.util.notificacoes.SistemaNotificacoesG2KA;
import com.telnolia.fw.impl.service.ConfigCacheServiceImpl;
import com.telnolia.fw.impl.util.Spring;
import com.telnolia.nfse.api.consumer.CancelInvoiceConsumer;
import com.telnolia.nfse.api.consumer.IssueInvoiceConsumer;
import com.telnolia.nfse.api.service.IdentifierService;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Runs as a task: run only calls read, which does all the work on the entry given to the
 * constructor and handles exceptions itself.
 */
public class XMLEntryProcessor extends EntryProcessor {

    /**
     * Stylesheets looked up under templates/telnolia; the first two are chosen in
     * processaLayoutTelnolia for issue and cancellation, and the TSS pair in processaLayoutTotvs
     * before that second conversion.
     */
    private static final String XSL_NFSE_NAME = "NFSe2.01_envio_TelnoLiaToG2KA.xsl";

    private static final String XSL_CANCELAMENTO_NAME = "NFSe2.01_canc_TelnoLiaToG2KA.xsl";

    private static final String XSL_NFSE_NAME_TSS = "NFSe2.01_envio_TSSToTelnoLia.xsl";

    private static final String XSL_CANCELAMENTO_NAME_TSS = "NFSe2.01_canc_TSSToTelnoLia.xsl";

    private static final Logger LOGGER = Logger.getLogger(XMLEntryProcessor.class);

    public XMLEntryProcessor(final Entry entry) {
        super(entry);
    }

    /**
     * Normalizes CNPJ, then CPF, in both documents through IdentificationValidator; the first
     * failing check throws, so the checks after it are skipped and their text stays as parsed.
     */
    private void validateIdentification(final Document normalDocument, final Document extendedDocument)
            throws TransformerException, IdentificationValidatorException {
        validateIdentificationElement(normalDocument, "*//M/Cnpj", ValidationMask.CNPJ);
        validateIdentificationElement(extendedDocument, "*//M/Cnpj", ValidationMask.CNPJ);
        validateIdentificationElement(normalDocument, "*//M/Cpf", ValidationMask.CPF);
        validateIdentificationElement(extendedDocument, "*//M/Cpf", ValidationMask.CPF);
    }

    /**
     * Replaces the text of the first node matching xpath with the validator's result; a missing
     * node or empty text is left alone, so absence is never an error here.
     */
    protected void validateIdentificationElement(final Document document, final String xpath,
            final ValidationMask mask) throws TransformerException, IdentificationValidatorException {
        final Element element = (Element) XPathAPI.selectSingleNode(document, xpath);
        if ((element != null) && StringUtils.isNotEmpty(element.getTextContent())) {
            element.setTextContent(IdentificationValidator.validate(element.getTextContent(), mask));
        }
    }

    @Override
    public void read() {
        try {
            // A null factory comes from a type getTypeFactory does not map, or from a lookup or
            // layout conversion that logged its own error; read only logs and returns.
            final TypeFactory typeFactory = getTypeFactory();
            if (typeFactory == null) {
                LOGGER.error("Type factory não encontrada para a entry: " + getEntry().getId());
                return;
            }
            final QueueMessageType type = QueueMessageType.get(getEntry().getType());
            if (isEntryTypeNFSe(type)) {
                final IdentifierService identifierService = (IdentifierService) Spring
                        .getService(IdentifierService.class);
                // For issue types, routeToMap decides whether the entry goes to
                // IssueInvoiceConsumer instead of the DOM pipeline below; when it returns false,
                // flow continues into parsing.
                final boolean routeToMap = identifierService.routeToMap(getEntry());
                if (routeToMap) {
                    final IssueInvoiceConsumer issueInvoiceConsumer = (IssueInvoiceConsumer) Spring
                            .getService(IssueInvoiceConsumer.class);
                    // Telnolia and Totvs entries pass the bytes kept by the factory, because
                    // getTypeFactory already replaced the entry's message with converted XML;
                    // plain NFSe goes to the consumer as it is.
                    if (QueueMessageType.MSG_TYPE_NFSE_TELNOLIA.equals(type)) {
                        processamentoWorkflowXmlTelnolia(typeFactory.getXmlTelnolia(), issueInvoiceConsumer);
                        return;
                    } else if (QueueMessageType.MSG_TYPE_NFSE_TOTVS.equals(type)) {
                        processamentoWorkflowXmlTotvs(typeFactory.getXmlTotvs(), typeFactory.getXmlTelnolia(),
                                issueInvoiceConsumer);
                        return;
                    } else {
                        issueInvoiceConsumer.process(getEntry());
                        return;
                    }
                }
            }

            // Same routing for cancellations, using CancelInvoiceConsumer and the cancellation
            // workflows.
            if (isEntryTypeCancelamento(type)) {
                final IdentifierService identifierService = (IdentifierService) Spring
                        .getService(IdentifierService.class);
                final boolean routeToMap = identifierService.routeToMap(getEntry());
                if (routeToMap) {
                    final CancelInvoiceConsumer cancelInvoiceConsumer = (CancelInvoiceConsumer) Spring
                            .getService(CancelInvoiceConsumer.class);
                    if (QueueMessageType.MSG_TYPE_NFSE_CANCEL_TELNOLIA.equals(type)) {
                        processamentoWorkflowXmlTelnoliaCancelamento(typeFactory.getXmlTelnolia(), cancelInvoiceConsumer);
                        return;
                    } else if (QueueMessageType.MSG_TYPE_NFSE_CANCEL_TOTVS.equals(type)) {
                        processamentoWorkflowXmlTotvsCancelamento(typeFactory.getXmlTotvs(), typeFactory.getXmlTelnolia(),
                                cancelInvoiceConsumer);
                        return;
                    } else {
                        cancelInvoiceConsumer.process(getEntry());
                        return;
                    }
                }
            }

            // Parses the entry's current message, which for Telnolia and Totvs types is already
            // the converted XML; a BOM is stripped before parsing.
            final String encoding = XMLUtil.guessEncoding(getEntry().getEntryDoc().getMessage());
            final String xmlDocument = StringUtil
                    .convertXml(StringUtil.removeBOM(new String(getEntry().getEntryDoc().getMessage(), encoding)));

            // Both documents come from the same string, so they start identical; later steps edit
            // them separately, for example validateIdentification rewrites the Cnpj text in each
            // one.
            Document normalDocument = null, extendedDocument = null;
            normalDocument = createDocument(xmlDocument, encoding);
            // preenche o extended document com o conteudo equivalente ao
            // documento normal.
            extendedDocument = createDocument(xmlDocument, encoding);

            // implementação de tratativa para acertar bloco XML recebido de
            // forma errada, sem identificação da codificação.
            // Apesar de estar declarado em UTF-8, o documento está em ISO.
            // Se achou problema, tentará geral o xmlDocument já tratando
            if (normalDocument == null && extendedDocument == null) {
                // The regex matches only a version 1.0 declaration whose UTF-8 label may be in any
                // letter case. The ISO-8859-1 byte round trip turns any character outside Latin-1
                // into a question mark before the retry.
                final String xml = new String(xmlDocument.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\""
                        + "[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>").getBytes(Charset.forName("ISO-8859-1")),
                        Charset.forName("ISO-8859-1"));
                normalDocument = createDocument(xml, encoding);
                extendedDocument = createDocument(xml, encoding);
            }

            // Cancellations handled by this factory skip validation and transformation:
            // cancelaDocumentoV2 persists or rejects, then for Telnolia and Totvs types the stored
            // message is switched to the bytes the factory kept.
            if (typeFactory instanceof NoOperationCancelamentoTypeFactory) {
                cancelaDocumentoV2(typeFactory, normalDocument, extendedDocument);
                if (QueueMessageType.MSG_TYPE_NFSE_CANCEL_TELNOLIA.equals(type)) {
                    getEntry().getEntryDoc().setMessage(typeFactory.getXmlTelnolia());
                    entryDAO.update(getEntry());
                }
                if (QueueMessageType.MSG_TYPE_NFSE_CANCEL_TOTVS.equals(type)) {
                    getEntry().getEntryDoc().setMessage(typeFactory.getXmlTotvs());
                    entryDAO.update(getEntry());
                }
                return;
            }

            // A CNPJ/CPF failure does not stop processing here; the exception is held and handed
            // to process at the end.
            IdentificationValidatorException validatorException = null;
            try {
                validateIdentification(normalDocument, extendedDocument);
            } catch (final IdentificationValidatorException e) {
                validatorException = e;
            }

            // obtendo a versão do XML
            final Element element = (Element) XPathAPI.selectSingleNode(normalDocument, "*//A/Versao");
            // The version is read from the document as parsed, before any XSLT transform, and is
            // later attached to the extended document as VersaoXML.
            String versao = null;
            if (element != null) {
                versao = element.getTextContent();
            }

            // Schema validation and the XSLT transform run only when the root element is in this
            // namespace; documents in any other namespace, or in none, reach process exactly as
            // parsed.
            if ((normalDocument.getDocumentElement() != null)
                    && (normalDocument.getDocumentElement().getNamespaceURI() != null)
                    && "http://www.evbenix.com.br".equals(normalDocument.getDocumentElement().getNamespaceURI())) {
                // fazendo validação do XML seguindo o XSD da G2KA
                final StringBuffer sb = new StringBuffer();
                if (!XmlToXmlTransformer.validate(normalDocument, sb)) {
                    LOGGER.info("Documento xml fora do padrão G2KA ! > " + sb.toString());
                    // When an emitente is found, the rejection is recorded against its parameters
                    // with code 999 and with the key, series and starting number read from the
                    // invalid document, the starting number serving as both range ends. Without an
                    // emitente, the message goes back to the source.
                    final Emitente emitente = typeFactory.getEmitente(normalDocument, extendedDocument);
                    if (emitente == null) {
                        rejectToSource("Documento xml fora do padrão G2KA ! > " + sb.toString());
                    } else {
                        final String chave = typeFactory.getChave(normalDocument, extendedDocument);
                        final String serie = typeFactory.getSerie(normalDocument, extendedDocument);
                        final Long nIni = typeFactory.getNNFIni(normalDocument, extendedDocument);
                        rejectManual(typeFactory, emitente.getParametro(), "999",
                                "Documento xml fora do padrão G2KA ! > " + sb.toString(), chave, serie, nIni, nIni);
                    }
                    SistemaNotificacoesG2KA.notificar(Notificacao.ERRO_IMPORTACAO_DOCUMENTO, sb.toString());
                    return;
                }
                // processamento inicial do arquivo de integracao
                if (typeFactory instanceof DocumentoTypeFactory) {
                    // Initial integration-file processing sets the owner before process runs; any
                    // failure here is only logged, so the entry still continues.
                    try {
                        final ProcessIncomingFileFactory processIncomingFileFactory = ProcessIncomingFileFactoryProvider
                                .getInstance().getProcessIncomingFileFactory();
                        final ProcessIncomingFile processIncomingFile = processIncomingFileFactory
                                .getProcessIncomingXmlFile(normalDocument);
                        setOwner(processIncomingFile.getOwner());
                        processIncomingFile.process();
                    } catch (final Exception e) {
                        LOGGER.error("Nao foi possivel efetuar o processamento inicial no arquivo de integracao", e);
                    }
                }
                // Stores the serialized parsed document as the RPS bytes before the transform
                // replaces the documents; getBytes uses the platform default charset.
                typeFactory.setXmlRps(FilaScanner.extractDocument(normalDocument).getBytes());
                // convertendo xml para xml usando xslt
                Document[] documents = new Document[2];
                // A null result keeps the parsed documents; otherwise orderDocuments returns the
                // pair whose first element becomes normal and second becomes extended.
                documents = XmlToXmlTransformer.transform(normalDocument, typeFactory);
                if (documents != null) {
                    documents = typeFactory.orderDocuments(documents[0], documents[1]);
                    normalDocument = documents[0];
                    extendedDocument = documents[1];
                    // Only a non-blank version is appended, under the first child node of the
                    // extended document.
                    if (StringUtils.isNotBlank(versao)) {
                        final Node nodeVersao = extendedDocument.createElement("VersaoXML");
                        nodeVersao.setTextContent(versao);
                        extendedDocument.getFirstChild().appendChild(nodeVersao);
                    }
                    if (LOGGER.isDebugEnabled()) {
                        LOGGER.debug("Dados normais   : " + extractDocument(normalDocument));
                        LOGGER.debug("Dados extendidos: " + extractDocument(extendedDocument));
                    }
                }
            }

            // Before process, the entry message goes back to the bytes the factory kept from
            // before conversion: the Telnolia input for Telnolia types, and the first received
            // Totvs input for Totvs types.
            if (QueueMessageType.MSG_TYPE_NFSE_TELNOLIA.equals(type)
                    || QueueMessageType.MSG_TYPE_NFSE_CANCEL_TELNOLIA.equals(type)) {
                getEntry().getEntryDoc().setMessage(typeFactory.getXmlTelnolia());
            }
            if (QueueMessageType.MSG_TYPE_NFSE_TOTVS.equals(type)
                    || QueueMessageType.MSG_TYPE_NFSE_CANCEL_TOTVS.equals(type)) {
                getEntry().getEntryDoc().setMessage(typeFactory.getXmlTotvs());
            }

            // Hands the final documents, a log label with the entry id, the held identification
            // error and the inherited usingMap flag to the shared process logic.
            process(typeFactory, normalDocument, extendedDocument, "Registro fila de entrada: " + getEntry().getId(),
                    validatorException, usingMap);

        } catch (final Exception e) {
            // An exception escaping any step above, including the consumers, the DAO and
            // cancelaDocumentoV2, rejects the entry to its source with the exception text and its
            // top stack frame.
            rejectToSource(e + " : " + e.getStackTrace()[0].toString());
            LOGGER.error("Erro no processamento do arquivo", e);
        }
    }

    /**
     * True for the three cancellation message types; read uses it to decide on routing through
     * CancelInvoiceConsumer.
     */
    private boolean isEntryTypeCancelamento(final QueueMessageType type) {
        return QueueMessageType.MSG_TYPE_NFSE_CANCEL.equals(type) || QueueMessageType.MSG_TYPE_NFSE_CANCEL_TELNOLIA.equals(type)
                    || QueueMessageType.MSG_TYPE_NFSE_CANCEL_TOTVS.equals(type);

    }

    /**
     * True for the three issue message types; read uses it to decide on routing through
     * IssueInvoiceConsumer.
     */
    private boolean isEntryTypeNFSe(final QueueMessageType type) {
        return QueueMessageType.MSG_TYPE_NFSE.equals(type) || QueueMessageType.MSG_TYPE_NFSE_TELNOLIA.equals(type)
                || QueueMessageType.MSG_TYPE_NFSE_TOTVS.equals(type);
    }

    /**
     * Sets the Telnolia bytes on the entry for the consumer, then reloads the stored entry rather
     * than saving the in-memory one, whose message holds the converted XML. It writes the Telnolia
     * bytes into the reloaded entry's message before saving.
     */
    private void processamentoWorkflowXmlTelnoliaCancelamento(final byte[] xmlTelnolia,
            final CancelInvoiceConsumer issueInvoiceConsumer) throws Exception {
        getEntry().setXmlTelnolia(xmlTelnolia);
        issueInvoiceConsumer.process(getEntry());
        final Entry entryUpdated = entryDAO.findEntryById(getEntry().getId());
        entryUpdated.getEntryDoc().setMessage(xmlTelnolia);
        entryDAO.update(entryUpdated);
    }

    /**
     * Totvs variant: the consumer gets both the received Totvs bytes and the intermediate Telnolia
     * bytes, and the stored message ends as the Totvs bytes.
     */
    private void processamentoWorkflowXmlTotvsCancelamento(final byte[] xmlTotvs, final byte[] xmlTelnolia,
            final CancelInvoiceConsumer issueInvoiceConsumer) throws Exception {
        getEntry().setXmlTotvs(xmlTotvs);

        getEntry().setXmlTelnolia(xmlTelnolia);
        issueInvoiceConsumer.process(getEntry());
        final Entry entryUpdated = entryDAO.findEntryById(getEntry().getId());
        entryUpdated.getEntryDoc().setMessage(xmlTotvs);
        entryDAO.update(entryUpdated);
    }

    /**
     * Issue counterpart of the Telnolia cancellation workflow, with the same order of process,
     * reload, overwrite and save.
     */
    private void processamentoWorkflowXmlTelnolia(final byte[] xmlTelnolia,
            final IssueInvoiceConsumer issueInvoiceConsumer) throws Exception {
        getEntry().setXmlTelnolia(xmlTelnolia);
        issueInvoiceConsumer.process(getEntry());
        final Entry entryUpdated = entryDAO.findEntryById(getEntry().getId());
        entryUpdated.getEntryDoc().setMessage(xmlTelnolia);
        entryDAO.update(entryUpdated);
    }

    /**
     * Issue counterpart of the Totvs cancellation workflow; the stored message ends as the Totvs
     * bytes.
     */
    private void processamentoWorkflowXmlTotvs(final byte[] xmlTotvs, final byte[] xmlTelnolia, final IssueInvoiceConsumer issueInvoiceConsumer)
            throws Exception {
        getEntry().setXmlTotvs(xmlTotvs);
        getEntry().setXmlTelnolia(xmlTelnolia);
        issueInvoiceConsumer.process(getEntry());
        final Entry entryUpdated = entryDAO.findEntryById(getEntry().getId());
        entryUpdated.getEntryDoc().setMessage(xmlTotvs);
        entryDAO.update(entryUpdated);
    }

    /**
     * Cancellation path for NoOperationCancelamentoTypeFactory. With an emitente, the entry is
     * stamped, persisted and marked processed, also when persist throws
     * DocumentoNaoEncontradoException and a manual rejection is recorded instead. Without one, the
     * first Cnpj element is looked up: a match rejects the request as an invalid municipal
     * registration, and no match throws EmitenteNotFoundException to read's handler.
     */
    private void cancelaDocumentoV2(final TypeFactory typeFactory, final Document normalDocument,
            final Document extendedDocument) throws SQLException, ScanNaoHabilitadoException,
            DocumentoAutorizadoException, PersistenceEventoException, CancelamentoNaoHabilitadoException,
            EmitenteNotFoundException, ParserConfigurationException, DocumentoEmProcessamentoException,
            DocumentoNaoEncontradoException {

        Emitente emitente = typeFactory.getEmitente(normalDocument, extendedDocument);
        final Long nIni = typeFactory.getNNFIni(normalDocument, extendedDocument);
        final String chave = typeFactory.getChave(normalDocument, extendedDocument);
        if (emitente != null) {
            // The document identifier is the key from the factory; the owner identifier is the
            // emitente CNPJ as decimal text.
            final String chaveRPS = typeFactory.getChave(normalDocument, extendedDocument);
            getEntry().setProcessingDate(new Date());
            getEntry().setDocIdentifier(chaveRPS);
            getEntry().setOwnerIdentifier(String.valueOf(emitente.getCnpj()));
            try {
                typeFactory.persist(emitente, normalDocument, extendedDocument, getFila(), false, "");
            } catch (final DocumentoNaoEncontradoException exception) {
                rejectManual(typeFactory, emitente.getParametro(), "999", exception.getMessage(), chave, "", nIni, nIni);
            }
            AbstractDAOFactory.getFactory().getEntryDAO().updateStatus(getEntry(), QueueStatus.MSG_STATUS_PROCESSED,
                    "Cancelamento processado pelo modo v2.");
        } else {
            try {
                final Node nodeCnpj = XPathAPI.selectSingleNode(normalDocument, "//Cnpj");
                if (nodeCnpj != null) {
                    // Cnpj text that is not a number throws NumberFormatException, which is not
                    // caught here and ends in read's rejection.
                    final Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
                    emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
                }

                if (emitente == null) {
                    throw new EmitenteNotFoundException();
                }

                // The series is empty in this rejection, and the starting number is used for both
                // range ends.
                rejectManual(typeFactory, emitente.getParametro(), "999", "Inscrição Municipal inválida", chave, "", nIni,
                        nIni);
            } catch (final TransformerException e) {
                LOGGER.error("Erro no processamento do arquivo", e);
            }
        }
    }

    /**
     * Maps the entry's message type to a factory; types not listed give null.
     */
    @Override
    protected TypeFactory getTypeFactory() {
        TypeFactory o = null;

        final QueueMessageType type = QueueMessageType.get(getEntry().getType());

        switch (type) {
        case MSG_TYPE_NFSE:
            o = AbstractTypeFactory.getFactory(getContexto()).getDocumentoFactory();
            break;
        case MSG_TYPE_NFSE_CANCEL:
            o = AbstractTypeFactory.getFactory(getContexto()).getCancelamentoFactory();
            break;
        // Lookup by application name and message text; a failure is logged and gives null.
        case MSG_TYPE_NFSE_STATUS_RETURN:
            try {
                o = TypeFactoryProvider.getInstance()
                        .getTypeFactory(getEntry().getAppName(), new String(getEntry().getEntryDoc().getMessage()));
            } catch (final Exception e) {
                LOGGER.error(e.getMessage(), e);
            }
            break;
        case MSG_TYPE_REPRINT:
            o = AbstractTypeFactory.getFactory(getContexto()).getImpressaoTypeFactory();
            break;
        case MSG_TYPE_NFSE_TELNOLIA:
        case MSG_TYPE_NFSE_CANCEL_TELNOLIA:
           o = processaLayoutTelnolia(type);
            break;
        // These cases have no break but fall only into the empty default, so the converted factory
        // is what gets returned.
        case MSG_TYPE_NFSE_TOTVS:
        case MSG_TYPE_NFSE_CANCEL_TOTVS:
            o = processaLayoutTotvs(type);
        default:
            break;
        }
        return o;
    }

    /**
     * Built fresh on each call from the current message bytes, decoded with the platform default
     * charset, so it reflects any conversion written to the entry before the call.
     */
    private Map<String, String> getContexto() {
        final Map<String, String> contexto = new HashMap<String, String>();
        contexto.put("xml", new String(getEntry().getEntryDoc().getMessage()));
        return contexto;
    }

    /**
     * Task entry point; all the work and error handling are in read.
     */
    @Override
    public void run() {
        read();
    }

    /**
     * Converts the message with XSL_NFSE_NAME_TSS or XSL_CANCELAMENTO_NAME_TSS, then converts the
     * result again through processaLayoutTelnolia. The factory returned carries the bytes first
     * received (setXmlTotvs) and the intermediate bytes (setXmlTelnolia).
     */
    private TypeFactory processaLayoutTotvs(final QueueMessageType type) {
        // The received bytes are captured before the message is overwritten; they end up in
        // setXmlTotvs.
        final byte[] xmlOriginal = getEntry().getEntryDoc().getMessage();
        final String xslName =
                (type.equals(QueueMessageType.MSG_TYPE_NFSE_TOTVS)) ? XSL_NFSE_NAME_TSS : XSL_CANCELAMENTO_NAME_TSS;
        final byte[] xmlConvertido = DocumentConverterUtil.getInstance()
                .convertXmlToXml(xmlOriginal, "templates/telnolia", xslName);
        // Overwriting the message is what feeds the TSS output into processaLayoutTelnolia, which
        // reads the entry rather than taking bytes as an argument.
        getEntry().getEntryDoc().setMessage(xmlConvertido);
        final Map<String, String> contexto = getContexto();
        final AbstractTypeFactory factory = AbstractTypeFactory.getFactory(contexto);
        final Object o =
                (type.equals(QueueMessageType.MSG_TYPE_NFSE_TOTVS)) ? factory.getDocumentoTelnoliaFactory()
                        : factory.getCancelamentoTelnoliaFactory();
        final QueueMessageType typenNeogridxmlTelnolia =
                (type.equals(QueueMessageType.MSG_TYPE_NFSE_TOTVS)) ? QueueMessageType.MSG_TYPE_NFSE_TELNOLIA
                        : QueueMessageType.MSG_TYPE_NFSE_CANCEL_TELNOLIA;
        // Totvs issue maps to Telnolia issue and Totvs cancellation to Telnolia cancellation, so
        // the factory returned is the Telnolia one, now also carrying the Totvs bytes.
        TypeFactory typeFactory = processaLayoutTelnolia(typenNeogridxmlTelnolia);
        typeFactory.setXmlTotvs(xmlOriginal);
        return typeFactory;
    }

    /**
     * Converts the entry's current message with the Telnolia issue or cancellation stylesheet,
     * using parameters set by emitente configuration, and returns a documento or cancelamento
     * factory built from the converted XML.
     */
    private TypeFactory processaLayoutTelnolia(final QueueMessageType type) {
        TypeFactory o  = null;
        try {
            final String encoding = XMLUtil.guessEncoding(getEntry().getEntryDoc().getMessage());
            final String xmlDocument = StringUtil
                    .convertXml(StringUtil.removeBOM(new String(getEntry().getEntryDoc().getMessage(), encoding)));
            final byte[] xmlOriginal = getEntry().getEntryDoc().getMessage();

            final Document document = createDocument(xmlDocument, encoding);
            // The emitente is found through the first cnpjPrest element; a non-numeric value
            // throws NumberFormatException, which is logged below, and null is returned.
            final String cnpj = document.getElementsByTagName("cnpjPrest").item(0).getTextContent();
            final Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpj));

            final String xslName =
                    (type.equals(QueueMessageType.MSG_TYPE_NFSE_TELNOLIA)) ? XSL_NFSE_NAME : XSL_CANCELAMENTO_NAME;
            // Per-emitente flag ALTERA_MAP_TELNOLIA, false when not configured. When it is set, the
            // stylesheet gets the parameter layout=corrigido.
            final boolean useMapTelnoLiaV2 = ConfigCacheServiceImpl.getInstance().getBooleanByType(
                    ConfiguracaoType.EMITENTE, "ALTERA_MAP_TELNOLIA", emitente.getCodigo(), false);
            // When the flag is off the map stays empty, so the stylesheet runs without a layout
            // parameter.
            final Map<String, String> parameters = new HashMap<String, String>();
            if (useMapTelnoLiaV2) {
                parameters.put("layout", "corrigido");
            }
            final byte[] xmlConvertido = DocumentConverterUtil.getInstance()
                    .convertXmlToXml(xmlOriginal, "templates/telnolia", xslName, parameters);
            // From here on the entry holds the converted XML, which getContexto passes to the
            // factory lookup.
            getEntry().getEntryDoc().setMessage(xmlConvertido);
            final Map<String, String> contexto = getContexto();
            final AbstractTypeFactory factory = AbstractTypeFactory.getFactory(contexto);
            o = (type.equals(QueueMessageType.MSG_TYPE_NFSE_TELNOLIA)) ? factory.getDocumentoFactory() : factory
                    .getCancelamentoFactory();
            // The factory keeps the bytes from before this conversion; read later writes them back
            // to the entry.
            o.setXmlTelnolia(xmlOriginal);
        } catch (final NumberFormatException e) {
            // These three failures are logged and give null, which read treats as no factory
            // found; other exceptions propagate to the catch in read.
            LOGGER.error(e.getMessage(), e);
        } catch (final SQLException e) {
            LOGGER.error(e.getMessage(), e);
        } catch (final UnsupportedEncodingException e) {
            LOGGER.error(e.getMessage(), e);
        }
       // Null here means one of the caught failures occurred.
       return o;
    }
}
