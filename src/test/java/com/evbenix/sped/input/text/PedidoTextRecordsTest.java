/*
 * Builds DOM trees the way the text transformer would: fields cuts a pipe-separated line into
 * values, and add checks that the record type accepts the parent, generates its nodes and appends
 * the first one. add returns that node, so later records can be added beneath it. Both documents
 * are recreated before each test, so no nodes carry over from one test to the next. The last test
 * instead runs TextToXmlTransformer over two lines of text, with a proxy TypeFactory that picks
 * the record type by each line's first character, and reads the fields the layout cuts out.
 */
package com.evbenix.sped.input.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo1;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.ArrayAbstractTypeImpl;
import com.evbenix.sped.input.text.types.intf.FileRecord;
import com.evbenix.sped.input.text.types.intf.FixedLenghtLineType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.TypeFactory;

import java.io.BufferedReader;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * The e-mail and print request records (A opens a request for an emitente, B/I name a document),
 * handed their fields the way the text transformer does and placed where their isChildOf says;
 * and the transformer reading a fixed-length file record by its layout.
 */
public class PedidoTextRecordsTest {

	/**
	 * Receives the generated nodes; every parent used in these tests belongs to it.
	 */
	private Document document;
	/**
	 * Passed to genNodes beside document; no assertion here reads it.
	 */
	private Document extended;

	private static String[] fields(String line) {
		// The limit -1 keeps trailing empty fields: "I|CHAVE1|2|" splits into four parts, not
		// three, so a blank last field still takes its place.
		String[] split = line.split("\\|", -1);
		// Drops the first part, the record code, so values[0] is the first field after it.
		String[] values = Arrays.copyOfRange(split, 1, split.length);
		for (int i = 0; i < values.length; i++) {
			// Blank or spaces-only fields become null, which the print test expects to produce no
			// element: "I|CHAVE2||maria" gives {"CHAVE2", null, "maria"}.
			values[i] = values[i].trim().isEmpty() ? null : values[i].trim();
		}
		return values;
	}

	private Node add(AbstractType type, Node parent, String line) {
		// Fails the test before any node is made if the record would not accept this parent.
		assertTrue(type.isChildOf(parent));
		Node[] nodes = type.genNodes(document, extended, fields(line));
		// Only the first generated node is appended, and it is returned so the next records can be
		// added beneath it.
		parent.appendChild(nodes[0]);
		return nodes[0];
	}

	@Before
	public void documents() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		document = factory.newDocumentBuilder().newDocument();
		extended = factory.newDocumentBuilder().newDocument();
	}

	@Test
	public void emailRequestNamesTheEmitenteAndEachKey() {
		// The A record is added directly to the document and becomes its root element.
		Node root = add(new com.evbenix.sped.input.text.email.types.A(), document, "A|11222333000181");
		Node documento = add(new com.evbenix.sped.input.text.email.types.B(), root, "B|35200111222333000181550010000000011000000010");
		add(new com.evbenix.sped.input.text.email.types.B(), root, "B|35200111222333000181550010000000021000000020");

		assertEquals("11222333000181", TypeUtils.xpathValue(document, "root/@emitente"));
		assertEquals(2, TypeUtils.xpathNodeList(document, "root/documento/chave").getLength());
		// documento[2] is the second B, since nodes keep the order in which they were appended.
		assertEquals("35200111222333000181550010000000021000000020", TypeUtils.xpathValue(document, "root/documento[2]/chave"));
		// the e-mail block of the request hangs under a documento, not under the root
		assertTrue(new com.evbenix.sped.input.text.email.types.Email().isChildOf(documento));
		assertFalse(new com.evbenix.sped.input.text.email.types.B().isChildOf(documento));
	}

	@Test
	public void printRequestKeepsOptionalCopiesAndUser() {
		Node impressao = add(new com.evbenix.sped.input.text.impressao.types.A(), document, "A|11222333000181");
		// The trailing blank field leaves usuario null for this documento.
		add(new com.evbenix.sped.input.text.impressao.types.I(), impressao, "I|CHAVE1|2|");
		add(new com.evbenix.sped.input.text.impressao.types.I(), impressao, "I|CHAVE2||maria");

		assertEquals("11222333000181", TypeUtils.xpathValue(document, "impressao/@emitente"));
		assertEquals("2", TypeUtils.xpathValue(document, "impressao/documento[1]/vias"));
		assertNull(TypeUtils.xpathNode(document, "impressao/documento[1]/usuario"));
		assertNull(TypeUtils.xpathNode(document, "impressao/documento[2]/vias"));
		assertEquals("maria", TypeUtils.xpathValue(document, "impressao/documento[2]/usuario"));
	}

	/** A fixed-length file record: "0", a three-character versao, then the emitente. */
	static class Arquivo extends ArrayAbstractTypeImpl implements FileRecord, FixedLenghtLineType {
		Arquivo() { super("0", "arquivo", "versao", "emitente"); }
		public boolean isChildOf(Node node) { return false; }
		/**
		 * Start and end offsets for each field, with the code first. For "0101112223330001" they
		 * cut "0", then "101" from offset 1 to 4, then "112223330001" from offset 4 on, which is
		 * what the test expects for an end of -1.
		 */
		public Integer[][] getValuesMatrix() { return new Integer[][] {{0, 1}, {1, 4}, {4, -1}}; }
	}

	@Test
	public void fixedLengthFileRecordTakesItsLayoutFields() throws Exception {
		// Only getTypeFor answers, and every other method of the factory returns null. A line
		// starting with "0" gets an Arquivo, one starting with "1" gets a Tipo1, and any other
		// line gets null.
		TypeFactory factory = (TypeFactory) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {TypeFactory.class},
				(proxy, method, args) -> !"getTypeFor".equals(method.getName()) ? null
						: ((String) args[0]).startsWith("0") ? new Arquivo() : ((String) args[0]).startsWith("1") ? new Tipo1() : null);
		String text = "0101112223330001\n11234567202401012024013100000100000000001";
		// The file record is the first line, so the first result's first document holds arquivo.
		Document arquivo = TextToXmlTransformer.transform(new BufferedReader(new StringReader(text)), factory).get(0)[0];

		assertEquals("101", TypeUtils.xpathValue(arquivo, "arquivo/versao"));
		assertEquals("112223330001", TypeUtils.xpathValue(arquivo, "arquivo/emitente"));
	}
}
