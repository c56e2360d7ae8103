/*
 * Holds string helpers shared by this municipality's classes. One rewrites namespace text for
 * outgoing requests. The other parses stored documents with all prefixes removed. Neither keeps
 * any state.
 */
package com.evbenix.nfse.saojose.utils;

import com.evbenix.sped.monitor.fila.FilaScanner;

import org.w3c.dom.Document;

/**
 * São José dos Pinhais serves the GINFES version 3 schemas under its own namespaces
 * (http://nfe.sjp.pr.gov.br/...): its requests are the GINFES ones with the namespaces moved.
 */
public final class SaojoseUtils {

	private static final String NAMESPACE_GINFES = "http://www.ginfes.com.br/";

	private static final String NAMESPACE_SAOJOSE = "http://nfe.sjp.pr.gov.br/";

	private SaojoseUtils() {
	}

	/**
	 * The GINFES request or namespace with each GINFES namespace replaced by the São José one.
	 */
	public static String paraSaojose(String xml) {
		// Plain text replacement: every occurrence is replaced, inside attributes and content
		// alike. A null stays null.
		return xml == null ? null : xml.replace(NAMESPACE_GINFES, NAMESPACE_SAOJOSE);
	}

	/**
	 * Parses a stored NFS-e or RPS with the namespace prefixes and declarations dropped, so that
	 * plain paths such as the Discriminacao lookup of the printer find its elements.
	 */
	public static Document createDocument(String xml) {
		if (xml == null) {
			return null;
		}
		// Example: "<ns2:Rps>" becomes "<Rps>" and "</ns2:Rps>" becomes "</Rps>". Then each xmlns
		// or xmlns:x declaration is dropped with the whitespace before it. Prefixed attributes
		// other than xmlns keep their prefixes.
		String semPrefixos = xml.replaceAll("(</?)[A-Za-z_][\\w.-]*:", "$1")
				.replaceAll("\\s+xmlns(:[\\w.-]+)?=\"[^\"]*\"", "");
		return FilaScanner.createDocument(semPrefixos);
	}
}
