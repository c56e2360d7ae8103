/*
 * Checks that the Generativa reply task picks the Reg20 block whose NumRps matches, and then reads
 * the verification code and issue time from that block.
 */
package com.evbenix.nfse.generativa.webservice;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Generativa reply task reads each note of a reply from that note's own Reg20.
 */
public class RetornoRPSTaskGenerativaTest {

	/**
	 * There are two Reg20 blocks with different RPS numbers, codes and times, so reading the first
	 * block by mistake would fail the asserts.
	 */
	private static final String RESPOSTA = "<Retorno>"
			+ "<Reg20><Reg20Item><NumRps>1</NumRps><CodVernf>AAAA1111</CodVernf><DtHrGerNf>10/12/2026 08:00:00</DtHrGerNf></Reg20Item></Reg20>"
			+ "<Reg20><Reg20Item><NumRps>2</NumRps><CodVernf>BBBB2222</CodVernf><DtHrGerNf>11/12/2026 09:30:00</DtHrGerNf></Reg20Item></Reg20>"
			+ "</Retorno>";

	@Test
	public void secondNoteGetsItsOwnCodeAndDate() throws Exception {
		Document resposta = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(RESPOSTA.getBytes("UTF-8")));
		RetornoRPSTaskGenerativa task = new RetornoRPSTaskGenerativa(2, false);

		Element nota = task.getNFSeElement(resposta, "2");

		assertEquals("BBBB2222", task.getCodigoVerificacaoNFSe(nota));
		// The reply's day/month/year time is rewritten as year-month-day with a T before the time.
		assertEquals("2026-12-11T09:30:00", task.getDataEmissaoNFSe(nota));
	}
}
