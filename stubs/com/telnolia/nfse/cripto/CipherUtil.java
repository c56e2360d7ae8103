package com.telnolia.nfse.cripto;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's cipher library (no registry serves it), used by the MicroMap provider to
 * encrypt the fields it sends: AES under a 128-bit key taken from the MD5 of the key text, so that
 * decrypt(key, encrypt(key, text)) gives the text back in getCharset().
 */
public class CipherUtil {

	private static final String CHARSET = "UTF-8";

	public byte[] encrypt(String key, String text) {
		return run(Cipher.ENCRYPT_MODE, key, text.getBytes(Charset.forName(CHARSET)));
	}

	public byte[] decrypt(String key, byte[] data) {
		return run(Cipher.DECRYPT_MODE, key, data);
	}

	public String getCharset() {
		return CHARSET;
	}

	private byte[] run(int mode, String key, byte[] data) {
		try {
			byte[] raw = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName(CHARSET)));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(raw, "AES"));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
}
