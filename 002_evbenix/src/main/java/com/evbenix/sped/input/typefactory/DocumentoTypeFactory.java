/*
 * Base class for the factories that turn a parsed XML fiscal document into a stored record.
 * getEmitente finds the issuer from the emit element through a static cache. innerPersist reads
 * the key, series, emission type and date, builds the record through the subclass's
 * criarDocumento, fills it in and hands it to persistir. When schema validation fails,
 * innerPersist also logs history and runs the return step. validate and singn work on the DOM
 * using the subclass's document type and inf node name. MAP and EMITENTE_CACHE are static, so
 * every subclass and instance shares them, while xmlRps holds one value per thread.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class DocumentoTypeFactory extends AbstractDocumentTypeFactory {

    private static Logger logger = Logger.getLogger(DocumentoTypeFactory.class);

    /**
     * Shared type registry. getTypeFor upper-cases the name it looks up, so names must be
     * registered in upper case to be found.
     */
    protected static final Map<String, Type> MAP = new HashMap<String, Type>();

    /**
     * Keys are either the IE followed by the digits-only CNPJ, or the digits-only CNPJ alone. No
     * shown code removes entries, and all access synchronizes on the map because HashMap is not
     * thread-safe.
     */
    protected static final Map<String, Emitente> EMITENTE_CACHE = new HashMap<String, Emitente>();

    /**
     * Each thread sees only the bytes it set itself, so setXmlRps and getXmlRps must run on the
     * same thread to pair up.
     */
    public ThreadLocal<byte[]> xmlRps = new ThreadLocal<byte[]>();

    @Override
    public void setXmlRps(byte[] xmlRps) {
        this.xmlRps.set(xmlRps);
    }

    @Override
    public byte[] getXmlRps() {
        return xmlRps.get();
    }

    /**
     * Tries an IE plus CNPJ lookup first and falls back to a CNPJ-only lookup. Results from both
     * lookups are cached.
     */
    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
        if (document != null) {
            // Only the first emit element is considered, and within it only the first CNPJ and IE.
            Element emit = (Element) document.getElementsByTagName("emit").item(0);
            if (emit != null) {
                Node CNPJNode = emit.getElementsByTagName("CNPJ").item(0);
                Node IENode = emit.getElementsByTagName("IE").item(0);
                if (CNPJNode != null) {
                    String cnpjText = CNPJNode.getTextContent();
                    String ieText = IENode == null ? null : IENode.getTextContent();
                    // Strips every non-digit, so "12.345.678/0001-90" becomes "12345678000190".
                    // Fourteen digits fit in a long for the parse below.
                    cnpjText = cnpjText != null ? cnpjText.replaceAll("\\D", "") : null;
                    Long cNPJ = cnpjText != null && !cnpjText.isEmpty() ? Long.parseLong(cnpjText) : null;
                    // The combined lookup runs only when both CNPJ and a non-empty IE are present.
                    // Otherwise control falls through to the CNPJ-only lookup.
                    if (cNPJ != null && ieText != null && !ieText.isEmpty()) {
                        synchronized (ieText) {
                            synchronized (EMITENTE_CACHE) {
                                try {
                                    // Only a non-null result is cached here. On a miss the method
                                    // falls through to the CNPJ-only lookup, and the next call
                                    // queries the database again.
                                    if (!EMITENTE_CACHE.containsKey(ieText + cnpjText)) {
                                        EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                                        Emitente emitente = emitenteDAO.getEmitente(ieText, cNPJ);
                                        if (emitente != null) {
                                            EMITENTE_CACHE.put(ieText + cnpjText, emitente);
                                        }
                                    }
                                    if (EMITENTE_CACHE.containsKey(ieText + cnpjText)) {
                                        return EMITENTE_CACHE.get(ieText + cnpjText);
                                    }
                                } catch (Exception e) {
                                    logger.error("Erro buscando emitente pela inscrição estadual e cnpj", e);
                                }
                            }
                        }
                    }
                    if (cnpjText != null && !cnpjText.isEmpty()) {

                        synchronized (EMITENTE_CACHE) {
                            try {
                                // Unlike the combined lookup, this path stores the DAO result even
                                // when it is null. Because containsKey is then true, later calls
                                // return null without querying again.
                                if (!EMITENTE_CACHE.containsKey(cnpjText)) {
                                    EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
                                    EMITENTE_CACHE.put(cnpjText, emitenteDAO.getEmitenteByCNPJ(cNPJ));
                                }
                                return EMITENTE_CACHE.get(cnpjText);
                            } catch (SQLException e) {
                                logger.error("Erro no acesso a base de dados", e);
                            }
                        }
                    }
                }
            }
        }

        // Reached when there is no document, no emit element, no CNPJ or an empty one, or a
        // database error in the CNPJ lookup.
        return null;
    }

    protected abstract IDocumento criarDocumento(String chave, Emitente e, Document doc, Document documentoExtendido,
            DocumentoStatus status);

    protected abstract void adicionarDocumentosAuxiliares(Document doc, IDocumento nfe);

    protected abstract IDocumento localizarDocumento(String chave, Emitente emitente) throws SQLException;

    /**
     * Persiste o documento.
     *
     * @param documento documento a persistir
     */
    public abstract void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException,
            DocumentoEmProcessamentoException;

    /**
     * Fetches the document DAO from the global factory and delegates the print-type update to it.
     */
    public void updateTipoImpressao(IDocumento documento) throws SQLException {

        DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
        DocumentoDAO<IDocumento> nfeDAO = factory.getDocumentoDAO();
        nfeDAO.updateTipoImpressao(documento);
    }

    /**
     * Steps run in a fixed order: read fields, check SCAN permission, create the record, fill it,
     * persist it, then log and send the return for schema errors. The record must be persisted
     * before the return step runs.
     */
    protected void innerPersist(Document doc, Document extendedDocument, Emitente emitente, Fila fila, long numeroDocumento,
            boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException,
            DocumentoAutorizadoException, DocumentoEmProcessamentoException {
        String chave = getChave(doc, extendedDocument);
        // Extrai os dados relevantes e gera o registro na tabela.
        String dEmi = getDataEmissao(doc, extendedDocument);
        String serie = getSerie(doc, extendedDocument);
        Integer tpEmis = getTipoEmissao(doc);

        // A series that is null or not numeric leaves nserie at 0, so the SCAN check below is
        // skipped.
        int nserie = 0;
        try {
            nserie = Integer.parseInt(serie);
        } catch (NumberFormatException e) {
            // Erro de parse da serie.
        }
        // Series 900 through 999 inclusive require SCAN permission. For example "900" is checked
        // and "899" is not. emitente must be non-null with a parameter set for such a series.
        if (nserie >= 900 && nserie <= 999) {
            // NFe enviada em SCAN
            // Verifica se o emitente está habilitado para SCAN
            if (!emitente.getParametro().isScan()) {
                // Emitente não habilitado para SCAN
                throw new ScanNaoHabilitadoException(1501, "Emitente não habilitado para emissão em SCAN");
            }
        }

        IDocumento documento = getDocumentoCriado(chave, emitente, doc, extendedDocument, erroXSD);
        // tpEmis 1 gives 'N'. Any other value, such as 3, gives 'C'.
        if (tpEmis.intValue() == 1) {
            documento.setTipoEnvio('N');
        } else {
            documento.setTipoEnvio('C');
        }
        Date dataEmissao = null;
        try {
            // dEmi must be in yyyy-MM-dd form. A parse failure becomes an unchecked
            // RuntimeException and aborts the whole persist.
            dataEmissao = new SimpleDateFormat("yyyy-MM-dd").parse(dEmi);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        documento.setSerie(serie);
        documento.setNumeroDocumento(numeroDocumento);
        documento.setDataEmissao(dataEmissao);

        // Schema-error records get SEFAZ status "999" and all others "0".
        documento.setStatusSefaz(erroXSD ? "999" : "0");
        documento.setFila(fila);
        if (erroXSD) {
            // Return data is built only for schema errors. A failure here is logged and persisting
            // continues without that data.
            try {
                documento.setDataRecebimento(new Date(System.currentTimeMillis()));
                documento.setMotivo(motivo);
                documento.setDadosRetorno(FilaScanner.extractDocument(geraDocumentoRetorno(documento)).getBytes());
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }

        // Trata os dados para envio de email
        tratarDestinatarioEmail(documento);

        // Relies on criarDocumento having attached the emitente to the document.
        ParametroEmitente parametro = documento.getEmitente().getParametro();
        // Integration form "U" resets the return attempt counter to 0; other forms leave it as
        // criarDocumento set it.
        if (parametro != null && parametro.getFormaIntegracao().equalsIgnoreCase("U")) {
            documento.setTentativasRetorno(0);
        }
        if (parametro != null) {
            documento.setSchemaXsd(parametro.getSchemaPackage());
        }

        persistir(documento);

        HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
        // On schema error the history entry is written and the return step is run directly on this
        // thread with run().
        if (erroXSD) {
            historicoDAO.log(chave, emitente, "Erro na validação do schema XSD", motivo, HistoricoStatus.ERRO);
            RetornoFactory.getRetornoDocumento(documento, false).run();
        }
    }

    /**
     * A schema error creates the record as ERRO_GERACAO; otherwise it is created as RECEBIDA.
     */
    protected IDocumento getDocumentoCriado(String chave, Emitente emitente, Document doc, Document extendedDocument,
            Boolean erroXSD) {
        return criarDocumento(chave, emitente, doc, extendedDocument,
                erroXSD ? DocumentoStatus.ERRO_GERACAO : DocumentoStatus.RECEBIDA);
    }

    /**
     * Metodo responsável por tratar os dados do e-mail ou nao da NFe.
     *
     * @param documento documento a tratar
     */
    protected void tratarDestinatarioEmail(IDocumento documento) {

        // No recipients sets the email attempts to 5 and any recipients sets them to 0. If
        // getDadosEmail throws, the error is logged and the attempt count is left unchanged.
        try {
            List<DadosEmail> listaEmail = getDadosEmail(documento.getDocumentoExtendido());
            if (listaEmail == null || listaEmail.size() <= 0) {
                documento.setTentativasEmail(5);
            } else {
                documento.setTentativasEmail(0);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Método que retorna o valor tag tpEmis do xml da NFe
     */
    protected Integer getTipoEmissao(Document doc) {
        // A missing tpEmis tag makes item(0) return null and throws NullPointerException.
        // Non-numeric text throws NumberFormatException.
        return Integer.parseInt(doc.getElementsByTagName("tpEmis").item(0).getTextContent());
    }

    /**
     * Reads only the main document, not the extended one. Returns null when there is no dEmi tag.
     */
    protected String getDataEmissao(Document doc, Document docExtendido) {
        Node dtEmis = doc.getElementsByTagName("dEmi").item(0);
        if (dtEmis != null) {
            return dtEmis.getTextContent();
        }

        return null;
    }

    @Override
    public String getURLErro(ParametroEmitente parametro) {
        return parametro.getUrlErroGeracaoArquivoEnvio();
    }

    protected abstract EnDocumentType getDocumentType();

    /**
     * Validates against the document type chosen by the subclass.
     */
    @Override
    public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
        return validate(parametro, document, getDocumentType(), error);
    }

    /**
     * Serializes the DOM to bytes with an identity transformer, then hands those bytes to
     * XMLParser.parse along with the error buffer.
     */
    protected boolean validate(ParametroEmitente parametro, Document document, EnDocumentType type, StringBuffer error) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            StreamResult result = new StreamResult(baos);
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();

            DOMSource source = new DOMSource(document);
            transformer.transform(source, result);

            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
            return XMLParser.parse(parametro, type, bais, error);
        } catch (TransformerException e) {
            logger.error("Erro ao converter documento", e);
            return false;
        }
    }

    protected abstract String getInfNodeName();

    /**
     * Returns the Id attribute of the first element named by getInfNodeName. Returns null when the
     * document, that element or the attribute is absent.
     */
    @Override
    public String getChave(Document document, Document docExtendido) {
        if (document != null) {
            NodeList infNFe = document.getElementsByTagName(getInfNodeName());
            if (infNFe != null && infNFe.getLength() > 0) {

                Node id = infNFe.item(0).getAttributes().getNamedItem("Id");
                if (id != null) {
                    return id.getTextContent();
                }
            }
        }
        return null;
    }

    /**
     * The signer is chosen from the provider's emitente and signs the element named by
     * getInfNodeName.
     */
    @Override
    public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
            throws com.evbenix.sped.exception.ParseException {
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try {
            documentSignature.assinarDocumento(provider, doc, baos, getInfNodeName());
        } catch (SignatureException e) {
            // The project's ParseException is written fully qualified because
            // java.text.ParseException is imported in this file.
            throw new com.evbenix.sped.exception.ParseException(e);
        }
    }

    public abstract String export(byte[] xml);

    public abstract IDocumento newInstance();

    public abstract Document geraDocumentoRetorno(IDocumento documento) throws ParserConfigurationException;

    public abstract DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento);

    /**
     * Writes to the static map shared by all subclasses without synchronization and stores the
     * name exactly as given.
     */
    @Override
    public void setTypeFor(String typeName, Type type) {
        MAP.put(typeName, type);
    }

    /**
     * Upper-cases the requested name before lookup, so "abc" finds an entry stored as "ABC". A
     * null name throws NullPointerException.
     */
    @Override
    public Type getTypeFor(String type) {
        return MAP.get(type.toUpperCase());
    }

}
