/*
 * Builds an ABRASF 2.01 RPS step by step, using each record's isChildOf check to confirm the
 * parent before calling genNodes with it. The tests cover where the Id attribute ends up, the
 * extended-only B2B section and its reuse, and the parent name that the outras-informações record
 * is given.
 */
package com.evbenix.nfse.input.text.nfse.rps.abrasf201;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * ABRASF 2.01 lines read by the layout's records (the ABRASF 2.02 blocks under the 2.01 names),
 * each given the parent the text transformer finds for it.
 */
public class Abrasf201RecordsTest {

	private static String[] fields(String line) {
		String[] split = line.split("\\|", -1);
		return Arrays.copyOfRange(split, 1, split.length);
	}

	@Test
	public void declaracaoWithIdOnItAndTheB2BSectionOnlyInTheExtendedDocument() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document document = factory.newDocumentBuilder().newDocument();
		Document extended = factory.newDocumentBuilder().newDocument();
		Node[] rps = new tcRps().genNodes(document, extended, fields("RPS"));
		document.appendChild(rps[0]);
		extended.appendChild(rps[1]);

		// The first two arguments are the namespace and the attribute name Id. The two flags are
		// passed as they stand.
		TcInfDeclaracaoPrestacaoServico a = new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", true, false);
		assertTrue(a.isChildOf(document.getDocumentElement()));
		// The returned pair is the inner Rps element of each document. The IdentificacaoRps record
		// attaches to that pair.
		Node[] innerRps = a.genNodes(document.getDocumentElement(), extended.getDocumentElement(), document, extended, fields("A|R77"));
		TcIdentificacaoRPS b = new TcIdentificacaoRPS("IdentificacaoRps");
		assertTrue(b.isChildOf(innerRps[0]));
		// The fields are number 77, series A1 and type 1.
		b.genNodes(innerRps[0], innerRps[1], document, extended, fields("B|77|A1|1"));

		assertEquals("R77", TypeUtils.xpathValue(document, "Rps/InfDeclaracaoPrestacaoServico/@Id"));
		// The Id sits on InfDeclaracaoPrestacaoServico and not on the inner Rps.
		assertNull(TypeUtils.xpathNode(document, "Rps/InfDeclaracaoPrestacaoServico/Rps/@Id"));
		assertEquals("A1", TypeUtils.xpathValue(document, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie"));

		Node declaracao = document.getDocumentElement().getFirstChild();
		Node extendedDeclaracao = extended.getDocumentElement().getFirstChild();
		B2B b2b = new B2B();
		assertTrue(b2b.isChildOf(declaracao));
		// The main node is not used here. section[1] is the extendedInfo element in the extended
		// document, and its type attribute comes from field A.
		Node[] section = b2b.genNodes(declaracao, extendedDeclaracao, document, extended, fields("B2B|A"));
		// a second B2B line reuses the section
		b2b.genNodes(declaracao, extendedDeclaracao, document, extended, fields("B2B"));

		assertEquals("extendedInfo", section[1].getNodeName());
		assertEquals("A", TypeUtils.xpathValue(extended, "Rps/InfDeclaracaoPrestacaoServico/extendedInfo/@type"));
		// The second B2B line found the existing section, so only one extendedInfo exists, and the
		// main document has none.
		assertEquals(1, extended.getElementsByTagName("extendedInfo").getLength());
		assertNull(TypeUtils.xpathNode(document, "//extendedInfo"));
	}

	@Test
	public void outrasInformacoesAttachUnderTheParentNamedByTheLayout() throws Exception {
		// The fully qualified name selects the record from the parent rps package. Its constructor
		// argument is the name of the parent it accepts.
		com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes z = new com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes("DescricaoRps");
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// isChildOf compares against that parent name, so DescricaoRps matches and InfRps does
		// not.
		assertTrue(z.isChildOf(document.createElement("DescricaoRps")));
		assertEquals(false, z.isChildOf(document.createElement("InfRps")));
	}
}
