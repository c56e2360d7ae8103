/*
 * Feeds pipe-split RPS lines to the shared record types and checks the XML they write. Every
 * record receives a pair of nodes: one in the main document and one in the extended document. The
 * setup builds the Rps root pair from the RPS line, and then builds the InfRps pair from line A
 * under it. Each test then hands the InfRps pair to the records under test.
 */
package com.evbenix.nfse.input.text.nfse.rps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Pipe-delimited RPS lines read by the shared record types, the way the text transformer hands
 * them over: the record name dropped, the other fields in line order.
 */
public class RpsTextRecordsTest {

	/**
	 * These are the two output documents. Fields meant only for the extended document are written
	 * to extended and never to document.
	 */
	private Document document;
	private Document extended;
	/**
	 * These are the InfRps elements of each document. The records under test attach their children
	 * to them.
	 */
	private Node infRps;
	private Node extendedInfRps;

	/**
	 * The split limit of -1 keeps trailing blanks, and index 0, the record name, is dropped. The
	 * RPS line alone therefore gives an empty array.
	 */
	private static String[] fields(String line) {
		String[] split = line.split("\\|", -1);
		return Arrays.copyOfRange(split, 1, split.length);
	}

	@Before
	public void rpsAndInfRps() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		document = factory.newDocumentBuilder().newDocument();
		extended = factory.newDocumentBuilder().newDocument();
		// TcRPS returns the pair of Rps roots, with index 0 for the main document and index 1 for
		// the extended one. Each root becomes the document element of its document.
		Node[] rps = new TcRPS().genNodes(document, extended, fields("RPS"));
		document.appendChild(rps[0]);
		extended.appendChild(rps[1]);
		TcInfRps a = new TcInfRps();
		// The single field of line A, R1234, becomes the Id attribute of InfRps.
		Node[] inf = a.genNodes(document, extended, fields("A|R1234"));
		assertEquals(true, a.isChildOf(document.getFirstChild()));
		infRps = document.getFirstChild().appendChild(inf[0]);
		extendedInfRps = extended.getFirstChild().appendChild(inf[1]);
	}

	@Test
	public void rpsLinesFillTheirElements() {
		new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao").genNodes(infRps, extendedInfRps, document, extended, fields("E|3"));
		// The M fields are read by position: index 0 is the CPF, left blank here, index 1 the
		// CNPJ, index 2 the municipal registration, and index 3 the company name. The trailing
		// blanks write nothing.
		new TcIdentificacaoTomador().genNodes(infRps, extendedInfRps, document, extended,
				fields("M||11222333000181|998877|Tomador Ltda|||||"));
		new TcERP("InfRps").genNodes(infRps, extendedInfRps, document, extended, fields("ERP|PED-77|filial 2"));

		assertEquals("R1234", TypeUtils.xpathValue(document, "Rps/InfRps/@Id"));
		assertEquals("3", TypeUtils.xpathValue(document, "Rps/InfRps/RegimeEspecialTributacao"));
		assertEquals("11222333000181", TypeUtils.xpathValue(document, "Rps/InfRps/Tomador/IdentificacaoTomador/CpfCnpj/Cnpj"));
		assertEquals("998877", TypeUtils.xpathValue(document, "Rps/InfRps/Tomador/IdentificacaoTomador/InscricaoMunicipal"));
		// The company name is checked only in the extended document.
		assertEquals("Tomador Ltda", TypeUtils.xpathValue(extended, "Rps/InfRps/Tomador/RazaoSocial"));
		// the customer's own fields reach only the extended document
		assertEquals("filial 2", TypeUtils.xpathValue(extended, "Rps/InfRps/ERP/Campo[2]"));
		assertNull(TypeUtils.xpathNode(document, "Rps/InfRps/ERP"));
	}

	@Test
	public void aCpfWinsOverTheCnpj() {
		// The line carries both a CPF and a CNPJ. Only Cpf is written under CpfCnpj.
		new TcIdentificacaoTomador().genNodes(infRps, extendedInfRps, document, extended,
				fields("M|12345678909|11222333000181||Fulano"));
		assertEquals("12345678909", TypeUtils.xpathValue(document, "Rps/InfRps/Tomador/IdentificacaoTomador/CpfCnpj/Cpf"));
		assertNull(TypeUtils.xpathNode(document, "Rps/InfRps/Tomador/IdentificacaoTomador/CpfCnpj/Cnpj"));
	}

	@Test
	public void blankFieldsWriteNoElement() {
		// A field of a single space counts as blank. A line M whose fields are all empty creates
		// no Tomador even in the extended document.
		new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao").genNodes(infRps, extendedInfRps, document, extended, fields("E| "));
		new TcIdentificacaoTomador().genNodes(infRps, extendedInfRps, document, extended, fields("M||||"));
		assertNull(TypeUtils.xpathNode(document, "Rps/InfRps/RegimeEspecialTributacao"));
		assertNull(TypeUtils.xpathNode(extended, "Rps/InfRps/Tomador"));
	}
}
