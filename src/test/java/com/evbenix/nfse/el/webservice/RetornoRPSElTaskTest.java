/*
 * Checks that the reply task of the El provider finds the note matching a given RPS number, and
 * that it reads the lot status number even when that number is surrounded by whitespace.
 */
package com.evbenix.nfse.el.webservice;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.evbenix.sped.model.status.LoteStatus;

public class RetornoRPSElTaskTest {

	/** Each RPS of the lot gets its own note, not the first one of the reply. */
	@Test
	public void getNFSeElementFindsTheNoteOfThisRps() throws Exception {
		// There are two notasFiscais blocks, for RPS 1 and RPS 2. Asking for "2" has to skip the
		// first block and return the one whose idNota is BBB.
		String xml = "<return>"
				+ "<notasFiscais><rpsNumero>1</rpsNumero><idNota>AAA</idNota></notasFiscais>"
				+ "<notasFiscais><rpsNumero>2</rpsNumero><idNota>BBB</idNota></notasFiscais>"
				+ "</return>";
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));

		Element nota = new RetornoRPSElTask(2, false).getNFSeElement(doc, "2");

		assertEquals("BBB", nota.getElementsByTagName("idNota").item(0).getTextContent());
	}

	/** A lot status with the whitespace of an indented reply is still read as a number. */
	@Test
	public void retornarStatusLoteReadsIndentedSituacao() throws Exception {
		// The status 4 is wrapped in newlines and indentation, so the task must trim the text
		// before parsing it. A status of 4 maps to processed with success.
		String xml = "<return><situacaoLoteRps>\n  4\n</situacaoLoteRps></return>";
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));

		assertEquals(LoteStatus.PROCESSADO_COM_SUCESSO, new RetornoRPSElTask(2, false).retornarStatusLote(doc));
	}
}
