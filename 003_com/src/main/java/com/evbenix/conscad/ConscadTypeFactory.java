/*
 * Handles one XML document type from check to reply. validate strips an attribute and re-parses
 * the document against the active product's type. persist sends the document to a web service
 * chosen through ServiceLocator and AbstractWsFactory, then parses the reply. Every reply goes
 * through processarRetorno, which picks an identifier and runs a RetornoConscad; this includes the
 * status-999 replies that enviarErroRetorno builds locally for licence, configuration or service
 * failures. The static MAP of types and the single DocumentBuilder are shared by all instances,
 * and several remaining interface methods return null, an empty list or their inputs unchanged.
 */
package com.evbenix.conscad;

import com.evbenix.conscad.types.CONSCAD;
import com.evbenix.conscad.types.InfCons;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.NaoPersisteErroXSDTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoConscad;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.LicencaManager;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.conscad.WsConsultaCadastro;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.StringDecoder;

public class ConscadTypeFactory implements NaoPersisteErroXSDTypeFactory,
    TypeFactory {
    /**
     * Shared by every instance: the static block fills it with two entries at class load, and
     * setTypeFor can later replace or add entries seen by all factories.
     */
    protected static final Map<String, com.evbenix.sped.input.text.types.intf.Type> MAP =
        new HashMap<String, com.evbenix.sped.input.text.types.intf.Type>();

    private static final Logger logger = Logger.getLogger(ConscadTypeFactory.class);
    /**
     * Built once at class load and reused by persist, which locks on it around each parse because
     * a DocumentBuilder must not be used by two threads at once.
     */
    private static final DocumentBuilder documentBuilder;

    static {
        MAP.put(StringDecoder.decode(""), new CONSCAD());
        MAP.put(StringDecoder.decode(""), new InfCons());

        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Bloqueia DOCTYPE para evitar entidades externas no retorno do webservice
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            documentBuilder = factory.newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            // A configuration failure here aborts class initialisation, so the class cannot be
            // loaded or used afterwards.
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getURLErro(ParametroEmitente parametro) {
        return null;
    }

    /**
     * Changes the caller's document in place, then validates a serialized copy through XMLParser;
     * a transform failure is logged and reported as invalid by returning false.
     */
    @Override
    public boolean validate(ParametroEmitente parametro, Document documento,
        StringBuffer errosLog) {
        try {
            // The selected element must exist: a null result makes the next line throw a
            // NullPointerException, which the catch below does not handle.
            Element infCons = (Element) XPathAPI.selectSingleNode(documento,
                    StringDecoder.decode(""));
            infCons.removeAttribute(StringDecoder.decode(""));

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamResult xmlResult = new StreamResult(out);
            // A transformer created with no stylesheet copies the DOM unchanged into the byte
            // buffer, so XMLParser sees the document exactly as edited above.
            Transformer trans = TransformerFactory.newInstance().newTransformer();
            trans.transform(new DOMSource(documento), xmlResult);

            ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());

            return XMLParser.parse(parametro, getConscadType(), in, errosLog);
        } catch (TransformerException e) {
            logger.error(StringDecoder.decode(""), e);

            return false;
        }
    }

    /**
     * Performs no signing: it writes the text from FilaScanner.extractDocument, encoded with the
     * platform default charset, to result. Write errors are only logged, so the caller is not told
     * of them.
     */
    @Override
    public void singn(Document documento, IEmitenteProvider emitenteProvider,
        OutputStream result) throws ParseException {
        try {
            result.write(FilaScanner.extractDocument(documento).getBytes());
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Depends on the globally active product, so the type used for validation follows whichever
     * product is active at call time.
     */
    private EnDocumentType getConscadType() {
        return Produto.getActiveProduct().getType().getConscad();
    }

    @Override
    public void adicionarQuebraLinha(Emitente emitente, Document doc1,
        Document doc2) {
    }

    @Override
    public String getDelimiter() {
        return StringDecoder.decode("");
    }

    /**
     * Keeps the given order; init below likewise returns both documents unchanged, and
     * adicionarQuebraLinha does nothing.
     */
    @Override
    public Document[] orderDocuments(Document xml1, Document xml2) {
        return new Document[] { xml1, xml2 };
    }

    /**
     * Returns null, as do getURLErro, getNNFIni, getNNFFin and getSerie, so callers of this
     * factory must accept null from these methods.
     */
    @Override
    public String getChave(Document documento, Document retorno) {
        return null;
    }

    /**
     * Reads one node's text from documento, parses it as a long and looks up the issuer by that
     * number; retorno is not read. A missing node, non-numeric text or DAO failure is logged and
     * yields null.
     */
    @Override
    public Emitente getEmitente(Document documento, Document retorno) {
        try {
            Node cnpjXml = XPathAPI.selectSingleNode(documento,
                    StringDecoder.decode(
                        ""));
            String _cnpj = cnpjXml.getTextContent();

            // The parse drops leading zeros: text "00123" becomes 123, so the DAO lookup uses the
            // numeric value only.
            long cnpj = Long.parseLong(_cnpj);

            return AbstractDAOFactory.getFactory()
                                     .getEmitenteDAO()
                                     .getEmitenteByCNPJ(cnpj);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        return null;
    }

    @Override
    public Long getNNFIni(Document doc, Document retorno) {
        return null;
    }

    /**
     * Checks run in a fixed order: licence, then a known synchronous rejection, then the service
     * setup and call. Each failure builds a status-999 reply through enviarErroRetorno and returns
     * early, so processarRetorno sees it like a real service answer.
     */
    @Override
    public void persist(Emitente emitente, Document doc, Document retorno,
        Fila fila, boolean rejeicaoSincrona, String motivo)
        throws SQLException, ScanNaoHabilitadoException {
        // The licence check comes first, so an unlicensed issuer gets the licence reason even when
        // rejeicaoSincrona is set.
        if (!LicencaManager.getInstance()
                               .validarProduto(emitente, Licenca.Produto.CONSCAD)) {
            enviarErroRetorno(999, rejeicaoSincrona,
                StringDecoder.decode(""), emitente);

            return;
        }

        // A rejection the caller already knows about is reported with the caller's motivo, and the
        // web service is not contacted.
        if (rejeicaoSincrona) {
            enviarErroRetorno(999, rejeicaoSincrona, motivo, emitente);

            return;
        }

        try {
            Element iE = (Element) XPathAPI.selectSingleNode(doc,
                    StringDecoder.decode(
                        ""));
            // A missing element makes getTextContent throw here, and that error surfaces as the
            // SQLException from the outer catch.
            getCodigoUF(iE.getTextContent());

            // The same parameter map resolves both the URL and the web service factory, so both
            // are chosen for the same issuer.
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put(StringDecoder.decode(""), StringDecoder.decode(""));
            parameters.put(StringDecoder.decode(""), emitente);

            String url = ServiceLocator.getInstance().getURL(parameters);

            // With a null URL, or one equal to the decoded comparison text, the method stops
            // before any web service object is built.
            if ((url == null) || url.equals(StringDecoder.decode(""))) {
                enviarErroRetorno(999, rejeicaoSincrona,
                    StringDecoder.decode(""), emitente);

                return;
            }

            String nomeWsConscad = StringDecoder.decode("");

            WsConsultaCadastro ws = AbstractWsFactory.getFactory(parameters)
                                                     .getWsConsultaCadastro(url,
                    emitente);

            if (ws == null) {
                enviarErroRetorno(999, rejeicaoSincrona,
                    StringDecoder.decode(""), emitente);

                return;
            }

            Element element = (Element) XPathAPI.selectSingleNode(doc,
                    StringDecoder.decode(
                        ""));

            String cabecMsg = CabecMsg.getCabecalho(StringDecoder.decode(""),
                    StringDecoder.decode(
                        ""), emitente.getUf());

            String xml = new String(FilaScanner.extractDocument(doc));

            String retornoConfirmado = null;

            // Service errors are caught here rather than by the outer catch, so they become a 999
            // reply whose reason ends with the exception message instead of an SQLException.
            try {
                retornoConfirmado = ws.consultar(emitente, cabecMsg, xml);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                enviarErroRetorno(999, false,
                    StringDecoder.decode(
                        "") + e.getMessage(), emitente);

                return;
            }

            // A call that returns no text is reported like a failure, with its own reason text.
            if (retornoConfirmado == null) {
                enviarErroRetorno(999, false,
                    StringDecoder.decode(""), emitente);

                return;
            }

            //Criar o Documento com o retorno

            ByteArrayInputStream bais = new ByteArrayInputStream(retornoConfirmado.getBytes());

            Document retornoConfirmadoDOM = null;

            // The reply text was turned into bytes with the platform default charset, and because
            // of the feature set at class load, any DOCTYPE in it makes this parse fail; that
            // failure is rethrown as SQLException below.
            synchronized (documentBuilder) {
                retornoConfirmadoDOM = documentBuilder.parse(bais);
            }

            processarRetorno(retornoConfirmadoDOM, doc, emitente);
        } catch (Exception e) {
            // Every other failure on this path ends here wrapped as SQLException, including XPath
            // errors, parse errors and the RuntimeException from processarRetorno.
            throw new SQLException(e);
        }
    }

    @Override
    public Long getNNFFin(Document doc, Document retorno) {
        return null;
    }

    @Override
    public String getSerie(Document doc, Document retorno) {
        return null;
    }

    /**
     * Compares the text against 27 decoded candidates in turn and keeps the value of the last one
     * that matches; text matching none gives 0, and null text throws at the first comparison.
     */
    private Byte getCodigoUF(String ufAux) {
        int uf = 0;

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 12;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 27;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 13;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 16;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 29;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 23;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 53;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 32;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 52;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 21;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 31;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 51;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 50;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 15;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 25;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 26;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 22;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 41;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 33;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 24;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 11;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 14;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 43;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 42;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 28;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 35;
        }

        if (ufAux.equals(StringDecoder.decode(""))) {
            uf = 17;
        }

        // Every candidate value lies between 11 and 53, so narrowing to byte keeps each one
        // unchanged.
        return (byte) uf;
    }

    @Override
    public void setTypeFor(String version,
        com.evbenix.sped.input.text.types.intf.Type type) {
        MAP.put(version, type);
    }

    /**
     * Returns null for a name that neither the static block nor setTypeFor has stored.
     */
    @Override
    public Type getTypeFor(String entityName) {
        return (Type) MAP.get(entityName);
    }

    /**
     * Processar o retorno daquilo que foi enviado.
     */
    private void processarRetorno(Document retorno, Document doc,
        Emitente emitente) {
        // The identifier passed to RetornoConscad starts as this decoded value. When doc is
        // present it is replaced by the first of three nodes, in fixed priority, whose text exists
        // and differs from the decoded comparison text; if none qualifies, the start value stays.
        String cnpj = StringDecoder.decode("");

        try {
            // enviarErroRetorno passes null for doc, so its replies take the issuer's own CNPJ as
            // the identifier.
            if (doc != null) {
                Node cnpjNode = XPathAPI.selectSingleNode(doc,
                        StringDecoder.decode(
                            ""));
                Node iENode = XPathAPI.selectSingleNode(doc,
                        StringDecoder.decode(
                            ""));
                Node cpfNode = XPathAPI.selectSingleNode(doc,
                        StringDecoder.decode(
                            ""));

                if ((cnpjNode != null) && (cnpjNode.getTextContent() != null) &&
                        !cnpjNode.getTextContent().equals(StringDecoder.decode(
                                ""))) {
                    cnpj = cnpjNode.getTextContent();
                } else if ((iENode != null) &&
                        (iENode.getTextContent() != null) &&
                        !iENode.getTextContent().equals(StringDecoder.decode(
                                ""))) {
                    cnpj = iENode.getTextContent();
                } else if ((cpfNode != null) &&
                        (cpfNode.getTextContent() != null) &&
                        !cpfNode.getTextContent().equals(StringDecoder.decode(
                                ""))) {
                    cnpj = cpfNode.getTextContent();
                }
            } else {
                cnpj = emitente.getCnpj() + "";
            }

            RetornoConscad retCon = RetornoFactory.getRetornoConscad(retorno, false,
                    emitente, cnpj);
            // run is called directly on the calling thread, so the reply is handled before persist
            // or enviarErroRetorno returns.
            retCon.run();
        } catch (TransformerException e) {
            // XPath errors leave as an unchecked exception, which persist then wraps again as
            // SQLException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public Document[] init(Document doc1, Document doc2) {
        return new Document[] { doc1, doc2 };
    }

    @Override
    public List<DadosEmail> getDadosEmail(Document documento) {
        // Returns a new empty list on each call, so this document type never yields e-mail data.
        return new ArrayList<DadosEmail>();
    }

    /**
     * Builds a reply document in memory: a root element holding a child with status code, reason,
     * issuer CNPJ and current time. It then feeds that document to processarRetorno as if the web
     * service had answered.
     */
    private void enviarErroRetorno(int cod, boolean sinc, String motivo,
        Emitente emitente) {
        try {
            // A fresh builder is created on each call, so this path never locks the shared
            // documentBuilder.
            Document ret = DocumentBuilderFactory.newInstance()
                                                 .newDocumentBuilder()
                                                 .newDocument();
            Element docRetConsCad = ret.createElement(StringDecoder.decode(
                        ""));
            Element infCons = ret.createElement(StringDecoder.decode(
                        ""));
            Element cStat = ret.createElement(StringDecoder.decode(""));
            cStat.setTextContent(String.valueOf(cod));
            infCons.appendChild(cStat);

            Element xMotivo = ret.createElement(StringDecoder.decode(
                        ""));
            xMotivo.setTextContent(motivo);
            infCons.appendChild(xMotivo);

            Element IE = ret.createElement(StringDecoder.decode(
                        ""));
            IE.setTextContent((emitente.getInscricaoEstadual() == null)
                ? StringDecoder.decode("") : emitente.getInscricaoEstadual());

            Element CNPJ = ret.createElement(StringDecoder.decode(
                        ""));
            CNPJ.setTextContent(emitente.getCnpj() + "");
            infCons.appendChild(CNPJ);

            Element dhCons = ret.createElement(StringDecoder.decode(
                        ""));
            // A new SimpleDateFormat is created on each call, so no formatter instance is shared
            // between threads; the time uses the JVM's default time zone.
            dhCons.setTextContent(new SimpleDateFormat(StringDecoder.decode(
                        "")).format(new Date()));
            infCons.appendChild(dhCons);

            docRetConsCad.appendChild(infCons);

            ret.appendChild(docRetConsCad);

            processarRetorno(ret, null, emitente);
        } catch (ParserConfigurationException e) {
            // A configuration failure only prints a stack trace, so no reply is processed for that
            // error and the caller is not told.
            e.printStackTrace();
        }
    }
}
