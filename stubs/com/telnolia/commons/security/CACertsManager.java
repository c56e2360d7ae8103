package com.telnolia.commons.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;

/**
 * Stand-in for the maker's trust store manager (com.telnolia.commons), which no registry serves.
 * It keeps the program's own trust store (JKS, password "changeit"): file "cacerts.file" (default
 * config/cacerts), first copied from the base trust store "cacerts.base" (default the JVM's
 * lib/security/cacerts), made the JVM's default trust store, and extended with the certificates
 * registered here.
 */
public final class CACertsManager {

	private static final char[] SENHA = "changeit".toCharArray();
	private static final CACertsManager INSTANCE = new CACertsManager();

	private CACertsManager() {
	}

	public static CACertsManager getInstance() {
		return INSTANCE;
	}

	public File getBaseCACertsFile() {
		return new File(System.getProperty("cacerts.base",
				System.getProperty("java.home") + File.separator + "lib" + File.separator + "security" + File.separator + "cacerts"));
	}

	/**
	 * The managed trust store, copied from the base trust store when it does not exist yet.
	 */
	public synchronized File getCACertsFile() {
		File cacerts = new File(System.getProperty("cacerts.file", "config" + File.separator + "cacerts"));
		if (!cacerts.exists()) {
			try {
				copiar(getBaseCACertsFile(), cacerts);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return cacerts;
	}

	/**
	 * Makes the managed trust store (copied from the given base when it does not exist yet) the
	 * JVM's default trust store.
	 */
	public synchronized void defineTrustedCacerts(String baseCacerts) throws IOException {
		File cacerts = new File(System.getProperty("cacerts.file", "config" + File.separator + "cacerts"));
		if (!cacerts.exists()) {
			copiar(new File(baseCacerts), cacerts);
		}
		System.setProperty("javax.net.ssl.trustStore", cacerts.getCanonicalPath());
		System.setProperty("javax.net.ssl.trustStorePassword", new String(SENHA));
	}

	private static void copiar(File origem, File destino) throws IOException {
		if (destino.getAbsoluteFile().getParentFile() != null) {
			destino.getAbsoluteFile().getParentFile().mkdirs();
		}
		Files.copy(origem.toPath(), destino.toPath());
	}

	public synchronized KeyStore getTrustedCACertsKeyStore() throws IOException, GeneralSecurityException {
		File cacerts = getCACertsFile();
		KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
		try (InputStream in = new FileInputStream(cacerts)) {
			keyStore.load(in, SENHA);
		}
		return keyStore;
	}

	public synchronized void registerCertificate(String alias, Certificate certificate) throws IOException, GeneralSecurityException {
		KeyStore keyStore = getTrustedCACertsKeyStore();
		keyStore.setCertificateEntry(alias, certificate);
		try (OutputStream out = new FileOutputStream(getCACertsFile())) {
			keyStore.store(out, SENHA);
		}
	}
}
