/*
 * Exposes a one-element TrustManager array whose X509TrustManager has empty check methods that
 * return normally for any chain, so no certificate is refused, and whose getAcceptedIssuers names
 * no issuer.
 */
package com.evbenix.sped.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TrustManagers que aceitam qualquer certificado de servidor, usados pelo
 * SSLProtocolSocketFactory quando a configuracao dispensa a keystore de confianca.
 */
public class DummySSLSocketFactory {

	public static final TrustManager[] TRUST_MANAGERS = new TrustManager[] { new X509TrustManager() {

		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}

		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	} };
}
