/*
 * Checks that FiorilliCommand chooses the Fiorilli return factory from a file's first line, and
 * that NDDTypeFactory finds no emitente for an empty CNPJ.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.offline.typefactory.fiorilli.RetornoFiorilliTypeFactory;
import com.evbenix.nfse.provedores.ProvedorDeTeste;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The Fiorilli return file is recognised by the prestador's CNPJ at its start; an NDD document
 * whose emitente CNPJ is empty has no emitente.
 */
public class FiorilliCommandTest {

	@Test
	public void returnFileStartingWithThePunctuatedCnpjIsRecognised() throws Exception {
		// Prepares a fiorilli prestador whose CNPJ begins both sample lines below.
		ProvedorDeTeste.preparar(8960, 89600000000119L, 3550308, "fiorilli", null);

		// Punctuated form: the same CNPJ with dots, slash and hyphen, then semicolon-separated
		// fields.
		assertTrue(new FiorilliCommand().getTypeFactory("RETORNO.TXT",
				"89.600.000/0001-19;000123;20240102;ABC123\r\n") instanceof RetornoFiorilliTypeFactory);
		// Unpunctuated form: "01", then the 14 CNPJ digits, with no separator before the next
		// field.
		assertTrue(new FiorilliCommand().getTypeFactory("RETORNO.TXT",
				"0189600000000119000123;20240102;ABC123\r\n") instanceof RetornoFiorilliTypeFactory);
	}

	@Test
	public void nddDocumentWithAnEmptyEmitenteCnpjHasNoEmitente() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader("<NFe><emit><CNPJ></CNPJ><IE>123</IE></emit></NFe>")));
		// The same parsed document is passed twice; its CNPJ element exists but is empty.
		assertNull(new NDDTypeFactory().getEmitente(doc, doc));
	}
}
