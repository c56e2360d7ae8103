/*
 * Parses a lot response with two MensagemRetorno entries and checks the Tecnos processor's list.
 * Each entry yields its Mensagem, followed by " - " and its Correcao when that entry has one, in
 * document order and without the Codigo. The second argument is null.
 */
package com.evbenix.nfse.tecnos.webservices;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.w3c.dom.Element;

import com.evbenix.sped.monitor.fila.FilaScanner;

public class RetornoEnvioLoteTecnosProcessorTest {

	/** Each message is read with the correction of its own MensagemRetorno, when it has one. */
	@Test
	public void getMensagensErroReadsMessagesWithoutCorrection() throws Exception {
		String xml = "<EnviarLoteRpsResposta><ListaMensagemRetorno>"
				+ "<MensagemRetorno><Codigo>E1</Codigo><Mensagem>Primeira</Mensagem><Correcao>Corrija</Correcao></MensagemRetorno>"
				+ "<MensagemRetorno><Codigo>E2</Codigo><Mensagem>Segunda</Mensagem></MensagemRetorno>"
				+ "</ListaMensagemRetorno></EnviarLoteRpsResposta>";
		Element root = FilaScanner.createDocument(xml).getDocumentElement();

		assertEquals(Arrays.asList("Primeira - Corrija", "Segunda"), new RetornoEnvioLoteTecnosProcessor().getMensagensErro(root, null));
	}
}
