/*
 * Checks that record K of the Memory layout writes its amounts with two decimals and a point, and
 * writes its rate as a percentage, under a machine locale that is switched to US English for the
 * test.
 */
package com.evbenix.nfse.memory.input.text;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Record K of the Memory layout: amounts keep their decimal point and the rate is scaled before
 * it is rounded, whatever the machine's locale.
 */
public class TcValoresTest {

	@Test
	public void valoresEAliquotaComLocaleDaMaquinaEmIngles() throws Exception {
		Locale padrao = Locale.getDefault();
		// The previous default locale is restored in the finally block, so tests that run later
		// see the locale they started with.
		Locale.setDefault(Locale.US);
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Document docEx = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element servico = doc.createElement("Servico");
			Element servicoEx = docEx.createElement("Servico");
			// 1234.5 is padded to 1234.50. The rate 0.0512 is multiplied by 100, giving 5.12.
			// Rounding it to two decimals first would give 0.05, which would become 5.00.
			new TcValores().genNodes(servico, servicoEx, doc, docEx,
					"1234.5", "", "", "", "", "", "", "2", "61.73", "", "", "", "0.0512", "", "", "");
			assertEquals("1234.50", XPathAPI.selectSingleNode(servico, "Valores/ValorServicos").getTextContent());
			assertEquals("61.73", XPathAPI.selectSingleNode(servico, "Valores/ValorIss").getTextContent());
			assertEquals("5.12", XPathAPI.selectSingleNode(servico, "Valores/Aliquota").getTextContent());
		} finally {
			Locale.setDefault(padrao);
		}
	}
}
