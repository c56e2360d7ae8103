/*
 * Checks that removerAssinatura removes every Signature element found anywhere under an RPS, and
 * keeps the signed InfDeclaracaoPrestacaoServico.
 */
package com.evbenix.nfse.elotech.monitor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.evbenix.sped.monitor.fila.FilaScanner;

public class MontarLoteNFSeElotechMonitorTest {

	/** Every Signature of an RPS leaves the lote, not every other one. */
	@Test
	public void removerAssinaturaRemovesEverySignature() throws Exception {
		// The first Signature is nested inside the declaration, and the other two are siblings
		// directly under Rps. A live NodeList from getElementsByTagName shifts its indices as
		// nodes are removed, so it can skip one of two adjacent signatures.
		String xml = "<Rps><DeclaracaoPrestacaoServico><InfDeclaracaoPrestacaoServico Id=\"r1\"/>"
				+ "<Signature/></DeclaracaoPrestacaoServico><Signature/><Signature/></Rps>";
		Element rps = FilaScanner.createDocument(xml).getDocumentElement();

		new MontarLoteNFSeElotechMonitor().removerAssinatura(rps);

		assertEquals(0, rps.getElementsByTagName("Signature").getLength());
		assertEquals(1, rps.getElementsByTagName("InfDeclaracaoPrestacaoServico").getLength());
	}
}
