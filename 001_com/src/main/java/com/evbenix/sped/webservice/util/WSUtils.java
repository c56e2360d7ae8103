package com.evbenix.sped.webservice.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.status.MessageType;
import com.telnolia.fw.impl.service.ConfigCacheServiceImpl;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.log4j.Logger;

/**
 * Abstract Class que faz a comunicação com o WebService.
 * 
 * <p>
 * As subclasses repassam os parâmetros para configurar a chamada do
 * webservice, como endereço servidor e nome do módulo.
 * 
 */
public abstract class WSUtils {

    /**
     * Configuration key. A value of "TRUE", in any case, at municipality or system level keeps the
     * given URL unchanged.
     */
    private static final String USE_SIMPLE_URL = "USE_SIMPLE_URL";
    
	/**
	 * Nome da String para setar o Emitente.
	 */
	private static final String STR_EMITENTE = "emitente";

	/**
	 * URL do WebService.
	 */
	private final String url;

	/**
	 * Padrão Log4J.
	 */
	private static final Logger LOGGER = Logger.getLogger(WSUtils.class);

	/**
	 * Parser for the services' replies, shared by the subclasses: DocumentBuilder is not
	 * thread-safe, so callers synchronize on it. DOCTYPE and entity expansion are refused.
	 */
	protected static final DocumentBuilder BUILDER;

