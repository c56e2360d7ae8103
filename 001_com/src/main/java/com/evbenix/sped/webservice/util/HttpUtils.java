/*
 * Prepares commons-httpclient clients for web-service calls and manages the certificates behind
 * their HTTPS connections. configureHttpClient puts every client on one shared connection manager,
 * builds an HTTPS protocol whose trust material comes from the CACertsManager trust store file
 * through the cached getTrustMaterial, and adds proxy credentials when given. The remaining
 * helpers support trust-store upkeep: isURLUnregistered walks an exception's cause chain looking
 * for certificate-path failures, registraUrl hands a URL's host and port to the trust store
 * installer, and getHostCertificates reads a server's certificate chain.
 */
package com.evbenix.sped.webservice.util;

import com.telnolia.commons.security.CACertsManager;
import com.telnolia.integrator.ssl.HttpClientTrustStoreInstaller;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.ssl.HostnameVerifier;
import org.apache.commons.ssl.HttpSecureProtocol;
import org.apache.commons.ssl.TrustMaterial;
import org.apache.log4j.Logger;

/**
 * Esta classe contêm utilitários para realizar comunicacação HTTP, entre eles preparar o
 * certificado para comunicação SSL
 */
public class HttpUtils {
	
	private static final Logger LOGGER = Logger.getLogger(HttpUtils.class);
	private static final String HTTPS = "https";
	public final static int DEFAULT_TIMEOUT = 60000;
	/**
	 * Cached trust material and the modification time of the trust store file it was loaded from;
	 * both are read and written only inside the synchronized getTrustMaterial.
	 */
	private static TrustMaterial trustMaterial;
	private static long timeStampOld;
	/**
	 * Shared by every client passed to configureHttpClient, so its timeouts and pooled connections
	 * are common to all of them.
	 */
	private static MultiThreadedHttpConnectionManager conManager = new MultiThreadedHttpConnectionManager();

	static {
		// org.apache.commons.ssl loads trust stores with the default key store type: JKS up to
		// Java 8; later JDKs default to PKCS12, which it cannot read.
		Security.setProperty("keystore.type", "jks");
	}
	
	
	private HttpUtils(){
	    try {
	        // Define o cacerts base como truststore confiável
            CACertsManager.getInstance().defineTrustedCacerts(CACertsManager.getInstance().getBaseCACertsFile().getCanonicalPath());
	    } catch (IOException ex) {
            LOGGER.error(ex.getMessage(), ex);
        }
    }
	
	public static void configureHttpClient( HttpClient client, String url, NFSECredentials nfseProxyCredentials ) throws Exception {
		
		URL verifyUrl = new URL(url);
		
		client.setHttpConnectionManager(conManager);
		
		// Timeouts are filled in only while unset (0 or less), so a value already on the shared
		// manager is kept; a fresh manager gets 60000 ms for both.
		if(client.getHttpConnectionManager().getParams().getConnectionTimeout() <= 0){
			client.getHttpConnectionManager().getParams().setConnectionTimeout(DEFAULT_TIMEOUT);
		}
		if(client.getHttpConnectionManager().getParams().getSoTimeout() <= 0){
			client.getHttpConnectionManager().getParams().setSoTimeout(DEFAULT_TIMEOUT);
		}
		HostConfiguration hConf = new HostConfiguration();
		
		
		String protocol = verifyUrl.getProtocol();
		protocol = StringUtils.defaultIfBlank(protocol, "");
        if (protocol.equalsIgnoreCase(HTTPS)) {
            HttpSecureProtocol secProt = new HttpSecureProtocol();

            // verifica o host do certificado do servidor
            secProt.setHostnameVerifier(HostnameVerifier.DEFAULT);
            secProt.setSoTimeout(DEFAULT_TIMEOUT);

            // Configura propriedades de segurança
            secProt.setCheckCRL(Boolean.valueOf(System.getProperty("security.ssl.checkCrl", "true")));
            secProt.setCheckExpiry(Boolean.valueOf(System.getProperty("security.ssl.checkExpiry", "true")));
            secProt.setCheckHostname(Boolean.valueOf(System.getProperty("security.ssl.checkHostName", "true")));
            
            // A list such as TLSv1.2,TLSv1.3 yields two protocol names; entries are not trimmed,
            // so a space after a comma stays part of the next name.
            String protocolsProp = System.getProperty("https.protocols");
            if (StringUtils.isNotBlank(protocolsProp)) {
                String[] protocols = StringUtils.split(protocolsProp, ',');
                secProt.setEnabledProtocols(protocols);
            }
            
            // Força o uso do TrustStore gerenciado pelo CACertsManager
            secProt.setTrustMaterial(getTrustMaterial());
            
            int sslPort = verifyUrl.getPort() == -1 ? 443 : verifyUrl.getPort();
            Protocol trustHttps = new Protocol(verifyUrl.getProtocol(), secProt, sslPort);
            // Also registers this secure protocol as the JVM-wide https default on port 443, so
            // later commons-httpclient connections that look up https by name use the same trust
            // material.
            Protocol.registerProtocol(HTTPS, new Protocol(HTTPS, secProt, 443));

            // Set the host configuration
            hConf.setHost(verifyUrl.getHost(), sslPort, trustHttps);
        } else {
            hConf.setHost(url);
        }
		
		// Proxy settings are applied only when credentials are given; configureProxy additionally
		// skips a blank proxy host.
		if (nfseProxyCredentials != null)
			configureProxy(client, hConf, nfseProxyCredentials);
		
		client.setHostConfiguration(hConf);
	}
	

