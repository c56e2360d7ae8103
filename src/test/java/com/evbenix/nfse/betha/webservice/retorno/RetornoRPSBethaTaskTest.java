/*
 * Parses an empty ConsultarLoteRpsResposta element and checks the motive
 * RetornoRPSBethaTask.getMotivo returns when the reply has neither Situacao nor Codigo.
 */
package com.evbenix.nfse.betha.webservice.retorno;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class RetornoRPSBethaTaskTest {

	/** A reply with neither Situacao nor Codigo reads as a lot processed with error. */
	@Test
	public void respostaSemSituacaoNemCodigo() throws Exception {
		Document resposta = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<ConsultarLoteRpsResposta/>".getBytes("UTF-8")));

		// The text must match exactly, including its capitals.
		assertEquals("Lote Processado com erro", new RetornoRPSBethaTask(2, false).getMotivo(resposta));
	}
}
