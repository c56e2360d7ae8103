/*
 * Checks that the BHISS values record turns a rate field padded with spaces into an Aliquota
 * element that holds the rate as a percentage. The record gets a bare Servico pair, one element in
 * the main document and one in the extended document.
 */
package com.evbenix.nfse.bhiss.input.text.nfse.rps;

import static org.junit.Assert.assertEquals;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class TcValoresServicosTest {

	/** A rate with surrounding spaces, as a pipe-delimited line may carry it, gives its Aliquota. */
	@Test
	public void aliquotaComEspacos() throws Exception {
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Document extended = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element servico = (Element) document.appendChild(document.createElement("Servico"));
		Element servicoEx = (Element) extended.appendChild(extended.createElement("Servico"));
		// The record is given thirteen slots, and only the first and the last are set. The other
		// slots stay null, so the call must not fail when fields are absent.
		String[] values = new String[13];
		values[0] = "100.00";
		values[12] = " 0.05 ";

		new TcValoresServicos().genNodes(servico, servicoEx, document, extended, values);

		// The thirteenth field " 0.05 " is trimmed and read as 0.05, which comes out as 5.0. Only
		// the first Aliquota in the document is checked.
		assertEquals("5.0", document.getElementsByTagName("Aliquota").item(0).getTextContent());
	}
}
