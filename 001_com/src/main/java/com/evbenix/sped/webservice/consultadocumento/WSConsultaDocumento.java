/*
 * Base for services that query the status of a single document on a remote SOAP web service and
 * turn the reply into a map of named values. A subclass supplies the request body template and the
 * tag name of the document key. sendData fills the template with version and environment type,
 * optionally checks it against the schema, and sends it through the inherited call with a header
 * built from version, module and state code. It then parses the reply and hands it to
 * extrairRetorno. The state code comes from setUf when one was set, otherwise from the emitter
 * data, and the overload given a null emitter parameter loads input-document settings and
 * delegates to the input variant.
 */
package com.evbenix.sped.webservice.consultadocumento;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLEntradaParser;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Subclasses fix the service and operation names, which extend the inherited namespace and SOAP
 * action.
 */
public abstract class WSConsultaDocumento extends WSUtils {

    // Shared by every query service and its subclasses, so parsing and formatting take its lock.
    protected static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") {
        @Override
        public synchronized Date parse(String source, ParsePosition pos) {
            return super.parse(source, pos);
        }

        @Override
        public synchronized StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
            return super.format(date, toAppendTo, pos);
        }
    };
    protected static final DateFormat DATE_FORMAT_yyyyMMdd = new SimpleDateFormat("yyyy-MM-dd");

    private static Logger LOGGER = Logger.getLogger(WSConsultaDocumento.class);

    private final String serviceName;
    private final String operationName;

	private final EnDocumentType documentType;
	private final Produto modulo;
	/**
	 * Optional state code override; while it is null, each request takes the code from the emitter
	 * or input emitter data instead.
	 */
	private Byte uf;

    public WSConsultaDocumento(final String url, final Emitente emitente, final EnDocumentType documentType, final Produto modulo, final String serviceName, final String operationName, final String moduleName) {
        super(url, emitente, moduleName);
        this.serviceName = serviceName;
        this.operationName = operationName;
		this.documentType = documentType;
		this.modulo = modulo;        
    }
    
    /**
     * Returns a String.format template whose first two placeholders receive the layout version and
     * environment type, except in the NFSe overload where the environment type is the only
     * argument.
     */
    protected abstract String getBody(final String nf);

    /**
     * Tag name of the element holding the document key; it is both read from the reply and used as
     * the key in the result map.
     */
    protected abstract String getChaveNode();

    @Override
    protected String getXmlNs() {
        return super.getXmlNs() + "" + serviceName;
    }

    @Override
    protected String getSoapAction() {
        return super.getSoapAction() + "" + serviceName + "/" + operationName;
    }

    /**
     * With a null parametro, the stored input document for nf is looked up to pick the product,
     * falling back to "NFe" when none exists. The matching input parameters are loaded by the
     * emitter's CNPJ, and the request goes to the input overload without schema validation.
     * Failures in that lookup are logged and rethrown unchecked.
     */
    public Map<String, Object> sendData(final ParametroEmitente parametro, final String nf) throws ServiceException, SAXException, IOException {
        try {
            if (parametro == null) {
                final DAOFactory<IDocumento> fac = AbstractDAOFactory.getFactory();

                final Emitente emitente = this.getEmitente();
                final DocumentoEntrada doc = fac.getDocumentoEntradaDAO().getDoc(nf, emitente);
                final String prod = (doc == null ? "NFe" : doc.getProduto());
                final ParametroEmitenteEntrada paramEntrada = fac.getParametroEmitenteEntradaDAO().getParametroByCNPJ(emitente.getCnpj(), prod);
                return this.sendData(paramEntrada, nf, false);
            }
        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }

        LOGGER.info("Iniciando solicitação de webservice " + serviceName);
		final String version = XMLParser.getDocumentVersion(this.documentType.getConsultaDocumento(), parametro);
		final String body = String.format(this.getBody(nf), version, parametro.getTipoAmbiente());
		StringBuffer error = new StringBuffer();
		// On schema failure the reasons collected in error are logged and null is returned without
		// calling the service.
		if (!XMLParser.parse(parametro, this.documentType.getConsultaDocumento(), new ByteArrayInputStream(body.getBytes()), error)) {
			LOGGER.error(error.toString());
			return null;
		}

        Byte uf = this.uf;
        if (uf == null) {
            uf = parametro.getEmitente().getUf();
        }

        final String ret = this.call(parametro.getEmitente(), CabecMsg.getCabecalho(version, getModuleName(), uf), body, this.getOperationName(), getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, nf);

        LOGGER.info("Retorno do webService " + serviceName + ": " + ret);

        // The reply is first read as bytes in the platform default charset; if that fails to
        // parse, it is parsed again from UTF-8 bytes, and a second failure propagates to the
        // caller.
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        Document document = null;
        try {
            document = XMLUtils.parse(bais);
        } catch (SAXParseException e) {
            LOGGER.debug(e.getMessage(), e);
            bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
            document = XMLUtils.parse(bais);
        }

        if (document != null) {
            return this.extrairRetorno(document);
        }

        return null;
    }

	public Map<String, Object> sendData(final ParametroEmitenteEntrada parametro, final String nf, final Boolean validarEstrutura) throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice " + this.getServiceName());

		final String version = XMLEntradaParser.getDocumentVersion(this.getDocumentType().getConsultaDocumento(), parametro);
		final String body = String.format(this.getBody(nf), version, parametro.getTipoAmbiente());
		StringBuffer error = new StringBuffer();

		// Validation runs only when validarEstrutura is true; the null-parametro path passes
		// false.
		if (validarEstrutura && !XMLEntradaParser.parse(parametro, this.getDocumentType().getConsultaDocumento(), new ByteArrayInputStream(body.getBytes()), error)) {
			LOGGER.error(error.toString());
			return null;
		}

        Byte uf = this.getUf();
        if (uf == null) {
            uf = parametro.getEmitenteParametroEntrada().getUf();
        }

        String ret = this.call(parametro.getEmitenteParametroEntrada(), CabecMsg.getCabecalho(version, this.getModuleName(), uf), body, this.getOperationName(), 
                this.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, nf);

        // A reply lacking an XML declaration gets an ISO-8859-1 one, so the parser reads its bytes
        // with that charset.
        if (ret != null && !ret.startsWith("<?xml")) {
            ret = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + ret;
        }

        LOGGER.info("Retorno do webService " + this.getServiceName() + ": " + ret);

        // A null reply yields null instead of a parse attempt.
        if (ret != null) {
            ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
            final Document document = XMLUtils.parse(bais);
            if (document != null) {
                return this.extrairRetorno(document);
            }
        }
        return null;
    }

    public Map<String, Object> sendData(final ParametroEmitente parametro, final String nf, final String operationName) throws ServiceException, SAXException, IOException {
        LOGGER.info("Iniciando solicitação de webservice NfseWSService ");
		// No version or SOAP header is used here; the NFSe module name and the given operation
		// name replace this instance's own.
		final String body = String.format(this.getBody(nf), parametro.getTipoAmbiente());

		final String ret = this.call(parametro.getEmitente(), null, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_PROTOCOLO, nf);

        LOGGER.info("Retorno do webService NfseWSService: " + ret);

        // The reply string becomes a DOM through the ISO-8859-1 helper; a null document ends in a
        // null result.
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        if (document != null) {
            return this.extrairRetorno(document);
        }
        return null;
    }

    /**
     * Builds the result map from the first element of each tag name. Tags absent from the reply
     * map to null, and the parsed document is kept under "document" for callers that need other
     * fields.
     */
    protected Map<String, Object> extrairRetorno(final Document document) throws SAXException {
        final Map<String, Object> result = new HashMap<>();
        
        result.put("cStat", this.getNodeText(document, "cStat"));
        result.put("xMotivo", this.getNodeText(document, "xMotivo"));
        result.put(this.getChaveNode(), this.getNodeText(document, this.getChaveNode()));
        result.put("verAplic", this.getNodeText(document, "verAplic"));
        result.put("tpAmb", this.getNodeText(document, "tpAmb"));
        result.put("document", document);

        final String dhRecbto = this.getNodeText(document, "dhRecbto");
        Date date = null;
        try {
            // Replacing each "T" turns an ISO-style timestamp into the "yyyy-MM-dd HH:mm:ss" form.
            // Text after the seconds, such as a zone offset, is left unparsed, so the time is read
            // in the default time zone. An unparsable value becomes an unchecked exception.
            date = (dhRecbto == null ? null : DATE_FORMAT.parse(dhRecbto.replaceAll("T", " ")));
        } catch (final ParseException e) {
            throw new RuntimeException(e);
        }

        result.put("dhRecbto", date);

        final String chaveDoc = this.getNodeText(document, this.getChaveNode());
        result.put(this.getChaveNode(), chaveDoc);
        
        final String nProtText = this.getNodeText(document, "nProt");
        result.put("nProt", nProtText);
        result.put("digVal", this.getNodeText(document, "digVal"));

        return result;
    }

    protected String getNodeText(final Document document, final String nodeName) {
        // Searches the whole tree by tag name, so the first match wins even when the same tag
        // appears in several nested elements.
        final Node cStatNode = document.getElementsByTagName(nodeName).item(0);
        if (cStatNode != null) {
            return cStatNode.getTextContent();
        }
        return null;
    }

    public String getServiceName() {
        return this.serviceName;
    }

	public EnDocumentType getDocumentType() {
		return documentType;
	}

	public Produto getModulo() {
		return modulo;
	}

    public String getOperationName() {
        return operationName;
    }

    public Byte getUf() {
        return uf;
    }

    public void setUf(Byte uf) {
        this.uf = uf;
    }

    public String getModuleName() {
		return this.modulo.getModuleName();
	}

    /**
     * Splits a fixed-width key into provider fields, but only when the active product is EDOC and
     * the key is not blank. Offsets 0-7, 7-21, 21-36, 36-51 and 51-56 hold municipality code,
     * CNPJ, municipal registration, RPS number and series. Null is returned otherwise, or when the
     * key is too short for campo, or when campo is none of these names.
     */
    public String getCampoChave(String chave, String campo) {
        HashMap<String, String> mapaCampos = null;
        if (chave != null && !chave.trim().isEmpty() && (Produto.getActiveProduct().equals(Produto.EDOC))) {
            mapaCampos = new HashMap<>();
            if (chave.length() >= 7) {
                // Numeric fields are parsed to drop leading zeros: "000000000000042" as RPS number
                // yields "42". Non-digits throw NumberFormatException, as does an RPS number above
                // the int range.
                mapaCampos.put("codMunPrestador", String.valueOf(Integer.parseInt(chave.substring(0, 7))));
            }
            if (chave.length() >= 21) {
                mapaCampos.put("cnpjPrestador", String.valueOf(Long.parseLong(chave.substring(7, 21))));
            }
            if (chave.length() >= 36) {
                mapaCampos.put("imPrestador", String.valueOf(Long.parseLong(chave.substring(21, 36))));
            }
            if (chave.length() >= 51) {
                mapaCampos.put("numeroRps", String.valueOf(Integer.parseInt(chave.substring(36, 51))));
            }
            if (chave.length() >= 56) {
                // The series stays text, with surrounding spaces trimmed.
                mapaCampos.put("serieRps", chave.substring(51, 56).trim());
            }            
        }
        
        if (mapaCampos != null && mapaCampos.get(campo) != null) return mapaCampos.get(campo);
        
        return null;
    }
}
