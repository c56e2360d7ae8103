/*
 * Abstract SOAP client that sends a document query, parses the XML reply and returns its fields in
 * a map. Each sendData overload fills the subclass's getBody template with document version and
 * environment and checks it against the schema. It builds the header with the UF from setUf or
 * else the emitter's, calls WSUtils.call, and parses the reply with one shared DocumentBuilder.
 * extrairRetorno then reads fields by tag, using getChaveNode for the key element. getCampoChave
 * separately splits a key string into fixed-width fields.
 */
package com.evbenix.sped.webservice.consultadocumento;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.parser.xml.XMLEntradaParser;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public abstract class WSConsultaDocumento extends WSUtils {

    private final Produto modulo;
    /**
     * Shared by every instance and subclass; extrairRetorno applies it to the response time after
     * a character replacement.
     */
    protected final static DateFormat DATE_FORMAT = new SimpleDateFormat(StringDecoder.decode(""));
    private final static DocumentBuilder documentBuilder;

    static {
        /* Configuracao do Document Builder */
        try {
            // Built once when the class loads; the builder refuses any DOCTYPE and does not expand
            // entity references, and a setup failure becomes a RuntimeException that stops class
            // initialization.
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            /* Bloqueia DOCTYPE e entidades externas nas respostas */
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            documentBuilderFactory.setExpandEntityReferences(false);
            documentBuilder = documentBuilderFactory.newDocumentBuilder();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private final String serviceName;

    private static Logger logger9 = Logger.getLogger(WSConsultaDocumento.class);

    private final EnDocumentType documentType;
    private final String operationName;
    /**
     * Optional UF for the request header; null makes each sendData use the emitter's UF.
     */
    private Byte uf;

    public String getOperationName() {
        return operationName;
    }

    public EnDocumentType getDocumentType() {
        return documentType;
    }

    private Integer toInteger(String value) {
        return value == null ? null : Integer.valueOf(Integer.parseInt(value));
    }

    @Override
    protected String getSoapAction() {
        return super.getSoapAction() + serviceName + StringDecoder.decode("") + operationName;
    }

    /**
     * Variant for incoming-document parameters: schema validation runs only when isTestMode is
     * true, and a failed check logs the errors and returns null without calling the service.
     * isTestMode is unboxed, so it must not be null.
     */
    public Map<String, Object> sendData(final ParametroEmitenteEntrada parametro,String xml, final Boolean isTestMode) throws ServiceException, SAXException, IOException {
        logger9.info(new StringBuilder(StringDecoder.decode("")).append(getServiceName()).toString());
        String versaoDocto              = XMLEntradaParser.getDocumentVersion(getDocumentType().getConsultaDocumento(), parametro);
        // getBody must return a format string taking the version first and the environment type
        // second; a template needing more than two arguments makes String.format throw.
        final String strXML             = String.format(getBody(xml), versaoDocto, parametro.getTipoAmbiente());
        final StringBuffer errors       = new StringBuffer();

        if (isTestMode && !XMLEntradaParser.parse(parametro, getDocumentType().getConsultaDocumento(), new ByteArrayInputStream(strXML.getBytes()), errors)) {
            logger9.error(errors.toString());
             
            return null;
        }
        
        Byte ufConsulta = getUf();
        
        if(ufConsulta == null ){
            ufConsulta = parametro.getEmitenteParametroEntrada().getUf();
        }
        
        String retorno                  = call(parametro.getEmitenteParametroEntrada(),
                                                CabecMsg.getCabecalho(versaoDocto, getModuleName(), ufConsulta),
                                                strXML,
                                                getOperationName(),
                                                getModuleName(), false);

        // A reply that does not already begin with the decoded prefix gets it prepended before
        // parsing; one that has it is left as is.
        if (retorno != null && !retorno.startsWith(StringDecoder.decode(""))) {
            retorno = StringDecoder.decode("") + retorno;
        }

        logger9.info(new StringBuilder(StringDecoder.decode("")).append(getServiceName()).append(StringDecoder.decode("")).append(retorno).toString());

        ByteArrayInputStream bais   = new ByteArrayInputStream(retorno.getBytes());
        Document document           = null;

        // DocumentBuilder is not thread-safe, so every parse locks the one shared instance; this
        // overload reaches it through getBUILDER and the other directly, but both lock the same
        // object.
        synchronized (getBUILDER()) {
            document = getBUILDER().parse(bais);
        }

        if (document != null) {
            return extrairRetorno(document);
        }

        return null;
    }

    public WSConsultaDocumento(final String url,
                               final Emitente emitente,
                               final EnDocumentType documentType,
                               final Produto modulo,
                               final String serviceName,
                               final String operationName,
                               final String moduleName) {

        super(url, emitente, moduleName);

        this.serviceName = serviceName;
        this.operationName = operationName;
        this.documentType = documentType;
        this.modulo = modulo;
    }

    /**
     * Returns the request body template for the given XML; it must accept the two format arguments
     * described at sendData.
     */
    protected abstract String getBody(String xml);

    public String getServiceName() {
        return serviceName;
    }

    public Byte getUf() {
        return uf;
    }

    /**
     * Collects the text of several response elements, each null when its tag is absent, plus the
     * Document itself and the response time parsed as a Date; an unparsable time throws
     * RuntimeException. The key element named by getChaveNode is stored under that same name.
     */
    protected Map<String, Object> extrairRetorno(final Document document) throws SAXException {
        Map<String, Object> retorno                     = new HashMap<>();
        retorno.put(StringDecoder.decode(""), getNodeText(document, StringDecoder.decode("")));
        retorno.put(StringDecoder.decode(""), getNodeText(document, StringDecoder.decode("")));
        retorno.put(getChaveNode(), getNodeText(document, getChaveNode()));
        retorno.put(StringDecoder.decode(""), getNodeText(document, StringDecoder.decode("")));
        retorno.put(StringDecoder.decode(""), getNodeText(document, StringDecoder.decode("")));
        retorno.put(StringDecoder.decode(""), document);
        String dhRetConsulta                            = getNodeText(document, StringDecoder.decode(""));
        Date dataHora                                   = null;
        
        try {
            dataHora = dhRetConsulta == null
                    ? null
                    : DATE_FORMAT.parse(dhRetConsulta.replaceAll(StringDecoder.decode(""), StringDecoder.decode("")));
            
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

        retorno.put(StringDecoder.decode(""), dataHora);
        String chave            = getNodeText(document, getChaveNode());

        retorno.put(getChaveNode(), chave);
        String textoRetorno     = getNodeText(document, StringDecoder.decode(""));
        retorno.put(StringDecoder.decode(""), textoRetorno);
        retorno.put(StringDecoder.decode(""), getNodeText(document, StringDecoder.decode("")));

        return retorno;
    }

    /**
     * Splits a key into fixed-width fields only when the active product is EDOC and the key is not
     * blank; otherwise, or when the asked field was not produced, it returns null. Offsets 0–7,
     * 7–21, 21–36 and 36–51 are parsed as numbers, so leading zeros drop, and 51–56 is kept as
     * trimmed text. A field is added only when the key reaches its end, so a 40-character key
     * yields the first three fields and nothing from 36 onward.
     */
    public String getCampoChave(String chave, String campo) {
        Map<String, String> map = null;

        if (chave != null && !chave.trim().isEmpty() && Produto.getActiveProduct().equals(Produto.EDOC)) {
            final Integer TAM_CODIGO_UF             = 7;
            final Integer TAM_CNPJ                  = 14;

            final Integer TAM_MODELO_SERIE          = 15;

            final Integer POSICAO_CODIGO_UF_INI     = 0;
            final Integer POSICAO_CNPJ_INI          = POSICAO_CODIGO_UF_INI + TAM_CODIGO_UF;
            final Integer POSICAO_NF_INI            = POSICAO_CNPJ_INI + TAM_CNPJ;

            final Integer TAM_NF                    = 15;

            final Integer POSICAO_MODELO_SERIE_INI  = POSICAO_NF_INI + TAM_NF;

            map = new HashMap<String, String>();

            if (chave.length() >= TAM_CODIGO_UF)
                map.put(StringDecoder.decode(""), String.valueOf(Integer.parseInt(chave.substring(POSICAO_CODIGO_UF_INI, (POSICAO_CODIGO_UF_INI + TAM_CODIGO_UF)))));

            if (chave.length() >= POSICAO_CNPJ_INI + TAM_CNPJ)
                map.put(StringDecoder.decode(""), String.valueOf(Long.parseLong(chave.substring(POSICAO_CNPJ_INI, POSICAO_CNPJ_INI + TAM_CNPJ))));

            if (chave.length() >= POSICAO_NF_INI + TAM_NF)
                map.put(StringDecoder.decode(""), String.valueOf(Long.parseLong(chave.substring(POSICAO_NF_INI, POSICAO_NF_INI + TAM_NF))));

            if (chave.length() >= POSICAO_MODELO_SERIE_INI + TAM_MODELO_SERIE)
                map.put(StringDecoder.decode(""), String.valueOf(Integer.parseInt(chave.substring(POSICAO_MODELO_SERIE_INI, POSICAO_MODELO_SERIE_INI + TAM_MODELO_SERIE))));

            // This last field stays text, so spaces are trimmed but leading zeros kept.
            if (chave.length() >= 56)
                map.put(StringDecoder.decode(""), chave.substring(51, 56).trim());
        }

        return map != null && map.get(campo) != null ? map.get(campo) : null;
    }

    /**
     * Exposes the shared builder; any caller parsing with it must synchronize on it as sendData
     * does.
     */
    public static DocumentBuilder getBUILDER() {
        return documentBuilder;
    }

    public Produto getModulo() {
        return modulo;
    }

    /**
     * Variant for emitter parameters: it always validates against the schema, returning null with
     * logged errors on failure, and adds no prefix to the reply before parsing.
     */
    public Map<String, Object> sendData(final ParametroEmitente parametro, String body) throws ServiceException, SAXException, IOException {
        logger9.info(StringDecoder.decode("") + this.serviceName);
        String documentVersion          = XMLParser.getDocumentVersion(this.documentType.getConsultaDocumento(), parametro);
        final String strXML             = String.format(getBody(body), documentVersion, parametro.getTipoAmbiente());
        final StringBuffer errors       = new StringBuffer();

        if (!XMLParser.parse(parametro, this.documentType.getConsultaDocumento(), new ByteArrayInputStream(strXML.getBytes()), errors)) {
            logger9.error(errors.toString());
             
            return null;
        }
        
        // Reads the field directly where the other overload uses getUf; both fall back to the
        // emitter's UF when no override is set.
        Byte ufConsulta = this.uf;
        
        if (ufConsulta == null) {
            ufConsulta = parametro.getEmitente().getUf();
        }
        
        String retorno = call(parametro.getEmitente(),
                                CabecMsg.getCabecalho(documentVersion, getModuleName(), ufConsulta),
                                strXML,
                                operationName,
                                getModuleName(),
                                false);

        logger9.info(StringDecoder.decode("") + this.serviceName + StringDecoder.decode("") + retorno);

        ByteArrayInputStream bais   = new ByteArrayInputStream(retorno.getBytes());
        Document document           = null;

        synchronized (documentBuilder) {
            document = documentBuilder.parse(bais);
        }

        if (document != null) {
            return extrairRetorno(document);
        }

        return null;
    }

    /**
     * Not synchronized; the new value affects the header of every later sendData call on this
     * instance.
     */
    public void setUf(Byte uf) {
        this.uf = uf;
    }

    /**
     * Taken from the product, so the moduleName given to the constructor is used only by WSUtils.
     */
    public String getModuleName() {
        return this.modulo.getModuleName();
    }

    @Override
    protected String getXmlNs() {
        return super.getXmlNs() + serviceName;
    }

    protected abstract String getChaveNode();

    /**
     * Returns the text of the first element with this tag, or null; NodeList.item returns null
     * past the end, so an empty list gives null instead of an exception.
     */
    protected String getNodeText(final Document document,final String node) {
        final Node n;

        if ((n = document.getElementsByTagName(node).item(0)) != null) {
            return n.getTextContent();
        }

        return null;
    }
}
