/*
 * Queries the municipal service for the status of one document, identified by its key. The request
 * body is built from the batch receipt stored for that key and the issuer's registration, then
 * sent through the inherited call under the operation "nfdSaida". The response is an envelope
 * whose root element's text is itself an XML document. That inner document is parsed and turned by
 * extrairRetorno into a result map. The map's cStat is "100" when a NOTA_FISCAL element exists and
 * "999" otherwise, and the protected lookup helpers can be overridden by subclasses.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.webservice.consultadocumento.WsConsultaDocumentoNFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeSilTecnologia extends WsConsultaDocumentoNFSe {

    private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeSilTecnologia.class);
    /**
     * Default situation used when the response has no SituacaoNf element, so a found note without
     * it counts as authorized.
     */
    private static final String AUTORIZADA = "Normal";
    /**
     * Compared ignoring case against SituacaoNf to choose the cancelled status.
     */
    private static final String CANCELADA = "Cancelada";
    private final Emitente emitente;

    public WsConsultaDocumentoNFSeSilTecnologia(String url, Emitente emitente) {
        super(url, emitente);
        this.emitente = emitente;
    }

    /**
     * Looks up the batch that holds the document key and puts its stored receipt XML, escaped,
     * next to the issuer's registration, which is read from getInscricaoEstadual. Escaping makes
     * the receipt travel as text instead of nested markup, so "<a>" becomes "&lt;a&gt;". The code
     * expects the batch to be found and its receipt to be present.
     */
    public String getBody(String chave) {
        Lote<?> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(chave);
        byte[] xmlRecibo = lote.getXmlRecibo();
        String recibo = new String(xmlRecibo);
        // o recibo vai escapado dentro do corpo da requisicao
        recibo = recibo.replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder stb = new StringBuilder();
        stb.append("<inscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</inscricaoMunicipal>");
        stb.append("<recibo>").append(recibo).append("</recibo>");
        LOGGER.debug(stb.toString());
        return stb.toString();
    }

    public Map<String, Object> sendData(ParametroEmitente parametro, String chave) throws ServiceException, SAXException,
            IOException {
        LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
        // The body is used as a format pattern, with the environment type as its argument.
        String body = String.format(getBody(chave), parametro.getTipoAmbiente());
        String ret = call(parametro.getEmitente(), null, body, "nfdSaida", Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret); 
        // The root's text content holds the real response as an XML string, so it replaces the raw
        // envelope before the second parse.
        ret = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService NfseWSService: " + ret);
        Document document = StringUtil.StringToXmlDocument(ret);

        // When the inner parse yields null, the caller gets null instead of a map.
        if (document != null) {
            return extrairRetorno(document);
        }
        return null;
    }

    /**
     * Extrai os dados do retorno da consulta (elemento NOTA_FISCAL).
     * 
     * @param document
     * @throws SAXException
     */
    public Map<String, Object> extrairRetorno(Document document) throws SAXException {
        // Keys shared by both branches are xmlRetorno, dadosExtendidos, cStat, xMotivo and
        // dhRecbto; the remaining keys depend on whether a note was found.
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            // The presence of NOTA_FISCAL anywhere under the root decides the success branch
            // below.
            Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//NOTA_FISCAL");
            Node elSituacao = XPathAPI.selectSingleNode(document, "*//SituacaoNf");
            String vlSituacao = elSituacao == null ? AUTORIZADA : elSituacao.getTextContent();

            String xml = compNFSe == null ? null : FilaScanner.extractElement(compNFSe, Charset.defaultCharset().name());
            String xmlDocumento  = FilaScanner.extractDocument(document, Charset.defaultCharset().name());
            // The declared encoding is rewritten in any letter case, and the bytes are then
            // encoded as ISO-8859-1, so the declaration matches the bytes that are parsed.
            xmlDocumento = xmlDocumento.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
            Document docRetorno = XMLUtils.parse(new ByteArrayInputStream(xmlDocumento.getBytes("ISO-8859-1")));

            // On the not-found path this stays a Document; the found path overwrites it with the
            // string form.
            result.put("xmlRetorno", docRetorno);

            if (compNFSe != null) {
                result.put("dadosExtendidos", xml.getBytes());
                result.put("cStat", "100");
                result.put("xMotivo", "NFSe emitida pela prefeitura");
                String dhRecbto = getNodeText(document, "DataEmissao");
                Date date = null;
                try {
                    // A "T" between date and time is replaced by a space before parsing. A parse
                    // failure is rethrown unchecked and then wrapped by the outer catch.
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
                Element codigoVerificacao = getCodigoVerificacaoElement(document);

                result.put("xmlRetorno", xmlDocumento);
                // Cancelled only when the situation text equals "Cancelada" ignoring case; any
                // other value, or a missing one, means authorized.
                result.put("statusDocumento", CANCELADA.equalsIgnoreCase(vlSituacao) ? DocumentoStatus.CANCELADO : DocumentoStatus.AUTORIZADA);
                // The validation code is reported as the receipt protocol, or null when the
                // element is absent.
                result.put("protocoloRecebimento", codigoVerificacao == null ? null : codigoVerificacao.getTextContent()); 
                result.put("dataHoraRecebimento", date);
                result.put("numeroNFSe", getNumeroNFSe(document));

                if (CANCELADA.equalsIgnoreCase(vlSituacao)) {
                    // The cancellation time reuses the emission date, because no separate
                    // cancellation date is read.
                    result.put("dataHoraCancelamento", date);
                }

            } else {
                // With no note, the whole response root becomes the extended data.
                result.put("dadosExtendidos", FilaScanner.extractElement(document.getDocumentElement()).getBytes());
                result.put("cStat", "999");

                String motivo = "Documento não pode ser consultado. ";

                Node mensagem =XPathAPI.selectSingleNode(document, "*//nfderro");
                // With an nfderro element the reason is the fixed prefix followed by its text;
                // without one it is the prefix followed by "NFSe não encontrada!".
                motivo = mensagem == null ? motivo + "NFSe não encontrada!" : motivo + mensagem.getTextContent();

                result.put("xMotivo", motivo);
                // The value of the key node is copied under that node's own name.
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));

                String dhRecbto = getNodeText(document, "DataEmissao");
                Date date = null;
                try {
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                } catch (ParseException e) {
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
            }
            return result;
        } catch (Exception e) {
            throw new SAXException(e);
        }
    }

    protected Element getCodigoVerificacaoElement(Document document) throws TransformerException {
        // "//" searches the whole document from its root, not only below the root element.
        return (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "//ChaveValidacao");
    }

    protected Long getNumeroNFSe(Document document) throws TransformerException {
        Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//NumeroNota");
        if (numeroNFSe != null) {
            // Non-numeric text throws NumberFormatException, which extrairRetorno wraps; a missing
            // element gives null.
            return Long.valueOf(numeroNFSe.getTextContent());
        }
        return null;
    }

}
