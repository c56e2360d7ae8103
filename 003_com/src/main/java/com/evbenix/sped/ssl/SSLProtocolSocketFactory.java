/*
 * Concrete socket factory that authenticates the client with a G2KAKeyManager built from the
 * certificate, key and chain given to the constructor. The constructor settles the trust managers
 * once. When a ConfigCache value matches, the shared DummySSLSocketFactory.TRUST_MANAGERS are
 * used. Otherwise a keystore file is located, loaded into the static KeyStore, and turned into
 * trust managers by the default TrustManagerFactory. BaseProtocolSocketFactory then obtains both
 * arrays through createKeyManagers and createTrustManagers whenever it builds a context.
 */
package com.evbenix.sped.ssl;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.util.DummySSLSocketFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import unnamed.StringDecoder;

/**
 * Fabrica de sockets SSL que autentica o cliente com o certificado e a cadeia informados e
 * verifica os servidores com TrustManagers carregados de uma keystore (ou os do
 * DummySSLSocketFactory, conforme a configuracao).
 *  
 * @see 	G2KAKeyManager
 */

public class SSLProtocolSocketFactory extends BaseProtocolSocketFactory {

	/**
	 * Retorna os TrustManagers definidos na construcao
	 */
	@Override
	public TrustManager[] createTrustManagers() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException {

		return this.trustManagers;
	}

	@Override
	public KeyManager[] createKeyManagers() {

		// A new key manager is created on each call; every one shares the same certificate, key
		// and chain objects.
		final G2KAKeyManager keyManager = new G2KAKeyManager(this.certificate, this.privateKey, this.certificateChain);
		return new KeyManager[]{ keyManager };
		
	}
	
	public SSLProtocolSocketFactory (final int type, final Certificate[] certificateChain,
			                         final X509Certificate certificate, final PrivateKey privateKey) {
		
		this.certificate = certificate;
		this.privateKey = privateKey;
		this.certificateChain = certificateChain;
		
		try {
			// conforme a propriedade, usa os TrustManagers do DummySSLSocketFactory ou os da keystore
        	if (StringDecoder.decode("").equals(ConfigCache.INSTANCE.getString(StringDecoder.decode("")))) {
        		
        		this.trustManagers = DummySSLSocketFactory.TRUST_MANAGERS;
        		
        	} else {	
				final String filename =  StringDecoder.decode("");
				// The type argument picks which of two names fills the file-name pattern: 1
				// selects the first, and any other value selects the second.
				final String file = String.format(filename, type==1?StringDecoder.decode(""):StringDecoder.decode(""));
				final File keyFile;
        		
	        	final URL us = SSLProtocolSocketFactory.class.getResource(StringDecoder.decode("") + file);
	        	
	        	// The file is first looked up as a classpath resource, which is used only when it
	        	// resolves to an existing file on disk. Otherwise the file is taken from a
	        	// directory given by a constant.
	        	if ((us != null) && (new File(us.getFile()).exists())) {
	        		keyFile = new File(us.getFile());
	        		
	        	} else {
					keyFile = new File(StringDecoder.decode(""), file);
	        	}
    	
	    		final FileInputStream in = new FileInputStream(keyFile);
	
	    		try {
					// keyStore is static and shared by every instance, so each construction loads
					// it again, replacing its previous contents.
					SSLProtocolSocketFactory.keyStore.load(in,SSLProtocolSocketFactory.keyStorePassword);
	    		} finally {
	    			// The stream is closed even when loading fails, for example on a wrong
	    			// password or a corrupt file.
	    			in.close();
	    		}
	    		final TrustManagerFactory trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
	    		
	    		// inicializa a fabrica com a keystore carregada
				trustFactory.init(SSLProtocolSocketFactory.keyStore);
				
				// Tem lista de TrustManagers
				this.trustManagers = trustFactory.getTrustManagers();	        	
        	}
			
		} catch (final Exception ex) {
			// Any failure, such as a missing keystore file or an unknown algorithm, makes
			// construction fail with a RuntimeException.
			throw new RuntimeException(ex);

		}
	}

	private final X509Certificate certificate;

	private final PrivateKey privateKey;

	private final Certificate[] certificateChain;

	private final TrustManager[] trustManagers;
	
	private final static char[] keyStorePassword = StringDecoder.decode("").toCharArray();
	private final static KeyStore keyStore;

	static {
		
		// The KeyStore type is fixed when the class loads. An unsupported type makes
		// initialisation of the whole class fail.
		try {
			// Atribui keystore
			keyStore = KeyStore.getInstance (StringDecoder.decode(""));
			
		} catch (final KeyStoreException ex) {			
			throw new RuntimeException (ex);
		}
	}
}
