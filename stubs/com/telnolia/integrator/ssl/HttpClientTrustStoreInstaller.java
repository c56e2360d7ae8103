package com.telnolia.integrator.ssl;

import com.telnolia.commons.security.CACertsManager;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.log4j.Logger;

/**
 * Stand-in for the maker's integration client (com.telnolia.integrator), which no registry
 * serves: reads the certificate chain that a TLS server presents and registers each certificate
 * in the program's trust store (CACertsManager) under "host-port-n".
 */
public class HttpClientTrustStoreInstaller {

	private static final Logger LOGGER = Logger.getLogger(HttpClientTrustStoreInstaller.class);

	/**
	 * @param passphrase the trust store's password; the managed store uses "changeit"
	 * @param verbose logs each certificate of the chain
	 */
	public void installCert(String host, int port, String passphrase, boolean verbose)
			throws IOException, NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException {
		final X509Certificate[][] chain = new X509Certificate[1][];
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] { new X509TrustManager() {
			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}

			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] certs, String authType) {
				chain[0] = certs;
			}
		} }, null);
		SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(host, port);
		try {
			socket.setSoTimeout(10000);
			socket.startHandshake();
		} catch (SSLException e) {
			LOGGER.debug(e.getMessage(), e);
		} finally {
			socket.close();
		}
		if (chain[0] == null) {
			throw new CertificateException("O servidor " + host + ":" + port + " nao apresentou certificados");
		}
		for (int i = 0; i < chain[0].length; i++) {
			if (verbose) {
				LOGGER.info("Certificado " + i + ": " + chain[0][i].getSubjectX500Principal());
			}
			try {
				CACertsManager.getInstance().registerCertificate(host + "-" + port + "-" + i, chain[0][i]);
			} catch (GeneralSecurityException e) {
				throw new KeyStoreException(e);
			}
		}
	}
}
