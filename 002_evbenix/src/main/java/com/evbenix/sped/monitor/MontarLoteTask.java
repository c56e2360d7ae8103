package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.logger.ProfilerLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Tarefa de montagem de um lote de envio de documentos.
 */
public abstract class MontarLoteTask<T extends IDocumento> {

    /**
     * One logger per instance; every subclass logs under MontarLoteTask's name, not its own.
     */
    private final Logger LOGGER = Logger.getLogger(MontarLoteTask.class);
    private final String moduleName;
    /**
     * Limits how many received documents run fetches in one pass. montarLote still caps each lote
     * at 50 documents, whatever this value is.
     */
    protected int qtdDocsLote = 50;
    protected static final DocumentBuilder DOCUMENT_BUILDER;

    static {
        // The final field has to be assigned exactly once on every path, so the assignment sits in
        // finally. If the factory fails, the RuntimeException aborts class initialization anyway.
        DocumentBuilder docBuilder = null;
        try {
            final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            // Must run before newDocumentBuilder, because a builder keeps the factory settings it
            // was created with.
            desabilitarEntidadesExternas(dbf);
            docBuilder = dbf.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new RuntimeException(e);
        } finally {
            DOCUMENT_BUILDER = docBuilder;
        }
    }

    public MontarLoteTask(String moduleName) {
        this.moduleName = moduleName;
        try {
            String qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE");
            // An absent or empty QTD_MAX_LOTE keeps the default. Any parseable integer is taken as
            // is.
            if (qtdMax != null && !qtdMax.equals("")) {
                qtdDocsLote = Integer.parseInt(qtdMax);
            }

        } catch (Exception e) {
            // A non-numeric value lands here and restores 50.
            qtdDocsLote = 50;
            LOGGER.error("Propriedade QTD_MAX_LOTE com valor inválido. Assumindo padrão 50.");
        }
    }

