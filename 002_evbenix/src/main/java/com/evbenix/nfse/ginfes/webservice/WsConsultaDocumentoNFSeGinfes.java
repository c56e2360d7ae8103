/*
 * Queries the Ginfes NFS-e service for a single RPS and turns the reply into a status map.
 * sendData builds the ConsultarNfseRpsEnvio request through getBody and parses it into a DOM. It
 * then signs the root with the emitter's DocumentSignature, sends it under a fixed version-3
 * cabecalho and parses the reply with the shared builder. extrairRetorno reads that reply: a
 * CompNfse child marks an issued note (cStat 100, authorised or cancelled), and anything else
 * gives an error result with cStat 999. The small protected getters hold the XPath lookups, so a
 * subclass can change where each value is read.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeGinfes extends WSConsultaDocumento
{

    /**
     * Kept here as well as passed to the superclass, because getBody and the anonymous
     * IEmitenteProvider in sendData both read the emitter through this instance.
     */
    private final Emitente emitente;
    private static Logger logger = Logger.getLogger(WsConsultaDocumentoNFSeGinfes.class);

    /**
     * Uses the default Ginfes service name, always the ConsultarNfsePorRpsV3 operation, and the
     * active product's module name.
     */
    public WsConsultaDocumentoNFSeGinfes (String url, Emitente emitente)
    {
        super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "ServiceGinfesImplService", "ConsultarNfsePorRpsV3", Produto.getActiveProduct().getModuleName());
        this.emitente = emitente;
    }

    /**
     * Same as the two-argument constructor, except that a non-null serviceName replaces the
     * default service name.
     */
    public WsConsultaDocumentoNFSeGinfes (String url, Emitente emitente, String serviceName, String xmlNs)
    {
        super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, serviceName != null ? serviceName : "ServiceGinfesImplService", "ConsultarNfsePorRpsV3", Produto.getActiveProduct().getModuleName());
        this.emitente = emitente;
    }

    /**
     * Builds the unsigned request for one RPS. Each field is read from the key through
     * getCampoChave. When that gives null, the series falls back to characters 21 to 25 of the key
     * and the number to everything from character 26, but only when the key is longer than 25
     * characters; otherwise both are empty.
     */
    protected String getBody (String chave)
    {
        String serie = getCampoChave(chave, "serieRps") != null ? getCampoChave(chave, "serieRps") : (chave.length() > 25 ? chave.substring(21, 26) : "");
        // Strips leading zeros but always keeps at least one character, so "00012" becomes "12"
        // and "00000" becomes "0"; the number below is handled the same way.
        while (serie.length() > 1 && serie.charAt(0) == '0')
            serie = serie.substring(1);
        String numero = getCampoChave(chave, "numeroRps") != null ? getCampoChave(chave, "numeroRps") : (chave.length() > 25 ? chave.substring(26) : "");
        while (numero.length() > 1 && numero.charAt(0) == '0')
            numero = numero.substring(1);

        StringBuilder sb = new StringBuilder();
        // @formatter:off
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<ConsultarNfseRpsEnvio xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        sb.append(        " xmlns:tipos=\"http://www.ginfes.com.br/tipos_v03.xsd\"");
        sb.append(        " xmlns=\"http://www.ginfes.com.br/servico_consultar_nfse_rps_envio_v03.xsd\"");
        sb.append(        " xmlns:dsig=\"http://www.w3.org/2000/09/xmldsig#\">");
        sb.append("<IdentificacaoRps>");
        sb.append(              "<tipos:Numero>" + numero + "</tipos:Numero>");
        sb.append(              "<tipos:Serie>" + serie + "</tipos:Serie>");
        sb.append(              "<tipos:Tipo>1</tipos:Tipo>");
        sb.append(  "</IdentificacaoRps>");
        sb.append(  "<Prestador>");
        sb.append(        "<tipos:Cnpj>");
        // The CNPJ always comes from the emitter, never from the key.
        sb.append(                CNPJFormatter.formatCNPJ(getEmitente().getCnpj()));
        sb.append(        "</tipos:Cnpj>");
        sb.append(        "<tipos:InscricaoMunicipal>");
        // Municipality code and municipal registration prefer the key fields codMunPrestador and
        // imPrestador, and fall back to the emitter's municipality code and state registration. A
        // non-numeric codMunPrestador makes Integer.parseInt throw NumberFormatException.
        sb.append(                 Util.retornarInscricaoMunicipalFormatada(Integer.valueOf(getCampoChave(chave, "codMunPrestador") != null ? Integer.parseInt(getCampoChave(chave, "codMunPrestador")) : getEmitente().getCodigoMunicipio()), getCampoChave(chave, "imPrestador") != null ? getCampoChave(chave, "imPrestador") : getEmitente().getInscricaoEstadual()));
        sb.append(        "</tipos:InscricaoMunicipal>");
        sb.append(  "</Prestador>");
        sb.append("</ConsultarNfseRpsEnvio>");
        // @formatter:on

        return sb.toString();
    }

    @Override
    protected String getChaveNode ()
    {
        return "chNFe";
    }

    @Override
    public Map<String, Object> sendData (ParametroEmitente parametro, String chave) throws ServiceException, SAXException, IOException
    {
        logger.info("Iniciando solicitação de webservice " + getServiceName());
        String version = XMLParser.getDocumentVersion(getDocumentType().getConsultaDocumento(), parametro);
        String body = String.format(getBody(chave), version, parametro.getTipoAmbiente());

        String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Adapter that lets the signature code read this object's emitter.
        IEmitenteProvider provider = new IEmitenteProvider()
        {

            @Override
            public Emitente getEmitente ()
            {

                return emitente;
            }
        };
        Document loteDocument = null;
        try
        {
            loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes()));
        }
        catch (ParserConfigurationException e1)
        {
            logger.error(e1.getMessage());
        }
        DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
        try
        {
            // Signs the document root and writes the signed XML into baos. A SignatureException is
            // wrapped in SAXException to fit the declared throws clause.
            documentSignature.assinarRaiz(provider, loteDocument, baos);
        }
        catch (SignatureException e1)
        {
            throw new SAXException(e1);
        }
        // Decoded with the platform default charset, as are the reply bytes below.
        String xml = new String(baos.toByteArray());
        String ret = call(parametro.getEmitente(), head, xml, getOperationName(), getModulo().getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, chave);
        logger.info("Retorno do webService " + getServiceName() + ": " + ret);
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        Document document = null;
        // The builder from getBUILDER is shared, so parsing is serialized on it; DocumentBuilder
        // instances are not meant for concurrent use.
        synchronized (getBUILDER())
        {
            document = getBUILDER().parse(bais);
        }
        if (document != null)
        {
            return extrairRetorno(document);
        }
        return null;
    }

    @Override
    protected Map<String, Object> extrairRetorno (Document document) throws SAXException
    {
        Map<String, Object> result = new HashMap<String, Object>();
        try
        {
            // CompNfse is looked up only as a direct child of the root element, while the other
            // lookups search all descendants.
            Element compNFSe = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "CompNfse");
            String xml = null;
            if (compNFSe != null)
            {
                // Declares these prefixes on the element itself, so the fragment that
                // extractElement serializes on its own carries them.
                compNFSe.setAttribute("xmlns:ns3", "http://www.ginfes.com.br/servico_consultar_lote_rps_resposta_v03.xsd");
                compNFSe.setAttribute("xmlns:ns4", "http://www.ginfes.com.br/tipos_v03.xsd");
                compNFSe.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");
                xml = FilaScanner.extractElement(compNFSe);
            }
            else
                xml = FilaScanner.extractDocument(document);
            String xmlDocumento = FilaScanner.extractDocument(document);
            if (compNFSe == null)
                xml = FilaScanner.extractDocument(document);
            // The encoding label is rewritten to ISO-8859-1 and the bytes are produced in
            // ISO-8859-1, so the declaration matches the actual bytes in the parse below.
            xmlDocumento = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

            Document docRetorno = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xmlDocumento.getBytes("ISO-8859-1")));
            // xmlRetorno holds a DOM here. The authorised branch later replaces it with the
            // converted string, so the type of this value depends on the branch taken.
            result.put("xmlRetorno", docRetorno);

            xml = StringUtil.convert(xml);
            xml = xml.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
            if (compNFSe != null)
            {
                Element codigoVerificacao = getCodigoVerificacaoElement(document);
                result.put("dadosExtendidos", xml.getBytes("ISO-8859-1"));
                // Issued note: it is reported with cStat 100 and status AUTORIZADA, unless a
                // cancellation block is found further down.
                result.put("cStat", "100");
                result.put("xMotivo", "NFSe emitida pela prefeitura");
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));
                String dhRecbto = getDataEmissao(document);
                Date date = null;
                try
                {
                    // The T between date and time is replaced with a space before parsing with
                    // DATE_FORMAT. A missing DataEmissao gives a null date, not an error.
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                }
                catch (ParseException e)
                {
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
                // nProt and protocoloRecebimento both take the verification code, and both are
                // left out when it is missing.
                if (codigoVerificacao != null) result.put("nProt", codigoVerificacao.getTextContent());
                result.put("digVal", getNodeText(document, "digVal"));
                // Overwrites the DOM stored earlier with the converted string.
                result.put("xmlRetorno", xml);
                result.put("statusDocumento", DocumentoStatus.AUTORIZADA);
                if (codigoVerificacao != null) result.put("protocoloRecebimento", codigoVerificacao.getTextContent());
                result.put("dataHoraRecebimento", date);
                result.put("numeroNFSe", getNumeroNFSe(document));
                String numeroNFSeSubstituida = getNumeroNFSeSubstituida(document);
                if (numeroNFSeSubstituida != null)
                    result.put("numeroNFSeSubstituida", numeroNFSeSubstituida);
                String xmlRetornoCancelamento = getXmlRetornoCancelamento(document);
                result.put("xmlRetornoCancelamento", xmlRetornoCancelamento);
                // A NfseCancelamento block anywhere in the reply changes the status to CANCELADO.
                if (xmlRetornoCancelamento != null)
                    result.put("statusDocumento", DocumentoStatus.CANCELADO);
                result.put("dataHoraCancelamento", getDataHoraCancelamento(document));
            }
            else
            {
                result.put("dadosExtendidos", xml.getBytes("ISO-8859-1"));
                // No CompNfse, so this is an error result with cStat 999. The Correcao text, if
                // any, is appended to the message directly, with no separator.
                result.put("cStat", "999");
                String motivo = "Documento não pode ser consultado!";
                if (XPathAPI.selectSingleNode(document, "*//Correcao") != null)
                    motivo += XPathAPI.selectSingleNode(document, "*//Correcao").getTextContent();
                result.put("xMotivo", motivo);
                result.put(getChaveNode(), getNodeText(document, getChaveNode()));
                // In this branch the date and the verification code are read with getNodeText and
                // the prefixed ns4 names, not through the unprefixed XPath getters used for issued
                // notes.
                String dhRecbto = getNodeText(document, "ns4:DataEmissao");
                Date date = null;
                try
                {
                    date = dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " "));
                }
                catch (ParseException e)
                {
                    throw new RuntimeException(e);
                }
                result.put("dhRecbto", date);
                String nProtText = getNodeText(document, "ns4:CodigoVerificacao");
                result.put("nProt", nProtText);
                result.put("digVal", getNodeText(document, "digVal"));
            }

            return result;
        }
        catch (Exception e)
        {
            throw new SAXException(e);
        }
    }

    /**
     * Returns the text of the first NfseSubstituida element, or null when it is absent or empty.
     * XPath errors are logged and also give null.
     */
    private String getNumeroNFSeSubstituida (Document document)
    {
        String nfseSubstituida = null;
        try
        {
            Node elNroNFSeSubs = XPathAPI.selectSingleNode(document, "*//NfseSubstituida");
            if (elNroNFSeSubs != null && !StringUtils.isEmpty(elNroNFSeSubs.getTextContent()))
                nfseSubstituida = elNroNFSeSubs.getTextContent();
        }
        catch (TransformerException e)
        {
            logger.error("Erro ao recuperar elemento da nfse substituida para padrão Ginfes!", e);
        }
        return nfseSubstituida;
    }

    public Emitente getEmitente ()
    {
        return emitente;
    }

    /**
     * Returns the first CodigoVerificacao under the root in document order, or null.
     */
    protected Element getCodigoVerificacaoElement (Document document) throws TransformerException
    {
        return (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//CodigoVerificacao");
    }

    /**
     * Returns the text of the first DataEmissao anywhere under the root, or null when there is
     * none.
     */
    protected String getDataEmissao (Document document) throws TransformerException
    {
        Element dataEmissao = (Element) XPathAPI.selectSingleNode(document.getDocumentElement(), "*//DataEmissao");
        return dataEmissao != null ? dataEmissao.getTextContent() : null;
    }

    /**
     * Returns the text of the first InfNfse/Numero as a Long, or null when it is absent; a
     * non-numeric value throws NumberFormatException.
     */
    protected Long getNumeroNFSe (Document document) throws TransformerException
    {
        Node numeroNFSe = XPathAPI.selectSingleNode(document, "*//InfNfse/Numero");
        if (numeroNFSe != null)
            return Long.valueOf(numeroNFSe.getTextContent());
        return null;
    }

    /**
     * Serializes the whole NfseCancelamento element when present; its presence is what marks the
     * note as cancelled.
     */
    protected String getXmlRetornoCancelamento (Document document) throws TransformerException
    {
        Node nfseCancelamento = XPathAPI.selectSingleNode(document, "*//NfseCancelamento");
        if (nfseCancelamento != null)
            return FilaScanner.extractElement((Element) nfseCancelamento);
        return null;
    }

    /**
     * Parses the first DataHora element anywhere in the reply, with the T replaced by a space;
     * returns null when it is absent.
     */
    protected Date getDataHoraCancelamento (Document document) throws TransformerException, DOMException, ParseException
    {
        Node dataHoraCancelamento = XPathAPI.selectSingleNode(document, "*//DataHora");
        if (dataHoraCancelamento != null)
            return DATE_FORMAT.parse(dataHoraCancelamento.getTextContent().replaceAll("T", " "));
        return null;
    }

}
