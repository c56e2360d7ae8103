/*
 * Runs the Generativa values record, K, on split text lines and reads back what it writes under a
 * Reg20Item. Amounts are checked in decimal-comma form. Two RPS in a row show that a retention
 * flag on one line does not carry over to the next line's record.
 */
package com.evbenix.nfse.generativa.text.nfse.rps;

import static org.junit.Assert.assertEquals;

import com.evbenix.sped.input.text.types.intf.TypeUtils;

import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The Generativa values record (K) of one RPS: its amounts and the ISS retained at source.
 */
public class TcValoresServicosTest {

	private static String[] fields(String line) {
		// The limit of -1 keeps trailing empty fields. Dropping index 0 removes the record name,
		// so for "K|5.00|..." the value "5.00" ends up at index 0.
		String[] split = line.split("\\|", -1);
		return Arrays.copyOfRange(split, 1, split.length);
	}

	/** Runs the record on a fresh SDTRPS/Reg20/Reg20Item and returns the item of the document. */
	private static Element valores(String line) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		Document document = factory.newDocumentBuilder().newDocument();
		Document extended = factory.newDocumentBuilder().newDocument();
		// appendChild returns the node it appends, so this chain yields the innermost Reg20Item.
		// The same path is built in the extended document.
		Element item = (Element) document.appendChild(document.createElement("SDTRPS"))
				.appendChild(document.createElement("Reg20")).appendChild(document.createElement("Reg20Item"));
		Element extendedItem = (Element) extended.appendChild(extended.createElement("SDTRPS"))
				.appendChild(extended.createElement("Reg20")).appendChild(extended.createElement("Reg20Item"));
		new TcValoresServicos().genNodes(item, extendedItem, document, extended, fields(line));
		return item;
	}

	@Test
	public void amountsKeepTheirDecimals() throws Exception {
		// The fields here are 5.00 at index 0, 0.00 at index 1, blanks at indexes 2 to 10, 5.00 at
		// index 11 and 0.02 at index 12. The rate 0.02 times 100 gives 2,00.
		Element item = valores("K|5.00|0.00||||||||||5.00|0.02");

		assertEquals("5,00", TypeUtils.xpathValue(item, "VlNFS"));
		assertEquals("5,00", TypeUtils.xpathValue(item, "VlBasCalc"));
		// the rate 0.02 is written as a percentage
		assertEquals("2,00", TypeUtils.xpathValue(item, "AlqIss"));
	}

	@Test
	public void issOfAnRpsWithoutRetentionFlagIsNotTakenAsRetained() throws Exception {
		// an earlier RPS with ISS retained at source
		valores("K|100.00|||||||1|2.00|2.00|||0.02");

		// This line is the earlier one with field 7 left blank. Its ISS of 2.00 is therefore
		// reported as VlIss, VlIssRet is 0,00, and a Reg30 ISS tax entry is still written.
		Element item = valores("K|100.00||||||||2.00|2.00|||0.02");

		assertEquals("2,00", TypeUtils.xpathValue(item, "VlIss"));
		assertEquals("0,00", TypeUtils.xpathValue(item, "VlIssRet"));
		assertEquals("ISS", TypeUtils.xpathValue(item, "Reg30/Reg30Item/TributoSigla"));
	}
}
