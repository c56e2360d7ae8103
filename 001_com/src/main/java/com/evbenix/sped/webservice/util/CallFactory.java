/*
 * Holds one process-wide CallFactory, chosen through setInstance, from which callers get a
 * context-specific factory whose call method sends a request for an emitente. Loading the class
 * also registers a security provider by class name and installs a JVM-wide URL handler so that
 * schemes beginning with "emitente" open as HTTPS. Subclasses implement getInstanceByContext and
 * call, and use the protected helpers to fill Axis2 Options with proxy, authentication and timeout
 * settings taken from the system parameters.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.status.MessageType;
import com.telnolia.commons.security.SecurityUtils;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.axis2.client.Options;
import org.apache.axis2.transport.http.HttpTransportProperties;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public abstract class CallFactory {

	private static Logger logger = Logger.getLogger(CallFactory.class);
	/**
	 * Set through setInstance; getInstance dereferences it, so setInstance must run before the
	 * first getInstance call or a NullPointerException follows.
	 */
	private static CallFactory instance;
	
	static {
		// URL.setURLStreamHandlerFactory may be set only once per JVM; an Exception thrown in this
		// block is only logged at debug level and does not stop class loading.
		try {
			SecurityUtils.addProvider("br.com.trueaccess.provider.netdfence.ND");
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				@Override
				public URLStreamHandler createURLStreamHandler(String protocol) {
					if (protocol.startsWith("emitente")) {
						return new MyURLStreamHandler();
					}
					// Returning null lets the JDK use its own handler for every other scheme, such
					// as http and https.
					return null;
				}
			});
		} catch (Exception ex) {
			logger.debug(ex.getMessage(), ex);
		}
	}
	
	/** HTTPS under the emitente's protocol name (the JDK's own https handler is not exported since Java 9). */
	static class MyURLStreamHandler extends URLStreamHandler {
		@Override
		protected URLConnection openConnection(URL u) throws IOException {
			return new URL("https", u.getHost(), u.getPort(), u.getFile()).openConnection();
		}

		@Override
		protected int getDefaultPort() {
			return 443;
		}
	}
	
	protected CallFactory() {
		
	}
	
	public static void setInstance(CallFactory callFactory) {
		instance = callFactory;
	}
	
	public static CallFactory getInstance(Map<? extends Object, ? extends Object> context) {
		return instance.getInstanceByContext(context);
	}
	
	protected abstract CallFactory getInstanceByContext(Map<? extends Object, ? extends Object> context);
	
	protected abstract String call(
			Emitente emitente,
			String endpoint, 
			String namespace, 
			String action, 
			String method, 
			String xmlOut, 
			String urlReferer, 
			String charset, 
			boolean compress, 
			MessageType messageType, 
			String wsuuid) 
		throws IOException;
	
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		return WSUtils.registerProtocol(emitente, Boolean.FALSE);
	}
	
	protected void configureProxySoap12(Options options) {
		configureProxySoap12(options, true, 20000);
	}
	
	/**
	 * Reads the system parameters on every call; a SQLException is rethrown unchecked.
	 */
	protected void configureProxySoap12(Options options, boolean chunked, int timeout) {
		ParametroSistemaDAO dao = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
		ParametroSistema param;
		try {
			param = dao.getParametroSistema();
		} catch (SQLException ex) {
			throw new RuntimeException(ex);
		}
		// Proxy settings are applied only when a parameter row with a server name exists;
		// otherwise only client reuse and the timeouts below are set.
		if (null != param && null != param.getServer()) {
			String host = param.getServer();
			HttpTransportProperties.ProxyProperties proxy = new HttpTransportProperties.ProxyProperties();
			Integer portInteger = param.getPort();
			String user = param.getUser();
			String pass = param.getPassword();
			String domain = param.getDomain();
			int port = null == portInteger ? -1 : portInteger;
			// The stored password is decoded before use, and a decode failure is rethrown
			// unchecked, which stops the configuration.
			if (null != pass) {
				try {
					pass = Cripto.decode(pass);
				} catch (Exception ex) {
					throw new RuntimeException(ex);
				}
			}
			proxy.setProxyName(host);
			proxy.setProxyPort(port);
			proxy.setUserName(user);
			proxy.setPassWord(pass);
			// A blank domain is left off the proxy properties, but the authenticator below
			// receives the domain as stored, even when null or blank.
			if (null != domain && !domain.trim().isEmpty()) {
				proxy.setDomain(domain);
			}
			HttpTransportProperties.Authenticator auth = new HttpTransportProperties.Authenticator();
			auth.setPassword(pass);
			auth.setUsername(user);
			auth.setHost(host);
			auth.setPort(port);
			auth.setDomain(domain);
			List<String> authPrefs = new ArrayList<String>(3);
			authPrefs.add("NTLM");
			authPrefs.add("Digest");
			authPrefs.add("Basic");
			auth.setAuthSchemes(authPrefs);
			options.setProperty("PROXY", proxy);
			options.setProperty("_NTLM_DIGEST_BASIC_AUTHENTICATION_", auth);
			options.setProperty("__CHUNKED__", Boolean.toString(chunked));
		}
		options.setProperty("REUSE_HTTP_CLIENT", "true");
		// The connect and socket read timeouts take the same value in milliseconds, 20000 through
		// the short overload.
		options.setProperty("CONNECTION_TIMEOUT", timeout);
		options.setProperty("SO_TIMEOUT", timeout);
	}

	public int getTipoAmbienteEmitente(Emitente emitente){
		return emitente.getParametro().getTipoAmbiente().getCode();
	}
	
}
