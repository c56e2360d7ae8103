/*
 * Looks up an issued NFS-e by its RPS number at an Equiplano prefeitura and turns the answer into
 * a map of fields. getBody builds and signs the esConsultarNfsePorRpsEnvio request. sendData sends
 * it, takes the text payload of the response root and parses it. extrairRetorno then reads the
 * parsed Document through small XPath helpers. Without an nfse element the map holds only
 * xmlRetorno; with one it carries the authorisation fields, and the status switches to CANCELADO
 * when a cancellation reply is found.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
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

/**
 * Classe responsável pelo envio e retorno de dados do web service para consultar documentos baseado no padrão
 * Equiplano.
 *
 */
public class WsConsultaDocumentoNFSeEquiplano extends WsConsultaDocumentoNFSe {

    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeEquiplano.class);

    /** Emitente **/
    private final Emitente emitente;

    /**
     * Construtor padrão.
     *
     * @param url
     *            URL do web service
     * @param emitente
     *            Dados do emitente
     */
    public WsConsultaDocumentoNFSeEquiplano(final String url, final Emitente emitente) {
        super(url, emitente);
        // Kept so getBody can fill in the prestador data and sign as this emitente.
        this.emitente = emitente;
    }

    /**
     * Criação do BODY específico da Equiplano
     *
     * @param chave
     *            - Chave do documento
     * @return - Body (XML)
     */
    public String getBody(final String chave) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<es:esConsultarNfsePorRpsEnvio xmlns:es=\"http://www.equiplano.com.br/esnfs\">");
        sb.append("<rps>");
        // The RPS number comes from the key through the inherited getNumero; the issuer number is
        // always sent as 1.
        sb.append("<nrRps>").append(getNumero(chave)).append("</nrRps>");
        sb.append("<nrEmissorRps>1</nrEmissorRps>");
        sb.append("</rps>");
        sb.append("<prestador>");
        sb.append("<nrInscricaoMunicipal>").append(getInscricaoMunicipal(emitente)).append("</nrInscricaoMunicipal>");
        sb.append("<cnpj>").append(getCNPJ(emitente)).append("</cnpj>");
        // The idEntidade is chosen from the emitente's municipality code, passed as text.
        sb.append("<idEntidade>").append(EquiplanoUtils.getIdEntidade(String.valueOf(emitente.getCodigoMunicipio())))
                .append("</idEntidade>");
        sb.append("</prestador>");
        sb.append("</es:esConsultarNfsePorRpsEnvio>");

        final IEmitenteProvider provider = new IEmitenteProvider() {

            @Override
            public Emitente getEmitente() {
                return emitente;
            }
        };
        String xml = sb.toString();
        final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider
                .getEmitente());
        try {
            // Signs the root element. If signing fails the error is logged and the unsigned XML is
            // returned and sent instead.
            xml = new String(documentSignature.assinarNohRaiz(provider, FilaScanner.createDocument(xml)));
        } catch (final Exception e) {
            logger.error("Erro ao assinar documehnto de ConsultarNfsePorRps Equiplano", e);
        }
        logger.debug(xml);
        return xml;
    }

    /**
     * Envia arquivo do documento para a prefeitura.
     * 
     * @param parametro
     *            Dados do Emitente.
     * @param chave
     *            Chave do documento.
     * @return Retorno dos eventos executados na prefeitura em forma de Map, onde as chaves são os nomes dos campos,
     *         ex.: cStat, xMotivo, numeroNFSe, etc.
     * @throws ServiceException
     * @throws SAXException
     * @throws IOException
     */
    public Map<String, Object> sendData(final ParametroEmitente parametro, final String chave) throws ServiceException,
            SAXException, IOException {
        logger.info("Iniciando solicitação de webservice ConsultarNfsePorRps Equiplano");
        // Sent without a header under the operation esConsultarNfsePorRps, with the key labelling
        // the CONSULTA_PROTOCOLO message.
        String ret = call(parametro.getEmitente(), null, getBody(chave), "esConsultarNfsePorRps", getModuleName(),
                false, MessageType.CONSULTA_PROTOCOLO, chave);

        // retorna XML ISO_8859_1
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // The response root's text content holds the actual reply XML, which is parsed again
        // below.
        ret = doc.getDocumentElement().getTextContent();

        logger.info("Retorno do webService ConsultarNfsePorRps Equiplano: " + ret);
        // The payload is encoded with the platform default charset before parsing.
        final ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());

        doc = null;
        // BUILDER is shared, and a DocumentBuilder is not safe for concurrent use, so access to it
        // is serialized.
        synchronized (BUILDER) {
            doc = BUILDER.parse(bais);
        }
        if (doc != null) {
            return extrairRetorno(doc);
        }
        return null;
    }

    /**
     * Obtém o CNPJ do emitente
     *
     * @param emitente
     *            - Emitente
     * @return - CNPJ
     */
    private String getCNPJ(final Emitente emitente) {
        return CNPJFormatter.formatCNPJ(emitente.getCnpj());
    }

    /**
     * Any failure inside, such as a date DATE_FORMAT rejects or a non-numeric nrNfse, comes out
     * wrapped in a SAXException.
     */
    public Map<String, Object> extrairRetorno(final Document document) throws SAXException {
        final Map<String, Object> result = new HashMap<String, Object>();

        try {

            // Whether an nfse element exists anywhere decides if the authorisation fields are
            // filled.
            final Node nfse = XPathAPI.selectSingleNode(document, "//nfse");
            // PEGA A STRING COM O XML ORIGINAL
            String xmlDocumento = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
            // Replaces every occurrence of UTF-8, in any letter case, with ISO-8859-1 in the
            // serialized text before parsing it again.
            xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
            final Document docRetorno = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xmlDocumento.getBytes()));

            // PEGA A STRING COM O XML ORIGINAL setando no objeto de retorno
            result.put("xmlRetorno", docRetorno);
            // Without nfse, xmlRetorno holds a Document. With it, xmlRetorno is overwritten below
            // by the serialized String, so readers of the map must handle both types.
            if (nfse != null) {

                // Montará resultado para documento do tipo NFSe
                result.put("dadosExtendidos", xmlDocumento.getBytes());
                result.put("cStat", "100");
                result.put("xMotivo", "NFSe emitida pela prefeitura");
                // The field name comes from the inherited getChaveNode and serves both as the map
                // key and as the node to read.
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));

                final String dhRecbto = getDataEmissao(document);
                Date date = null;
                try {
                    // The T between date and time is replaced by a space before DATE_FORMAT parses
                    // the value; an absent date stays null.
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                } catch (final ParseException e) {
                    // Rethrown unchecked, then wrapped in a SAXException by the outer catch.
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
                result.put("nProt", getCodigoVerificacaoElement(document) != null
                        ? getCodigoVerificacaoElement(document).getTextContent() : null);
                result.put("digVal", getNodeText(document, "digVal"));

                final Element codigoVerificacao = getCodigoVerificacaoElement(document);
                // Replaces the Document stored under xmlRetorno with the serialized String.
                result.put("xmlRetorno", xmlDocumento);

                // setando status
                result.put("statusDocumento", DocumentoStatus.AUTORIZADA);

                // Without cdAutenticacao the receipt protocol is stored as null, while the date is
                // still recorded.
                if (codigoVerificacao != null) {

                    result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
                    result.put("dataHoraRecebimento", date);

                } else {

                    result.put("protocoloRecebimento", null);
                    result.put("dataHoraRecebimento", date);

                }

                // Preenche os dados referentes ao evento de cancelamento
                result.put("numeroNFSe", getNumeroNFSe(document));

                String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
                result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);

                // A non-null cancellation reply replaces the AUTORIZADA status set above with
                // CANCELADO.
                if(xmlRetornoCancelamento != null){
                    result.put("statusDocumento", DocumentoStatus.CANCELADO);
                }
                result.put("dataHoraCancelamento", this.getDataHoraCancelamento(document));

            }

        } catch (final Exception e) {
            throw new SAXException(e);
        }

        return result;
    }

    protected String getDataEmissao(final Document document) throws TransformerException {
        // The leading * limits the search to descendants of the root element. Returns the raw
        // text, or null when the tag is absent.
        final Element dataEmissao = (Element) XPathAPI.selectSingleNode(document, "*//dtEmissaoNfs");

        return dataEmissao != null ? dataEmissao.getTextContent() : null;
    }

    protected Element getCodigoVerificacaoElement(final Document document) throws TransformerException {
        final Element codigoVerificacao = (Element) XPathAPI.selectSingleNode(document, "*//cdAutenticacao");

        return codigoVerificacao;
    }

    /**
     * Returns the nrNfse text as a Long, or null when the tag is absent. Non-numeric text throws
     * NumberFormatException.
     */
    protected Long getNumeroNFSe(final Document document) throws TransformerException {
        final Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//nrNfse");
        if (numeroNFSe != null) {
            return Long.valueOf(numeroNFSe.getTextContent());
        }
        return null;

    }
}
