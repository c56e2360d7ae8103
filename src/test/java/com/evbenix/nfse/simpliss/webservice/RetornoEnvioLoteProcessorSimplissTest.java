/*
 * Parses a two-message lot response and checks the Simpliss processor's error list. The entry with
 * Codigo and Mensagem comes out as "code - message", and the entry with only Codigo comes out as
 * the bare code, in document order. The second argument is null.
 */
package com.evbenix.nfse.simpliss.webservice;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.w3c.dom.Element;

import com.evbenix.sped.monitor.fila.FilaScanner;

public class RetornoEnvioLoteProcessorSimplissTest {

	/** A returned code without its message is still collected, after the complete ones. */
	@Test
	public void getMensagensErroKeepsACodeWithoutMessage() throws Exception {
		String xml = "<EnviarLoteRpsResposta><ListaMensagemRetorno>"
				+ "<MensagemRetorno><Codigo>E160</Codigo><Mensagem>Lote invalido</Mensagem></MensagemRetorno>"
				+ "<MensagemRetorno><Codigo>E161</Codigo></MensagemRetorno>"
				+ "</ListaMensagemRetorno></EnviarLoteRpsResposta>";
		Element root = FilaScanner.createDocument(xml).getDocumentElement();

		assertEquals(Arrays.asList("E160 - Lote invalido", "E161"), new RetornoEnvioLoteProcessorSimpliss().getMensagensErro(root, null));
	}
}
