/*
 * Base for service clients that fixes a target URL, namespace and SOAP action once, in the
 * constructor. call puts the emitter and layout into a context map, gets the CallFactory
 * implementation for that context and sends with this object's URL, namespace and action. It then
 * runs three replaceAll passes over any non-null response. registerProtocol, which
 * CallFactory.registerProtocol delegates to, replaces the HttpClient Protocol named after the
 * emitter code with one backed by the emitter's SSL socket factory on port 443.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.Main;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.ssl.SSLProtocolSocketFactory;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public abstract class WSUtils {
	/**
	 * Null when the constructor gets neither the enabling property nor an emitter.
	 */
	private final String url;
	public final String xmlNs;
	public final String soapAction;
	
	
	
	private static final Logger logger = Logger.getLogger(WSUtils.class);
	
	protected String getURL() {
		return url;
	}

	protected String call(Emitente emitente, String xmlData, String methodName, String responseMethod, String layout,boolean sendString) throws IOException {
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put(StringDecoder.decode(""),emitente);
		contexto.put(StringDecoder.decode(""),layout);
		CallFactory callFactory = CallFactory.getInstance(contexto);
		
		String xml = callFactory.call(emitente, xmlData, methodName, responseMethod, layout, getXmlNs(), getURL(), getSoapAction(), sendString);
		logger.debug(StringDecoder.decode("")+xml);
		// A null response is returned unchanged; the first argument of each replaceAll is treated
		// as a regular expression.
		if(xml != null){
			xml = xml.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		if(xml != null){
			xml = xml.replaceAll("\n", StringDecoder.decode(""));
		}
		if(xml != null){
			xml = xml.replaceAll(StringDecoder.decode(""), StringDecoder.decode(""));
		}
		logger.debug(StringDecoder.decode("")+xml);
		return xml;
	}
	
	
	public static Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		final String protocolName = StringDecoder.decode("")+emitente.getCodigo();
		
		// Unregistering first ensures that a repeated call for the same emitter replaces the
		// earlier registration.
		Protocol.unregisterProtocol(protocolName);
		
		AnexoEmitente anexoEmitente = null;
		try {
			anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(emitente.getCodigo());
		} catch (SQLException e) {
			// A database failure is only printed and leaves anexoEmitente null, in which case
			// createSocketFactory below throws NullPointerException.
			e.printStackTrace();
		}
		// Stays 0 when the emitter has no parameters and the CNPJ lookup fails.
		Integer tipoAmbiente = 0;
		if(emitente.getParametro() != null){
			tipoAmbiente = emitente.getParametro().getTipoAmbiente();
		}else{
			ParametroEmitenteEntradaDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroEmitenteEntradaDAO();
			try {
				tipoAmbiente = parametroDAO.getParametroByCNPJ(emitente.getCnpj(), StringDecoder.decode("")).getTipoAmbiente();
			} catch (SQLException e) {
				logger.error(StringDecoder.decode(""));
			}
		}
		SSLProtocolSocketFactory sslProtocolSocketFactory = anexoEmitente.createSocketFactory(tipoAmbiente);
		if (sslProtocolSocketFactory != null) {
			Protocol sslProtocol = new Protocol(protocolName, sslProtocolSocketFactory, 443);
			Protocol.registerProtocol(protocolName,sslProtocol);
			return sslProtocol;
		}else{
			// When the attachment yields no socket factory, nothing is registered and callers
			// receive null.
			return null;
		}
		
	}
	
	protected WSUtils(String url, Emitente emitente,String layout) {
		final String urlSOEnabled = Main.getProperty(StringDecoder.decode(""));
		// When the property matches a decoded flag, ignoring case, the URL is kept as given;
		// otherwise, with an emitter, the first regex match is replaced by a decoded prefix
		// followed by the emitter code.
		if(urlSOEnabled != null && StringDecoder.decode("").equalsIgnoreCase(urlSOEnabled)){
			this.url = url;
		}else if(emitente != null){
			this.url = url.replaceFirst(StringDecoder.decode(""), StringDecoder.decode("")+emitente.getCodigo());
		}else{
			this.url = null;
			logger.error(StringDecoder.decode(""));
		}
		
		// layout must not be null; its lowercased form is embedded in both the namespace and the
		// SOAP action.
		final String moduleName = layout.toLowerCase();
		this.xmlNs = StringDecoder.decode("")+moduleName+StringDecoder.decode("");
		this.soapAction = StringDecoder.decode("")+moduleName+StringDecoder.decode("");
	}
	
	/**
	 * Retorna o namespace a ser utilizado na mensagem.
	 */
	protected String getXmlNs() {
		return xmlNs;
	}
	protected String getSoapAction() {
		return soapAction;
	}
	
}
