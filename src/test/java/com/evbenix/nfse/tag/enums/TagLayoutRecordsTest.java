/*
 * Tests two pipe-delimited record handlers, one for service values and one for issue and
 * competence dates. Each writes into a pair of DOM trees that are built fresh before every test. A
 * handler's genNodes receives the parent in the main tree, the matching parent in the extended
 * tree, both documents and the record's fields. The assertions read the results back from each
 * tree with XPath, including which elements are left out or left empty.
 */
package com.evbenix.nfse.tag.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Layout records that find their fields through the tag enums, fed with pipe-delimited lines.
 */
public class TagLayoutRecordsTest {

	private Document document;
	private Document extended;
	private Element rps;
	private Element extendedRps;

	/**
	 * Splits on every pipe, keeping trailing empties through the -1 limit, and drops the record
	 * letter: "C|2024-03-05T10:20:30|" gives ["2024-03-05T10:20:30", ""].
	 */
	private static String[] fields(String line) {
		String[] split = line.split("\\|", -1);
		return Arrays.copyOfRange(split, 1, split.length);
	}

	/**
	 * Both trees start as InfDeclaracaoPrestacaoServico/Rps, in separate documents, so a node of
	 * one must be imported before it can go into the other.
	 */
	@Before
	public void documents() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		document = factory.newDocumentBuilder().newDocument();
		extended = factory.newDocumentBuilder().newDocument();
		Node inf = document.appendChild(document.createElement("InfDeclaracaoPrestacaoServico"));
		Node extendedInf = extended.appendChild(extended.createElement("InfDeclaracaoPrestacaoServico"));
		rps = (Element) inf.appendChild(document.createElement("Rps"));
		extendedRps = (Element) extendedInf.appendChild(extended.createElement("Rps"));
	}

	@Test
	public void valuesLineFillsTheValoresOfTheService() {
		Element servico = (Element) rps.appendChild(document.createElement("Servico"));
		servico.appendChild(document.createElement("ItemListaServico"));
		// A deep copy, so the extended tree also holds Servico with ItemListaServico before the
		// values are written.
		Element extendedServico = (Element) extendedRps.appendChild(extended.importNode(servico, true));

		// Without K the fields are 1500.00, empty, 9.75, 45.00, three empties, 1, 30.00, 22.50,
		// three empties, 1447.75, empty; the values asserted below come from these, and the empty
		// second field leaves no ValorDeducoes element.
		new com.evbenix.nfse.genfe.input.txt.TcValores().genNodes(servico, extendedServico, document, extended,
				fields("K|1500.00||9.75|45.00||||1|30.00|22.50||||1447.75|"));

		assertEquals("1500.00", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorServicos"));
		assertEquals("9.75", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorPis"));
		assertEquals("45.00", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorCofins"));
		assertEquals("30.00", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorIss"));
		// retained ISS is written only when IssRetido is 1
		assertEquals("22.50", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorIssRetido"));
		// The net value is read from the extended tree, not from the main one.
		assertEquals("1447.75", TypeUtils.xpathValue(extended, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorLiquidoNfse"));
		assertNull(TypeUtils.xpathNode(document, "InfDeclaracaoPrestacaoServico/Rps/Servico/Valores/ValorDeducoes"));
	}

	@Test
	public void datesLineConvertsTheIssueDateAndKeepsAMissingCompetenceEmpty() {
		new com.evbenix.nfse.abrasf202.input.text.TcDataEmissaoCompetencia().genNodes(rps, extendedRps, document, extended,
				fields("C|2024-03-05T10:20:30|"));

		assertEquals("2024-03-05", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/DataEmissao"));
		// a required field that is missing still gives its element, empty
		Node competencia = TypeUtils.xpathNode(document, "InfDeclaracaoPrestacaoServico/Competencia");
		// Competencia sits directly under InfDeclaracaoPrestacaoServico, beside Rps; if it were
		// missing, the line above would give null and this line would throw.
		assertEquals("", competencia.getTextContent());
	}

	@Test
	public void aDateInAnotherFormatIsKeptAsWritten() {
		new com.evbenix.nfse.abrasf202.input.text.TcDataEmissaoCompetencia().genNodes(rps, extendedRps, document, extended,
				fields("C|05/03/2024|2024-03-01T00:00:00"));

		// "05/03/2024" is not in the date-time form, so it is stored unchanged; the competence,
		// given as a date-time, keeps only its date part and is checked in the extended tree.
		assertEquals("05/03/2024", TypeUtils.xpathValue(document, "InfDeclaracaoPrestacaoServico/Rps/DataEmissao"));
		assertEquals("2024-03-01", TypeUtils.xpathValue(extended, "InfDeclaracaoPrestacaoServico/Competencia"));
	}
}