    /**
     * One pass for one emitente. Checked exceptions are logged and swallowed so the caller can
     * continue with other emitentes; unchecked exceptions propagate.
     */
    public void run(Emitente emitente) {

        try {
            final DAOFactory<T> daoFactory = AbstractDAOFactory.getFactory();
            final LoteDAO<T> loteDAO = daoFactory.getLoteDAO();
            final DocumentoDAO<T> documentoDAO = daoFactory.getDocumentoDAO();

            long start = System.currentTimeMillis();

            final List<T> notasRecebidas = documentoDAO.getDocumentosRecebidos(emitente, new Integer(qtdDocsLote));

            ProfilerLogger.trace("Tempo para consulta de documentos recebidos para montagem de lote: "
                    + (System.currentTimeMillis() - start) + " milisegundos");

            start = System.currentTimeMillis();

            this.montarLote(loteDAO, documentoDAO, notasRecebidas, false, emitente);

            ProfilerLogger.trace("Tempo para montagem do lote: " + (System.currentTimeMillis() - start) + " milisegundos");

            ProfilerLogger.trace("Tempo total da montagem de lote para o emitente: " + emitente.getRazaoSocial() + ": "
                    + (System.currentTimeMillis() - start) + " milisegundos");

        } catch (SQLException e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (TransformerConfigurationException e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (ParserConfigurationException e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (SAXException e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (IOException e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (TransformerFactoryConfigurationError e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (TransformerException e) {
            this.LOGGER.error(e.getMessage(), e);
        } catch (CertificadoNotFoundException e) {
            this.LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Montagem de lote
     *
     * @param loteDAO o DAO do lote
     * @param documentoDAO o DAO do documento
     * @param documentosRecebidos a lista de Documentos
     * @param scan indicador de scan
     * @param emitente o emitente
     * @throws SQLException se houve erro de banco de dados
     * @throws ParserConfigurationException em caso de error de parse do XML
     * @throws SAXException em caso de error de parse do XML
     * @throws IOException em caso de error de parse do XML
     * @throws TransformerFactoryConfigurationError em caso de error de
     * transformacao do XML
     * @throws TransformerConfigurationException em caso de error de
     * transformacao do XML
     * @throws TransformerException em caso de error de transformacao do XML
     * @throws CertificadoNotFoundException em caso de certificado nao
     * localizado
     */
    protected void montarLote(final LoteDAO<T> loteDAO,
            final DocumentoDAO<T> documentoDAO,
            final List<T> documentosRecebidos,
            boolean scan,
            Emitente emitente)
            throws SQLException,
            ParserConfigurationException,
            SAXException,
            IOException,
            TransformerFactoryConfigurationError,
            TransformerConfigurationException,
            TransformerException,
            CertificadoNotFoundException {

        // The hook is checked once, before any lote of this pass is built.
        if (interromperCriacaoLotes(emitente)) {
            return;
        }

        // This consumes the caller's list: documents placed in a lote are removed from
        // documentosRecebidos.
        while (!documentosRecebidos.isEmpty()) {
            long sizeInBytes = 0;
            final List<T> documentos = new ArrayList<T>();

            // No maximo 50 documentos por lote
            int size = documentosRecebidos.size() > 50 ? 50 : documentosRecebidos.size();

            // The running total includes the document being examined. The one that pushes it to
            // 450000 bytes or more is left out and stays for the next pass, unless it is the first
            // document of the lote, which is always taken. Example: three
            // documents of 200000 bytes give totals of 200000, 400000 and 600000, so the lote
            // takes two and the third waits.
            for (int i = 0; i < size; i++) {
                T documento = documentosRecebidos.get(i);
                sizeInBytes += documento.getDadosEnvio().length;
                if (sizeInBytes >= 450000 && i > 0) {
                    break;
                }
                documentos.add(documento);
            }
            // removeAll drops every element equal to a selected one, so duplicates in the list
            // leave together.
            documentosRecebidos.removeAll(documentos);

            // The number is reserved before the XML is built because it is written into idLote.
            int loteNumber = getNextLoteNumber(loteDAO, emitente);

            byte[] data;
            try {
                data = createDocument(loteNumber, documentos, documentoDAO, emitente);
            } catch (SAXException e) {
                this.LOGGER.error(e.getMessage(), e);
                data = null;
            }

            Date dataGeracao = new Date();

            LoteStatus loteStatus = LoteStatus.A_ENVIAR;
            DocumentoStatus documentoStatus = DocumentoStatus.EM_LOTE;

            // A null result means parsing, signing or serialization of the lote failed. The lote
            // is still persisted, but with error statuses.
            if (data == null) {
                loteStatus = LoteStatus.PROCESSADO_COM_ERRO;
                documentoStatus = DocumentoStatus.ERRO_GERACAO;
            }

            final Lote<T> lote = criarLote(loteNumber, data, dataGeracao, emitente);
            lote.setStatus(loteStatus);
            lote.setScan(scan);

            final HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();

            // Every selected document gets the same status, is added to the lote and is logged
            // before the lote is saved at the end.
            for (final T documento : documentos) {
                documento.setStatus(documentoStatus);
                documentoDAO.update(documento);
                lote.adicionarDocumento(documento);
                historicoDAO.log(documento.getChave(),
                        emitente,
                        "Documento adicionado ao lote " + lote.getNumber() + (scan ? " (SCAN)" : ""),
                        HistoricoStatus.SUCESSO);
            }

            // Persisted last, so the lote carries all of its documents.
            loteDAO.persistLote(lote);
        }
    }

    /**
     * Hook: returning true makes montarLote skip this pass entirely.
     */
    protected boolean interromperCriacaoLotes(Emitente emitente) {
        return false;
    }

    /**
     * Hook for numbering; by default the DAO supplies the next number for the emitente.
     */
    protected int getNextLoteNumber(LoteDAO<T> loteDAO, Emitente emitente) throws SQLException {
        return loteDAO.getNextLoteNumber(emitente);
    }

    /**
     * Criar documento
     *
     * @param documentoDAO o DAO do documento
     * @param loteNumber o numero do lote
     * @param documentosRecebidos a lista de documentos a ser adicionada ao lote
     * @param emitente o emitente
     * @return o array contendo os dados do lote, ou null em caso de erro
     * @throws ParserConfigurationException em caso de parse do XML
     * @throws SAXException em caso de parse do XML
     * @throws IOException em caso de parse do XML
     * @throws TransformerFactoryConfigurationError em caso de transformacao do
     * XML
     * @throws TransformerConfigurationException em caso de transformacao do XML
     * @throws TransformerException em caso de transformacao do XML
     * @throws CertificadoNotFoundException em caso de certificado nao
     * localizado
     */
    public byte[] createDocument(final int loteNumber,
            final List<T> documentosRecebidos,
            final DocumentoDAO<T> documentoDAO,
            final Emitente emitente)
            throws ParserConfigurationException,
            SAXException,
            IOException,
            TransformerFactoryConfigurationError,
            TransformerConfigurationException,
            TransformerException,
            CertificadoNotFoundException {

        //Evitar concorrencia no DocumentBuilder compartilhado
        Document document;
        // Only newDocument uses the shared builder. Every parse below creates its own builder, so
        // no other lock is needed.
        synchronized (DOCUMENT_BUILDER) {
            document = DOCUMENT_BUILDER.newDocument();
        }

        // Requires a non-empty list, because the version is read from the first document.
        final Element node = this.createLoteDocument(loteNumber, documentosRecebidos, document, emitente);

        byte[] dados = null;

        final ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Invalid documents are logged, marked ERRO_GERACAO, skipped and removed from the list.
        // The lote is built from the rest.
        final List<T> invalidos = new ArrayList<T>();
        for (final T documento : documentosRecebidos) {
            final ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
            Document nfeDoc;

            try {
                //Abertura do parser
                final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setNamespaceAware(true);
                desabilitarEntidadesExternas(dbf);
                final DocumentBuilder builder = dbf.newDocumentBuilder();
                nfeDoc = builder.parse(bais);
            } catch (Exception e) {
                String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
                this.LOGGER.error(mensagem);
                HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
                try {
                    historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido"
                            + " para montagem de lote", HistoricoStatus.ERRO);
                    documento.setStatus(DocumentoStatus.ERRO_GERACAO);
                    documentoDAO.update(documento);
                } catch (SQLException e1) {
                    this.LOGGER.error(e.getMessage(), e);
                }
                invalidos.add(documento);
                continue;
            }

            // Nodes can't be appended across DOM documents, so a deep copy is imported into the
            // lote document first.
            Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
            node.appendChild(documentoNode);
            // Works on the imported copy before the whole lote is signed. The parsed source
            // document is left unchanged.
            this.removerAssinatura(documentoNode);
        }
        if (!invalidos.isEmpty()) {
            documentosRecebidos.removeAll(invalidos);
        }

        baos.reset();

        //Assinando
        try {
            // Any exception from signing, concluirMontagemLote or serialization is caught below,
            // so the method returns null instead of throwing.
            document = assinarDocumentoDeEnvio(emitente, documentosRecebidos, document);

            LOGGER.debug("Antes de concluir montagem"
                    + FilaScanner.extractDocument(document));

            // Runs after signing and before serialization.
            document = concluirMontagemLote(document, emitente);

            //Escrita do XML assinado
            baos.reset();

            //Buscando a implementacao independente da plataforma
            final TransformerFactory transFactory = TransformerFactory.newInstance();

            // A transformer with no stylesheet copies the DOM unchanged into the output bytes.
            final Transformer transformer = transFactory.newTransformer();

            final DOMSource source = new DOMSource(document);

            final StreamResult result = new StreamResult(baos);

            transformer.transform(source, result);
            dados = baos.toByteArray();
            this.LOGGER.debug("Lote assinado: " + new String(dados));
        } catch (Exception e) {
            this.LOGGER.error(e.getMessage(), e);
        }

        return dados;
    }

    /**
     * Assinatar documento de envio
     *
     * @param emitente o emitente
     * @param documentosRecebidos a lista de documentos
     * @param document o documento
     * @return o documento assinado
     * @throws Exception em caso de erro
     */
    protected Document assinarDocumentoDeEnvio(Emitente emitente, final List<T> documentosRecebidos,
            Document document) throws Exception {
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(emitente);
        try {
            // The signer receives the lote in serialized form plus the first document. get(0)
            // throws IndexOutOfBoundsException on an empty list.
            return documentSignature.assinarDocumentoDeEnvio(FilaScanner.extractDocument(document),
                    documentosRecebidos.get(0), moduleName);
        } catch (SignatureException e) {
            throw new Exception(e);
        }
    }

    /**
     * Criar documento do lote
     *
     * @param loteNumber o numero do lote
     * @param documentosRecebidos a lista de documentos
     * @param document o documento a ser criado
     * @param emitente o emitente
     * @return o elemento
     * @throws SAXException em caso de parse do XML
     * @throws IOException em caso de parse do XML
     * @throws ParserConfigurationException em caso de erro
     */
    protected Element createLoteDocument(final int loteNumber, final List<T> documentosRecebidos,
            final Document document, final Emitente emitente)
            throws SAXException, IOException, ParserConfigurationException {

        // The subclass names the root element. The namespace ends with moduleName in lower case,
        // so "NFe" gives "nfe".
        final Element node = document.createElement(this.getElementNodeName());
        document.appendChild(node);
        node.setAttribute("xmlns",
                "http://www.portalfiscal.inf.br/" + this.moduleName.toLowerCase());

        final IDocumento first = documentosRecebidos.iterator().next();
        final ByteArrayInputStream firstBais = new ByteArrayInputStream(first.getDadosEnvio());

        final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        desabilitarEntidadesExternas(dbf);

        final DocumentBuilder builder = dbf.newDocumentBuilder();
        final Document firstDoc = builder.parse(firstBais);

        // The first child of the root must be the element carrying versao. A whitespace text node
        // in that position has no attributes, so getAttributes returns null.
        final Node infNode = firstDoc.getFirstChild().getFirstChild();
        final String versao = infNode.getAttributes().getNamedItem("versao").getTextContent();

        node.setAttribute("versao", versao);

        // idLote is appended before createDocument appends the documents, so it comes first under
        // the root.
        final Node lote = document.createElement("idLote");
        lote.setTextContent(String.valueOf(loteNumber));
        node.appendChild(lote);

        return node;
    }

    /**
     * Remover assinatura do documento
     *
     * @param nfeDoc o documento
     */
    protected void removerAssinatura(final Element nfeDoc) {
        final NodeList signatures = nfeDoc.getElementsByTagName("Signature");
        for (int j = 0; j < signatures.getLength(); j++) {
            Node signature = signatures.item(j);
            signature.getParentNode().removeChild(signature);
        }
    }

    /**
     * Hook applied to the signed lote. By default it returns the document unchanged.
     */
    protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
        return loteDocument;
    }

    /**
     * Obter o nome do no de elemento do documento
     *
     * @return o nome
     */
    protected abstract String getElementNodeName();

    /**
     * Criar o lote.
     *
     * @param loteNumber o numero
     * @param data o byte array
     * @param dataGeracao a data
     * @param emitente o emitente
     * @return o lote
     */
    protected abstract Lote<T> criarLote(int loteNumber, byte[] data, Date dataGeracao, Emitente emitente);

    /**
     * Shared across threads; callers must synchronize on it, as createDocument does.
     */
    public static DocumentBuilder getDOCUMENT_BUILDER() {
        return DOCUMENT_BUILDER;
    }

    /**
     * Desabilita a resolucao de entidades externas no parser.
     *
     * @param dbf a fabrica do parser
     * @throws ParserConfigurationException se o parser nao suportar a configuracao
     */
    private static void desabilitarEntidadesExternas(final DocumentBuilderFactory dbf)
            throws ParserConfigurationException {
        // setFeature throws ParserConfigurationException if the parser does not support a feature.
        // In the static block that aborts class initialization.
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        dbf.setXIncludeAware(false);
        dbf.setExpandEntityReferences(false);
    }

}
