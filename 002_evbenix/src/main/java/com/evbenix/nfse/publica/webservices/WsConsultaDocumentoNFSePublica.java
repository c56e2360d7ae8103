/*
 * Builds and signs a ConsultarNfseRpsEnvio request that looks up an NFS-e by its RPS
 * identification, sends it through the inherited call method and unpacks the reply for the
 * parent's extraction logic. getBody assembles the XML from the series, number and provider CNPJ
 * read from the key, plus the emitter's registration, then signs it with the signer chosen for the
 * emitter. sendData sends that body to the ConsultarNfsePorRps operation, unwraps the XML carried
 * as text in the reply's root and passes the parsed result to extrairRetorno. The two overrides
 * supply the parent's XPath lookups for CompNfse and NfseCancelamento.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSePublica extends WsConsultaDocumentoNFSe {

    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSePublica.class);
    /**
     * Kept as its own field so getBody and its anonymous provider can read the emitter given to
     * the constructor, the same one handed to the parent.
     */
    private final Emitente emitente;

    public WsConsultaDocumentoNFSePublica(String url, Emitente emitente) {
        super(url, emitente);
        this.emitente = emitente;
    }

    /**
     * Returns the signed request XML, or null when any step fails, because every exception,
     * including a rewrapped signing failure, is logged and swallowed by the outer catch.
     */
    public String getBody(String chave) {
        try {
            String serie = getSerie(chave);
            String numero = getNumero(chave);
            // The cnpjPrestador field of the key wins over the emitter's CNPJ; e.g. 1234567000195
            // has 13 digits, so one zero is prepended to give 01234567000195, while more than 14
            // digits makes substring throw and the catch below returns null.
            String cnpj = getCampoChave(chave, "cnpjPrestador") != null ? getCampoChave(chave, "cnpjPrestador") : Long.toString(emitente.getCnpj());
            // left-pad the CNPJ with zeros to 14 digits
            cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();

            Element elConsultarNfseRpsEnvio = doc.createElement("ConsultarNfseRpsEnvio");
            // The default namespace is written as an ordinary attribute; the elements themselves
            // are created without a namespace.
            elConsultarNfseRpsEnvio.setAttribute("xmlns", "http://www.publica.inf.br");
            doc.appendChild(elConsultarNfseRpsEnvio);

            Element elIdentificacaoRps = doc.createElement("IdentificacaoRps");
            elConsultarNfseRpsEnvio.appendChild(elIdentificacaoRps);

            Element elNumero = doc.createElement("Numero");
            elNumero.setTextContent(numero);
            elIdentificacaoRps.appendChild(elNumero);

            Element elSerie = doc.createElement("Serie");
            elSerie.setTextContent(serie);
            elIdentificacaoRps.appendChild(elSerie);

            Element elTipo = doc.createElement("Tipo");
            // Tipo is always 1 here; this class requests no other RPS type.
            elTipo.setTextContent("1");
            elIdentificacaoRps.appendChild(elTipo);

            Element elPrestador = doc.createElement("Prestador");
            // The Prestador id carries the RPS number, and Prestador's node name is one of the
            // names handed to the signer below.
            elPrestador.setAttribute("id", numero);
            elConsultarNfseRpsEnvio.appendChild(elPrestador);

            Element elCnpj = doc.createElement("Cnpj");
            elCnpj.setTextContent(cnpj);
            elPrestador.appendChild(elCnpj);

            Element elInscricaoMunicipal = doc.createElement("InscricaoMunicipal");
            // InscricaoMunicipal is filled from the emitter's inscricaoEstadual value.
            elInscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());
            elPrestador.appendChild(elInscricaoMunicipal);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Wraps the emitter field in the provider interface the signer expects.
            IEmitenteProvider provider = new IEmitenteProvider() {

                @Override
                public Emitente getEmitente() {
                    return WsConsultaDocumentoNFSePublica.this.emitente;
                }
            };

            DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
            try {
                // Replaces doc with the document the signer returns, so serialization below works
                // on the signed result; a SignatureException becomes a ParseException and ends in
                // the outer catch.
                doc = documentSignature.assinarDocumento(provider, doc, baos, elPrestador.getNodeName(), elConsultarNfseRpsEnvio.getNodeName());
            } catch (SignatureException e) {
                throw new ParseException(e);

            }
            String xml = FilaScanner.extractDocument(doc);
            logger.debug(xml);
            return xml;

        } catch (Exception e) {
            logger.error(e, e.getCause());
        }
        return null;
    }

    /**
     * Uses the signed body as a format pattern with the environment type as its argument, calls
     * ConsultarNfsePorRps under CONSULTA_PROTOCOLO with the key as identifier, then parses the
     * reply twice.
     */
    @Override
    public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice NfseWSService ");

        String body = String.format(getBody(chave), parametro.getTipoAmbiente());
        String ret = call(parametro.getEmitente(), null, body, "ConsultarNfsePorRps", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);

        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // The service returns its result XML as the text content of the root element, so that text
        // is taken and parsed again below.
        ret = doc.getDocumentElement().getTextContent();
        logger.info("Retorno do webService NfseWSService: " + ret);

        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // A null second parse yields null instead of calling extrairRetorno.
        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }

    /**
     * Takes the first CompNfse element at any depth of the reply; null when there is none.
     */
    @Override
    protected Element getCompNfseElement(Document document) throws TransformerException {
        Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "//CompNfse");
        return compNFSe;
    }

    /**
     * Finds NfseCancelamento below the root element and returns it serialized only when it has
     * child nodes; an absent or empty element gives null.
     */
    @Override
    protected String getXmlRetornoCancelamento(Document document) throws TransformerException {
        Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
        if (nfseCancelamento != null && nfseCancelamento.hasChildNodes()) {
                return FilaScanner.extractElement((Element) nfseCancelamento);

        }
        return null;
    }
}
