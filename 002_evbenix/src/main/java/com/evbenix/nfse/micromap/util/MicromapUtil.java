/*
 * Encrypts a DOM node's text or a plain string with CipherUtil and returns it Base64-encoded, and
 * reverses that for a node's text.
 */
package com.evbenix.nfse.micromap.util;

import com.telnolia.nfse.cripto.Base64Util;
import com.telnolia.nfse.cripto.CipherUtil;

import org.w3c.dom.Node;

public class MicromapUtil {
	private MicromapUtil() {

	}

	public static String criptografarNodes(Node node, String key) {
		CipherUtil cipherUtil = new CipherUtil();

		String retorno = new String(Base64Util.encode(cipherUtil.encrypt(key, node.getTextContent())));
		return retorno;
	}
	
	public static String criptografarTexto(String texto, String key) {
		CipherUtil cipherUtil = new CipherUtil();

		String retorno = new String(Base64Util.encode(cipherUtil.encrypt(key, texto)));
		return retorno;
	}
	
	
	public static String decriptografarNodes(Node node, String key) {
		CipherUtil cipherUtil = new CipherUtil();
		// Steps run in reverse of encryption: Base64-decode, then decrypt; the resulting bytes
		// become a String in the platform default charset.
		String retorno = new String(cipherUtil.decrypt(key, Base64Util.decode(node.getTextContent())));
		return retorno;
	}

}
