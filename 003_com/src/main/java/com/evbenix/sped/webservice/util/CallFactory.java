/*
 * Keeps one process-wide default CallFactory that setInstance must fill; getInstance then asks
 * that default, through getInstanceByContext, for the implementation that fits a context map, and
 * subclasses do the actual call. When the class loads, a static block installs a JVM-wide URL
 * stream handler factory that serves MyURLStreamHandler, a subclass of the JDK https Handler, for
 * protocols starting with a decoded prefix. Helpers read the emitter's environment type and fill
 * Axis2 Options with proxy, authentication, connection-reuse and timeout settings taken from the
 * system parameters loaded through the DAO factory.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.net.URL;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

import sun.net.www.protocol.https.Handler;

import unnamed.StringDecoder;

public abstract class CallFactory {
	/**
	 * Null until setInstance runs, so calling getInstance before then throws NullPointerException.
	 */
	private static CallFactory instance;
	
	private static Logger logger = Logger.getLogger(CallFactory.class);
	protected abstract String call(Emitente emitente, String xmlData, String methodName, String responseMethod, String layout,String xmlns, String url, String action, boolean sendString) throws IOException; 
	
	protected CallFactory() {
	}
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		return WSUtils.registerProtocol(emitente);
		
	}
	
	/**
	 * Cria a implementação por contexto de manipulaçãocom o objeto CallFactory
	 * @param contexto Parâmetros para usar a implementação desejada
	 */
	protected abstract CallFactory getInstanceByContext(Map<? extends Object, ? extends Object> contexto);
	
	/**
	 * Retorna a implementação de CallFactory obtida a partir da instância padrão para o contexto informado.
	 */
	public static CallFactory getInstance(Map<? extends Object, ? extends Object> contexto) {
		// The object returned may differ from the stored default, because the default's
		// getInstanceByContext decides it for each context.
		return instance.getInstanceByContext(contexto);
	}
	public static void setInstance(CallFactory instance) {
		CallFactory.instance = instance;
	}
	static class MyURLStreamHandler extends Handler
	{
	}

	static{
		try {
			// The JVM accepts only one such factory; a later attempt throws an Error, and the
			// catch below absorbs it together with any other Throwable so that class
			// initialization still completes.
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				@Override
				public URLStreamHandler createURLStreamHandler(String protocol) {
					if (protocol.startsWith(StringDecoder.decode("")) ) return new MyURLStreamHandler();
	                // Returning null makes URL fall back to its built-in handler for every other
	                // protocol.
	                return null;
	            }
		          
		        }
		    );
		} catch (Throwable exc) {
		}
	}
	
	public int getTipoAmbienteEmitente(Emitente emitente) {
		return emitente.getParametro().getTipoAmbiente();
	}
	
	protected void configureProxySoap12(Options options) {
		// Uses the defaults of keeping the connection and a timeout value of 20 * 1000 = 20000.
		configureProxySoap12(options,true,20*1000);
	}
	protected void configureProxySoap12(Options options, boolean manterConexao, int tempoResposta) {
		ParametroSistemaDAO parametroSistemaDao = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
		ParametroSistema parametroSistema = null;
		try {
			// A database failure is rethrown unchecked, so a caller gets no Options changes at
			// all.
			parametroSistema = parametroSistemaDao.getParametroSistema();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		final String serverProxy = parametroSistema.getServer();
		// Proxy and authentication settings are applied only when a server is configured; with no
		// server, only the two timeout properties at the end are set.
		if (parametroSistema != null && serverProxy != null) {
			
			HttpTransportProperties.ProxyProperties proxyProperties = new HttpTransportProperties.ProxyProperties();
			Integer portProxy = parametroSistema.getPort();
			String userProxy = parametroSistema.getUser();
			String passProxy = parametroSistema.getPassword();
			String domainProxy = parametroSistema.getDomain();
			// A missing port becomes -1 for both the proxy properties and the authenticator.
			int port = portProxy == null ? -1 : portProxy.intValue();
						
			
			try{
				if(passProxy != null){
					// The stored password is run through Cripto.decode before use, and any failure
					// there is rethrown as RuntimeException.
					passProxy = Cripto.decode(passProxy);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			
			proxyProperties.setProxyName(serverProxy);
			proxyProperties.setProxyPort(port);
			proxyProperties.setUserName(userProxy);
			proxyProperties.setPassWord(passProxy);
			// A blank or whitespace-only domain is left off the proxy properties, although the
			// authenticator below still receives the raw value.
			if(domainProxy != null && !domainProxy.trim().isEmpty()){
				proxyProperties.setDomain(domainProxy);
			}
			
			HttpTransportProperties.Authenticator authenticator = new HttpTransportProperties.Authenticator();
			authenticator.setPassword(passProxy);
			authenticator.setUsername(userProxy);
			authenticator.setHost(serverProxy);
			authenticator.setPort(port);
			authenticator.setDomain(domainProxy);
			ArrayList authSchemes = new ArrayList(0);
			authSchemes.add(StringDecoder.decode(""));
			authenticator.setAuthSchemes(authSchemes);
			options.setProperty(StringDecoder.decode(""), proxyProperties);
			options.setProperty(StringDecoder.decode(""), authenticator);
			// The boolean is stored as the string "true" or "false", not as a Boolean object.
			options.setProperty(StringDecoder.decode(""), new Boolean(manterConexao).toString());
		}
		// The same timeout value goes under two property keys and is set whether or not a proxy
		// was configured.
		options.setProperty(StringDecoder.decode(""), tempoResposta);
		options.setProperty(StringDecoder.decode(""), tempoResposta);
	}
}