	static {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			BUILDER = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Caminho para base do WebService.
	 */
	public final String xmlNs;

	/**
	 * Ação do SOAP. Traz especificações do namespace.
	 */
	public final String soapAction;

	/**
	 * Emitente que será analisado e tratado.
	 */
	private final Emitente emitente;

	/**
	 * Construtor da classe utilizada apenas internamente.
	 * 
	 * @param url
	 * @param emitente
	 * @param moduleName
	 */
	protected WSUtils(String url, Emitente emitente, String moduleName) {
		this.emitente = emitente;

		// With no issuer the URL stays null and only an error is logged. The namespace and action
		// are still set below.
		if (emitente == null) {
			this.url = null;
			LOGGER.error("Não foi localizado o emitente!");
		} else {
            // The municipality setting is checked first. The system-wide setting is read only when
            // the municipality one is not TRUE.
            String simpleURLMunicipio = ConfigCacheServiceImpl.getInstance()
                    .getStringByType(ConfiguracaoType.MUNICIPIO, USE_SIMPLE_URL, emitente.getCodigoMunicipio());
            if (simpleURLMunicipio != null && "TRUE".equalsIgnoreCase(simpleURLMunicipio)) {
                this.url = url;
            } else {
                String simpleURL = ConfigCacheServiceImpl.getInstance()
                        .getStringByType(ConfiguracaoType.SISTEMA, USE_SIMPLE_URL);
                if (simpleURL != null && "TRUE".equalsIgnoreCase(simpleURL)) {
                    this.url = url;
                } else {
                    this.url = url.replaceFirst("https", STR_EMITENTE + emitente.getCodigo());
                }
            }
		}

		String lowerCase = moduleName.toLowerCase();
		xmlNs = "http://www.portalfiscal.inf.br/" + lowerCase + "/wsdl/";
		soapAction = "http://www.portalfiscal.inf.br/" + lowerCase + "/wsdl/";
	}

	/**
	 * Realiza o envio da requisição e obtém o retorno do WebService.
	 * 
	 * @param emitente
	 * @param head
	 * @param body
	 * @param operationName
	 * @param moduleName
	 * @param useSoapHeader
	 * @param messageType
     * @param messageId
	 * @return retorno do WebService
	 * @throws IOException
	 */
	protected String call(final Emitente emitente, final String head, final String body,
	        final String operationName, final String moduleName, final boolean useSoapHeader, MessageType messageType, String messageId)
			throws IOException {
		
	    // Context handed to CallFactory. It carries the issuer under "emitente" and the module
	    // under "modulo".
	    final Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put(STR_EMITENTE, emitente);
		contexto.put("modulo", moduleName);

		String retorno = CallFactory.getInstance(contexto).call(emitente,
		        head, body, operationName, moduleName, this.getXmlNs(),
		        this.getURL(), this.getSoapAction(), useSoapHeader, messageType, messageId);

		LOGGER.debug("Retorno da SEFAZ antes dos ajustes: " + retorno);
		
		//Retirando o utf-8 e alinhando de acordo com o retorno do WS
		retorno = retorno != null ? retorno.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1") : null;
		// Newlines become spaces and whitespace between tags is removed, e.g. "<a>\n  <b>" becomes
		// "<a><b>". A null response stays null through every step.
		retorno = retorno != null ? retorno.replaceAll("\n", " ") : null;
        retorno = retorno != null ? retorno.replaceAll(">[\\s]*<", "><") : null;

        LOGGER.debug("Retorno da SEFAZ apos ajustes: " + retorno);
		return retorno;
	}

	/**
	 * The same call without a message type or identifier, in the form the older services use.
	 */
	protected String call(final Emitente emitente, final String head, final String body,
	        final String operationName, final String moduleName, final boolean useSoapHeader) throws IOException {
		return call(emitente, head, body, operationName, moduleName, useSoapHeader, null, null);
	}

	/**
	 * Retorna o controlador principal do WebService.
	 * 
	 * @return xmlNs
	 */
	protected String getXmlNs() {
		return xmlNs;
	}

	/**
	 * Retorna a ação do SOAP.
	 * 
	 * @return soapAction
	 */
	protected String getSoapAction() {
		return soapAction;
	}

	/**
	 * Retorna a URL do WebService.
	 * 
	 * @return url
	 */
	protected String getURL() {
		return url;
	}

	/**
	 * Registry protocolo SSL
	 * 
	 * @param emitente
	 * @return protocol
	 * @throws CertificadoNotFoundException 
	 */
	public static Protocol registerProtocol(Emitente emitente)
	    throws CertificadoNotFoundException {
		// Defaults: commons SSL not used, and cipher and host name validation not disabled.
		return registerProtocol(emitente, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE);
	}
	
    public static Protocol registerProtocol(Emitente emitente, Boolean useCommonsSSL)
            throws CertificadoNotFoundException {
        return registerProtocol(emitente, useCommonsSSL, Boolean.FALSE, Boolean.FALSE);
    }

    public static Protocol registerProtocol(Emitente emitente, Boolean useCommonsSSL,
                                            Boolean disableCipherValidation,
                                            Boolean disableHostNameValidation)
            throws CertificadoNotFoundException {

        // The same scheme name the constructor writes into the URL. Any earlier registration for
        // this issuer is removed first, so the new socket factory replaces it.
        final String string = "emitente" + emitente.getCodigo();
        Protocol.unregisterProtocol(string);
            
        AnexoEmitente ae= null;
        try {
            ae = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO()
                    .getAnexoEmitenteByCodigo(emitente.getCodigo());
        } catch (SQLException sqlException) {
            LOGGER.error(sqlException.getMessage(), sqlException);
        }
        ProtocolSocketFactory protocolSocketFactory;
        // The environment type stays 0 when the issuer has no parameter and the "NFSe" input
        // parameter cannot be read. A database error is only logged.
        Integer tipoAmbiente = 0;
        if(emitente.getParametro() != null){
            tipoAmbiente = emitente.getParametro().getTipoAmbiente().getCode();
        }else{           
            ParametroEmitenteEntradaDAO parametroEmitenteEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
            try {
                ParametroEmitenteEntrada parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emitente.getCnpj(), "NFSe");
                tipoAmbiente = parametro.getTipoAmbiente();
            } catch (SQLException sqlException) {
                LOGGER.error("Não foi localizado o parâmetro do Emitente!",sqlException);
            }
        }
        
        // A missing attachment row or a null socket factory returns null and leaves the scheme
        // unregistered.
        if(ae == null) {
            protocolSocketFactory = null;
        }
        else{
            protocolSocketFactory = ae.getProtocolSocketFactory(tipoAmbiente, useCommonsSSL,
                    disableCipherValidation, disableHostNameValidation);
        }
        
        if(protocolSocketFactory != null) {
            // Bound to default port 443.
            Protocol protocol = new Protocol(string, protocolSocketFactory, 443);
            Protocol.registerProtocol(string, protocol);
            return protocol;
        }else{
            return null;
        }
       
    }       

	/**
	 * Retorna o Emitente que está sendo analisado.
	 * 
	 * @return emitente
	 */
	public static DocumentBuilder getBUILDER() {
		return BUILDER;
	}

	protected Emitente getEmitente() {
		return emitente;
	}
}
