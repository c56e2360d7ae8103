/*
 * Checks documentNormalizerNFSe on three inputs: a bare InfNfse gets its CompNfse and Nfse
 * wrappers, a CompNfse root keeps its NfseCancelamento sibling, and normalizing a prefixed
 * document has no effect on the next call.
 */
package com.evbenix.sped.util;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XMLUtilTest {

	@Test
	public void infNfseAsRootIsWrappedInCompNfseAndNfse() {
		byte[] xml = "<InfNfse><Numero>7</Numero></InfNfse>".getBytes(StandardCharsets.UTF_8);
		String normalizado = new String(XMLUtil.documentNormalizerNFSe(xml), StandardCharsets.UTF_8);
		// Whitespace is removed first, so line breaks or indentation between the wrappers cannot
		// fail the match.
		assertTrue(normalizado, normalizado.replaceAll("\\s", "").contains("<CompNfse><Nfse><InfNfse>"));
	}

	@Test
	public void compNfseAsRootKeepsTheCancellation() {
		byte[] xml = ("<CompNfse><Nfse><InfNfse><Numero>7</Numero></InfNfse></Nfse>"
				+ "<NfseCancelamento><Confirmacao>1</Confirmacao></NfseCancelamento></CompNfse>").getBytes(StandardCharsets.UTF_8);
		String normalizado = new String(XMLUtil.documentNormalizerNFSe(xml), StandardCharsets.UTF_8);
		assertTrue(normalizado, normalizado.contains("<NfseCancelamento>"));
	}

	@Test
	public void prefixOfAnEarlierDocumentIsNotStrippedFromTheNext() {
		// The result is ignored: this call only runs a document with prefix s before the next one.
		XMLUtil.documentNormalizerNFSe(("<s:CompNfse xmlns:s=\"http://www.abrasf.org.br/nfse.xsd\"><s:Nfse><s:InfNfse>"
				+ "<s:Numero>7</s:Numero></s:InfNfse></s:Nfse></s:CompNfse>").getBytes(StandardCharsets.UTF_8));
		byte[] xml = ("<CompNfse><Nfse><InfNfse><Numero>8</Numero><Discriminacao>Servicos: limpeza</Discriminacao>"
				+ "</InfNfse></Nfse></CompNfse>").getBytes(StandardCharsets.UTF_8);
		String normalizado = new String(XMLUtil.documentNormalizerNFSe(xml), StandardCharsets.UTF_8);
		// The text contains "s:" at the end of "Servicos", so removing the earlier prefix here
		// would alter it.
		assertTrue(normalizado, normalizado.contains("Servicos: limpeza"));
	}
}
