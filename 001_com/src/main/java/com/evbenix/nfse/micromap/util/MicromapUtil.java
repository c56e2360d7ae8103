package com.evbenix.nfse.micromap.util;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.telnolia.nfse.cripto.Base64Util;
import com.telnolia.nfse.cripto.CipherUtil;

import java.nio.charset.Charset;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class MicromapUtil {

	private MicromapUtil() {
		// construtor
	}
	
	/**
	 * Criptografa o conteúdo de um node do xml
	 * 
	 * @param node
	 *            referência ao node a ser criptografado
	 * @param key
	 *            chave de criptografia
	 * @return conteúdo criptografado em Base64
	 */
	public static String criptografarNodes(Node node, String key) {
		CipherUtil cipherUtil = new CipherUtil();
		// The node's text is encrypted, then Base64-encoded. Base64 output is ASCII, so building
		// the String with the default charset keeps it intact.
		return new String(Base64Util.encode(cipherUtil.encrypt(key, node.getTextContent())));
	}

	/**
	 * Criptografa um texto
	 * 
	 * @param texto
	 *            texto a ser criptografado
	 * @param key
	 *            chave de criptografia
	 * @return texto criptografado em Base64
	 */
	public static String criptografarTexto(String texto, String key) {
		CipherUtil cipherUtil = new CipherUtil();
		return new String(Base64Util.encode(cipherUtil.encrypt(key, texto)));
	}
	
	/**
	 * Descriptografa o conteúdo de um node do xml
	 * 
	 * @param node
	 *            referência ao node a ser descriptografado
	 * @param key
	 *            chave de criptografia
	 * @return conteúdo descriptografado
	 */
	public static String decriptografarNodes(Node node, String key) {
		CipherUtil cipherUtil = new CipherUtil();
		// Reverses criptografarNodes: Base64-decode, then decrypt, then decode the bytes with the
		// cipher's own charset.
		return new String(cipherUtil.decrypt(key, Base64Util.decode(node.getTextContent())), Charset.forName(cipherUtil.getCharset()));
	}
	
	/**
	 * Realiza a extração do CNPJ/CPF do documento do tomador
	 * 
	 * @param nfse
	 *            documento de onde os dados de envio são lidos
	 * @return CNPJ/CPF do tomador
	 */
	public static String getDocumentoTomadorFromNfse(NFSe nfse) {
		// Null is rejected here because the tomador document is parsed from nfse.getDadosEnvio().
		if (nfse == null) {
			throw new IllegalArgumentException("Não foi localizado o documento para realizar a consulta de lote");
		}
		
		Document xmlEnvio = FilaScanner.createDocument(nfse.getDadosEnvio());
		// Reads cpfCnpjTomador; the query message in NFSeMicroMapCallFactory reads cnpjTomador
		// instead.
		return TypeUtils.getElementValue(xmlEnvio.getDocumentElement(),
				"cpfCnpjTomador");
	}
	
}
