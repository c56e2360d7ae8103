/*
 * Checks that HttpUtils trusts an HTTPS host only after registraUrl. Before each test, the JDK's
 * keytool generates a self-signed key pair into a temporary JKS, and an HttpsServer on a random
 * local port serves "ok" at /nfse with it. The cacerts.file system property is pointed at a
 * cacerts path in the same directory, which the setup does not create, and the property is cleared
 * after each test. The test expects the first GET to fail and a second one to succeed once the
 * certificate is registered.
 */
package com.evbenix.sped.webservice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A municipality's HTTPS service whose certificate the program's trust store lacks: the call is
 * refused, HttpUtils.registraUrl registers the server's certificate, and the call then goes
 * through.
 */
public class HttpUtilsTest {

	private HttpsServer server;
	private String url;

	@Before
	public void iniciarServidor() throws Exception {
		File dir = Files.createTempDirectory("https").toFile();
		File jks = new File(dir, "server.jks");
		// keytool runs as a child process sharing this process's output. SAN=dns:localhost lets
		// hostname checks pass for the localhost URL, and two days of validity cover the run.
		Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
				"-genkeypair", "-keystore", jks.getPath(), "-storepass", "servidor", "-keypass", "servidor",
				"-alias", "servidor", "-keyalg", "RSA", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
				"-validity", "2").inheritIO().start();
		// An exit status of zero means the keystore was written before it is loaded.
		assertEquals(0, keytool.waitFor());
		KeyStore keyStore = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(jks)) {
			keyStore.load(in, "servidor".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "servidor".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		// Null trust managers and a null random source take the defaults; the server only needs
		// its own key to present.
		context.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/nfse", exchange -> {
			byte[] resposta = "ok".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, resposta.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(resposta);
			}
		});
		server.start();
		// The URL names localhost, the name the certificate was issued for, although the server
		// binds 127.0.0.1.
		url = "https://localhost:" + server.getAddress().getPort() + "/nfse";
		System.setProperty("cacerts.file", new File(dir, "cacerts").getPath());
	}

	@After
	public void pararServidor() {
		server.stop(0);
		// Cleared so later tests do not see the temporary trust-store path.
		System.clearProperty("cacerts.file");
	}

	@Test
	public void urlNaoRegistradaRecusadaAteRegistrarOCertificado() throws Exception {
		try {
			get();
			fail("a server whose certificate is not in the trust store was accepted");
		} catch (IOException recusado) {
			// the handshake fails against the program's trust store
		}
		HttpUtils.registraUrl(url);
		assertEquals("ok", get());
	}

	private String get() throws Exception {
		HttpClient client = new HttpClient();
		// Every request goes through configureHttpClient, so both GETs use whatever trust
		// HttpUtils has set up for this URL.
		HttpUtils.configureHttpClient(client, url, null);
		GetMethod get = new GetMethod(url);
		try {
			// Any status other than 200 fails the test. The connection is released in finally,
			// even when the assertion fails.
			assertEquals(200, client.executeMethod(get));
			return get.getResponseBodyAsString();
		} finally {
			get.releaseConnection();
		}
	}
}
