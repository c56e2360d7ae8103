/*
 * Checks that the GovDigital reply task matches a note by the RPS number nested inside it, and
 * that code and message reads stay within the element they are handed.
 */
package com.evbenix.nfse.govdigital.monitor;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The GovDigital reply task reads each note and each message of a reply from its own element.
 */
public class RetornoRPSGovDigitalTaskTest {

	/**
	 * This builds one CompNfse. The code and the issue time sit directly under InfNfse, while the
	 * RPS number is deep under
	 * DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps.
	 */
	private static String nota(String rps, String codigo, String data) {
		return "<CompNfse><Nfse><InfNfse><CodigoVerificacao>" + codigo + "</CodigoVerificacao><DataEmissao>" + data
				+ "</DataEmissao><DeclaracaoPrestacaoServico><InfDeclaracaoPrestacaoServico><Rps><IdentificacaoRps><Numero>" + rps
				+ "</Numero></IdentificacaoRps></Rps></InfDeclaracaoPrestacaoServico></DeclaracaoPrestacaoServico></InfNfse></Nfse></CompNfse>";
	}

	/**
	 * The content is wrapped in a Resposta root element so that several notes or messages form one
	 * well-formed document.
	 */
	private static Document resposta(String conteudo) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(("<Resposta>" + conteudo + "</Resposta>").getBytes("UTF-8")));
	}

	@Test
	public void secondNoteGetsItsOwnCodeAndDate() throws Exception {
		Document resposta = resposta("<ListaNfse>" + nota("1", "AAAA1111", "2026-12-10T08:00:00") + nota("2", "BBBB2222", "2026-12-11T09:30:00")
				+ "</ListaNfse>");
		RetornoRPSGovDigitalTask task = new RetornoRPSGovDigitalTask(2, false);

		// Asking for RPS 2 must return the second CompNfse, which is the one holding BBBB2222.
		Element nota = task.getNFSeElement(resposta, "2");

		assertEquals("BBBB2222", task.getCodigoVerificacaoNFSe(nota));
		assertEquals("2026-12-11T09:30:00", task.getDataEmissaoNFSe(nota));
	}

	@Test
	public void secondMessageGetsItsOwnCodeAndText() throws Exception {
		Document resposta = resposta("<ListaMensagemRetorno>"
				+ "<MensagemRetorno><Codigo>E1</Codigo><Mensagem>Primeira</Mensagem></MensagemRetorno>"
				+ "<MensagemRetorno><Codigo>E2</Codigo><Mensagem>Segunda</Mensagem></MensagemRetorno></ListaMensagemRetorno>");
		RetornoRPSGovDigitalTask task = new RetornoRPSGovDigitalTask(2, false);

		// The second MessageRetorno element is taken directly. If the task read the first Codigo
		// or Mensagem in the whole document, it would return E1 and Primeira instead.
		Element evento = (Element) resposta.getElementsByTagName("MensagemRetorno").item(1);

		assertEquals("E2", task.getCodigoEvento(evento));
		assertEquals("Segunda", task.getMensagemEvento(evento));
	}
}
