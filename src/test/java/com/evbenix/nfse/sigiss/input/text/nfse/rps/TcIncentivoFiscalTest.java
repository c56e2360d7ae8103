/*
 * Builds two empty DOM documents, each with a DescricaoRps root, and hands both to
 * TcIncentivoFiscal.genNodes with the value 1. It then reads incentivo_fiscal back from each by
 * XPath, so a value written to only one of the two fails the test.
 */
package com.evbenix.nfse.sigiss.input.text.nfse.rps;

import static org.junit.Assert.assertEquals;

import com.evbenix.sped.input.text.types.intf.TypeUtils;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * SIGISS record G: an incentive of 1 reaches the note and its extended copy alike.
 */
public class TcIncentivoFiscalTest {

	@Test
	public void incentiveOneReachesBothDocuments() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document document = factory.newDocumentBuilder().newDocument();
		Document extended = factory.newDocumentBuilder().newDocument();
		Node descricaoRps = document.appendChild(document.createElement("DescricaoRps"));
		Node extendedDescricaoRps = extended.appendChild(extended.createElement("DescricaoRps"));

		// The same value goes to the note and to its extended copy in a single call.
		new TcIncentivoFiscal().genNodes(descricaoRps, extendedDescricaoRps, document, extended, "", "1");

		assertEquals("1", TypeUtils.xpathValue(document, "DescricaoRps/incentivo_fiscal"));
		assertEquals("1", TypeUtils.xpathValue(extended, "DescricaoRps/incentivo_fiscal"));
	}
}
