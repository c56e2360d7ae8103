/*
 * Base for SOAP clients of the fiscal web services. The constructor fixes the endpoint URL, XML
 * namespace and SOAP action, and call sends requests through a caller that CallFactory chooses,
 * then normalises the reply text. The static registerProtocol methods register a
 * commons-httpclient Protocol named "emitente" plus the emitente's code, built from its
 * attachment's socket factory on port 443. Unless USE_SIMPLE_URL is TRUE, the constructor rewrites
 * the URL scheme to that same name, so calls are routed through the protocol registered for that
 * emitente.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.log4j.Logger;

public abstract class WSUtils {
	
	private final String url;
	private static final Logger LOGGER = Logger.getLogger(WSUtils.class);
	public final String xmlNs;
	public final String soapAction;
	private final Emitente emitente;

	protected WSUtils(String url, Emitente emitente, String moduleName) {

		this.emitente = emitente;

		/* Com 'USE_SIMPLE_URL' ativo a URL é usada como recebida, sem o
		 * protocolo registrado por emitente.
		 */
		String simpleURL = ConfigCache.INSTANCE.getString("USE_SIMPLE_URL");
		if (simpleURL != null && "TRUE".equalsIgnoreCase(simpleURL)) {
			this.url = url;
		} else {
			if (emitente != null) {
				this.url = url.replaceFirst("https", "emitente" + emitente.getCodigo());
			} else {
				// With no emitente the URL stays null, and getURL then returns null to every call.
				this.url = null;
				LOGGER.error("Não foi localizado o emitente!");
			}	
		}
		
		String lowerCase = moduleName.toLowerCase();
		// The namespace and the SOAP action are the same string: the portal base, then the
		// lowercased module name, then "/wsdl/".
		this.xmlNs = "http://www.portalfiscal.inf.br/" + lowerCase + "/wsdl/";
		this.soapAction = "http://www.portalfiscal.inf.br/" + lowerCase + "/wsdl/";
	}

	protected String call(final Emitente emitente,
			final String head, final String body,
			final String operationName, final String moduleName,
			final boolean useSoapHeader, final MessageType messageType,
			final String messageId) throws IOException {
		
		// The caller is chosen from this emitente and module name; the emitente argument here may
		// differ from the one given to the constructor.
		Map<String, Object> contexto = new HashMap<>();
		contexto.put("emitente", emitente);
		contexto.put("modulo", moduleName);
		String retorno = CallFactory.getInstance(contexto).call(
				emitente, head, body, operationName, moduleName, getXmlNs(),
				getURL(), getSoapAction(), useSoapHeader, messageType, messageId);
		LOGGER.debug("Retorno da SEFAZ antes dos ajustes: " + retorno);

		// Ajustando padrão de Encoding
		retorno = retorno != null ? retorno.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1") : null;

		// Removendo todos os "break lines" existentes
		retorno = retorno != null ? retorno.replaceAll("\n", " ") : null;

		// Removendo espaços em branco entre tags
		retorno = retorno != null ? retorno.replaceAll(">[\\s]*<", "><") : null;
		
		LOGGER.debug("Retorno da SEFAZ apos ajustes: " + retorno);
		return retorno;
	}

	protected String getXmlNs() {
		return this.xmlNs;
	}

	protected String getSoapAction() {
		return this.soapAction;
	}
	
	protected String getURL() {
		return this.url;
	}
	
	public static Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		// Both shorter overloads set every omitted flag to FALSE.
		return WSUtils.registerProtocol(emitente, Boolean.FALSE, Boolean.FALSE, Boolean.FALSE);
	}

	public static Protocol registerProtocol(Emitente emitente, Boolean useCommonsSSL) throws CertificadoNotFoundException {
		return WSUtils.registerProtocol(emitente, useCommonsSSL, Boolean.FALSE, Boolean.FALSE);
	}	
	
	public static Protocol registerProtocol(Emitente emitente, Boolean useCommonsSSL,
			Boolean disableCipherValidation,Boolean disableHostNameValidation) throws CertificadoNotFoundException {
		String protocolName = "emitente" + emitente.getCodigo();
		// Dropping any earlier registration under the same name means each call rebuilds the
		// protocol from the current data.
		Protocol.unregisterProtocol(protocolName);
		AnexoEmitente anexoEmitente = null;
		try {
			anexoEmitente = AbstractDAOFactory.getFactory()
					.getAnexoEmitenteDAO()
					.getAnexoEmitenteByCodigo(emitente.getCodigo());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The environment code stays 0 if the emitente has no parameter and the lookup by CNPJ for
		// "NFSe" throws SQLException.
		Integer tipoAmbiente = 0;

		if(emitente.getParametro() != null) {
			tipoAmbiente = emitente.getParametro().getTipoAmbiente().getCode();
		} else {
			ParametroEmitenteEntradaDAO parametroEmitenteEntradaDao = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
			try {
				ParametroEmitenteEntrada parametro = parametroEmitenteEntradaDao.getParametroByCNPJ(emitente.getCnpj(), "NFSe");
				tipoAmbiente = parametro.getTipoAmbiente();
			} catch (SQLException e) {
				LOGGER.error("Não foi localizado o parâmetro do Emitente!");
			}
		}

		ProtocolSocketFactory protocolSocketFactory = anexoEmitente
				.getProtocolSocketFactory(tipoAmbiente, useCommonsSSL, disableCipherValidation, disableHostNameValidation);
		// A null socket factory registers nothing and returns null.
		if (protocolSocketFactory != null) {
			Protocol protocol = new Protocol(protocolName,
					protocolSocketFactory, 443);
			Protocol.registerProtocol(protocolName, protocol);
			return protocol;
		}
		return null;
	}
	
	protected Emitente getEmitente() {
		return emitente;
	}
}
