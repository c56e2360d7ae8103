/*
 * Checks that record K of the Intersol layout treats blank and zero amounts alike by leaving them
 * out, while the amounts that are present still form the Valores group under the prefixed Servico
 * element.
 */
package com.evbenix.nfse.intersol.input.text.nfse.rps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Record K of the Intersol layout: a blank amount is left out like a zero one, and the rest of
 * the Valores group is still built.
 */
public class TcValores_NEW2Test {

	@Test
	public void valorEmBrancoNaoImpedeOGrupoValores() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Document docEx = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The names p1:Servico are created without a namespace, so the XPath below matches them by
		// their literal name() and not by a namespace binding.
		Element servico = doc.createElement("p1:Servico");
		Element servicoEx = docEx.createElement("p1:Servico");
		// Index 0 is the service amount, index 1 is blank, index 2 is 0, index 7 is 2, and index 8
		// is the ISS of 50.00. Every other field is blank.
		new TcValores_NEW2("p1:Servico").genNodes(servico, servicoEx, doc, docEx,
				"1000.00", "", "0", "", "", "", "", "2", "50.00", "", "", "", "", "", "", "");
		assertEquals("1000.00", XPathAPI.selectSingleNode(servico, "*/*[name()='p1:ValorServicos']").getTextContent());
		assertEquals("50.00", XPathAPI.selectSingleNode(servico, "*/*[name()='p1:ValorIss']").getTextContent());
		assertNull(XPathAPI.selectSingleNode(servico, "*/*[name()='p1:ValorDeducoes']"));
	}
}