	/**
	 * Este método recupera a lista de certificados digitais de um servidor
	 * @param host A URL do servidor
	 */
	public static Certificate[] retrieveHostCertificates(String host) throws IOException{
		return getHostCertificates(host);
	}

	/**
	 * Este método retorna todos os certificados do servidor. Ele tenta confiarem todos sem 
	 * necessariamente tentar checar a cadeia de autoridades do certificado digital
	 * 
	 * @param host O host do servidor cujos certificados queremos recuperar
	 * @return Uma lista de certificados digitais
	 * @throws IOException Caso ocorra alguma falha no processo
	 */
	private static Certificate[] getHostCertificates(String host) throws IOException{
		
		//Abre a conexão
		URL url = new URL(host);
		HttpsURLConnection connection = (HttpsURLConnection)url.openConnection();
		configureAllTrustCerts(connection);

		Certificate[] result = null;
		// getInputStream connects and completes the handshake; getServerCertificates may only be
		// called on a connected connection.
		if ( connection.getInputStream() != null )
			result = connection.getServerCertificates();
		
		return result;
	}
	
	
	private static void configureAllTrustCerts(HttpsURLConnection connection) {
		SSLContext sslContext;
		try {
			sslContext = SSLContext.getInstance("SSL");
			sslContext.init(null, getAllTrustedCertsManager(), new SecureRandom());

			connection.setSSLSocketFactory(sslContext.getSocketFactory());
			connection.setHostnameVerifier(getAllValidHostsVerifier());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	private static TrustManager[] getAllTrustedCertsManager() {
		return new TrustManager[] { new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
				return null;
			}
			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}
			public void checkServerTrusted(X509Certificate[] certs, String authType) {
			}
		} };
	}
	
	private static javax.net.ssl.HostnameVerifier getAllValidHostsVerifier() {
		return new javax.net.ssl.HostnameVerifier() {
			public boolean verify(String hostname, SSLSession session) {
				return true;
			}
		};
	}
	
	
	protected static void configureProxy(HttpClient client, HostConfiguration hConf, NFSECredentials nfseProxyCredentials) throws Exception {
		// A blank proxy host leaves the configuration untouched; a blank user sets the proxy
		// without credentials.
		if (StringUtils.isNotBlank(nfseProxyCredentials.host) ) {
			hConf.setProxy(nfseProxyCredentials.host, nfseProxyCredentials.port);
		
			if (StringUtils.isNotBlank(nfseProxyCredentials.user)) {
				List<String> authPrefs = new ArrayList<String>(3);
				// AuthScope(null, -1) matches any host and port, so these NTCredentials answer
				// every proxy challenge; schemes are then preferred in the order NTLM, Digest,
				// Basic, as in CallFactory.
				client.getState().setProxyCredentials(
						new AuthScope(null, -1),
						new NTCredentials(nfseProxyCredentials.user, nfseProxyCredentials.password, nfseProxyCredentials.host, nfseProxyCredentials.domain));
				authPrefs.add("NTLM");
				authPrefs.add("Digest");
				authPrefs.add("Basic");
				client.getParams().setParameter("http.auth.scheme-priority", authPrefs);
			
				// The credential-provider parameter gets a second NFSECredentials carrying this
				// machine's canonical host name instead of the proxy host.
				client.getParams().setParameter("http.authentication.credential-provider",
						new NFSECredentials(nfseProxyCredentials.user, nfseProxyCredentials.password, InetAddress.getLocalHost().getCanonicalHostName(), nfseProxyCredentials.domain));
			}
		}
	}
	
	/**
	 * Synchronized because the cache fields are static and shared; the trust material is rebuilt
	 * only when the trust store file's modification time differs from the one cached at the last
	 * load.
	 */
	protected static synchronized TrustMaterial getTrustMaterial() throws GeneralSecurityException, IOException {
	    URL pathTrustMaterial = getURLTrustStore();
        // Without a trust store URL the previously cached material is returned, which is null if
        // none was ever loaded.
        if(pathTrustMaterial == null) {
            LOGGER.error("TrustStore not found!");
        } else {
            // Se o arquivo foi modificado: força nova inicialização do TrustMaterial.
            try {
                File fileTrustMaterial = new File(pathTrustMaterial.toURI());
                long timeStampNew = fileTrustMaterial.lastModified();
                if (timeStampOld == timeStampNew) {
                    LOGGER.debug("Using cached TrustMaterial (modification timestamp={" + timeStampOld + "})");
                } else {
                    LOGGER.debug("TrustMaterial updated. File modification timestamp: old={" + timeStampOld + "}, current={" + fileTrustMaterial.lastModified() + "}");
                    
                    trustMaterial = new TrustMaterial(pathTrustMaterial, "changeit".toCharArray());
                    
                    timeStampOld = timeStampNew;
                }
            } catch (URISyntaxException e) {
                LOGGER.debug("Could not obtain TrustMaterial file modification timestamp.", e);  //objeto provavelmente não é um do tipo File
                // Without a file timestamp the material is rebuilt on every call and the cached
                // time stays unchanged.
                trustMaterial = new TrustMaterial(pathTrustMaterial, "changeit".toCharArray());
            }
        }
        return trustMaterial;
    }

    private static URL getURLTrustStore() {
        URL result = null;
        try {
            result = CACertsManager.getInstance().getCACertsFile().toURI().toURL();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
        }
        return result;
    }
	
	
	/** 
	 * Dentro de um stack trace procura pela exception ValidatorException ou SunCertPathBuilderException
	 **/
	public static boolean isURLUnregistered(Throwable th) throws Exception{
		// Recurses through getCause, logging each level at error, and stops at the first match or
		// a null cause; a null argument gives false. An IOException caused by an
		// SSLHandshakeException caused by a ValidatorException returns true at the third level.
		boolean pkix = false;
		
		if( th != null ){
			LOGGER.error("*** Erro *** " + th.getClass() + " -- " + th.getMessage(), th);
			pkix = isPKIX(th);
			if(!pkix){
				pkix =  isURLUnregistered(th.getCause());
			}
		}
		return pkix;
	}
	
	public static boolean isPKIX(Throwable th){
		// From Java 9 on, the JDK does not export these sun.security classes: matched by name.
		String nome = th.getClass().getName();
		// Only these exact class names match; subclasses of them are not recognised.
		return nome.equals("sun.security.validator.ValidatorException") || nome.equals("sun.security.provider.certpath.SunCertPathBuilderException");
	}
	
	/**
	 * Método resposável por registrar uma URL no truststore.
	 * @param urlWsdl - Recebe a string da url a qual sera registrada no truststore
	 */
	public static void registraUrl(String urlWsdl) throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
		LOGGER.info("Registro Automático da URL: " + urlWsdl);
		URL url = new URL(urlWsdl);
		HttpClientTrustStoreInstaller httpClientTrustStoreInstaller = new HttpClientTrustStoreInstaller();
		// A URL without an explicit port uses 443, as configureHttpClient does.
		int port = url.getPort() == -1 ? 443 : url.getPort();
		httpClientTrustStoreInstaller.installCert(url.getHost(), port, "changeit", false );
		LOGGER.info("Registro Automático realizado com sucesso");
	}
}
