/*
 * Opens a PKCS#12 keystore from bytes with a password and returns its first entry as two byte
 * arrays. The first array is the certificate in DER encoding and the second is the private key as
 * MIME Base64 text. Only the first alias is read, and a store with no aliases gives an empty list.
 */
package com.evbenix.sped.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import java.util.Base64;

public class ExtractCertificate {

	public static final List<byte[]> extractA1(String senha, byte[] bytes) throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException{
		List<byte[]> returnBytes = new ArrayList<byte[]>();
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		ByteArrayOutputStream baosCert = new ByteArrayOutputStream();
		
		KeyStore ks = KeyStore.getInstance("PKCS12");
		// The same password unlocks both the store and, below, the key entry.
		ks.load(bais, senha.toCharArray());
		String alias = null;
		Enumeration<String> aliases = ks.aliases();
		if (aliases.hasMoreElements()) {
			alias = aliases.nextElement();
		}
		if (alias != null) {
			X509Certificate certificate = (X509Certificate) ks.getCertificate(alias);			
			baosCert.write(certificate.getEncoded());
			baosCert.flush();
			baosCert.close();			
			returnBytes.add(baosCert.toByteArray());
			
			PrivateKey privateKey = (PrivateKey) ks.getKey(alias, senha.toCharArray());
			Base64.Encoder encoder = Base64.getMimeEncoder();
			String privKey = encoder.encodeToString(privateKey.getEncoded());
			// getBytes uses the platform default charset. MIME Base64 output is ASCII with a line
			// break every 76 characters, so the charset does not change the bytes.
			returnBytes.add(privKey.getBytes());
		}
		
		return returnBytes;
	}
}
