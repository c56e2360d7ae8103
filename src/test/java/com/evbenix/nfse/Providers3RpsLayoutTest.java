/*
 * Converts sample pipe-separated RPS texts with the type factory the registry returns for each
 * municipality code, and checks where each field lands in the two documents every conversion
 * yields. A class-level setup runs ServicoPublicado.banco() and then installs
 * NFSeModuleTypeFactory as the global factory. The factory lookups in every test read that global
 * factory, so the setup must run first. In each result, element 0 is the document in the
 * provider's layout and element 1 is the extended document. Values are read through TypeUtils
 * XPath helpers for IPM and through DOM tag lookups for the tc:-prefixed ISSnet names.
 */
package com.evbenix.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.ipm.input.text.nfse.NFSeIpmTypeFactory;
import com.evbenix.nfse.issnet.typefactory.NFSeISSnetTypeFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.ws.ServicoPublicado;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * RPS of municipalities of group 3's providers (registered by 053-providers-3.xml and each
 * provider's config_nfse.properties) through the type factory the registry names, into the
 * provider's own layout, which is not ABRASF 2.02's: IPM (Rio do Sul, IBGE 4214805; root nfse,
 * lower-case tags) and ISSnet (Curitiba, IBGE 4106902; ABRASF 1.0 blocks under the tc: prefix).
 */
public class Providers3RpsLayoutTest {

	/**
	 * Municipality code the registry maps to the IPM factory; factory() casts on that assumption,
	 * so a different mapping fails there with ClassCastException.
	 */
	private static final String IBGE = "4214805";
	/**
	 * Maps to the ISSnet factory; that test asserts the type instead of casting.
	 */
	private static final String IBGE_ISSNET = "4106902";

	/**
	 * Runs once before all tests: banco() comes first, then the module factory becomes the global
	 * AbstractTypeFactory that factory(String) reads.
	 */
	@BeforeClass
	public static void banco() throws Exception {
		ServicoPublicado.banco();
		AbstractTypeFactory.setFactory(new NFSeModuleTypeFactory());
	}

	/**
	 * Builds the identifier line the same way each RPS text's first line is built, "RPS|" plus the
	 * code, and returns the document factory chosen for it.
	 */
	private static TypeFactory factory(String ibge) {
		return AbstractTypeFactory.getFactory(Collections.singletonMap("linhaIdentificador", "RPS|" + ibge)).getDocumentoFactory();
	}

	private static NFSeIpmTypeFactory factory() {
		return (NFSeIpmTypeFactory) factory(IBGE);
	}

	/**
	 * Runs the whole text through TextToXmlTransformer and requires exactly one entry in the
	 * result list; element 0 of that entry is the layout document and element 1 the extended one.
	 */
	private static Document[] converter(TypeFactory factory, String rps) throws Exception {
		List<Document[]> documentos = TextToXmlTransformer.transform(new BufferedReader(new StringReader(rps)), factory);
		assertEquals(1, documentos.size());
		return documentos.get(0);
	}

	/** Number, series and date go to the extended document only; CPF/CNPJ are unformatted and padded to 14 digits. */
	@Test
	public void rpsNoLeiauteIpm() throws Exception {
		NFSeIpmTypeFactory factory = factory();
		// The first token of each line names the block, and empty fields between pipes keep later
		// fields in place; in M the masked CNPJ is the second field and the name the fourth.
		Document[] docs = converter(factory, "RPS|" + IBGE + "\n"
				+ "A\n"
				+ "B|102|A1|1\n"
				+ "C|14/12/2026\n"
				+ "L|11.444.777/0001-61|12345\n"
				+ "M||33.000.167/0001-01||TOMADOR TESTE LTDA\n");

		assertEquals("nfse", docs[0].getDocumentElement().getNodeName());
		// Absence is checked with xpathNode, which must return null; present values are read with
		// xpathValue.
		assertNull(TypeUtils.xpathNode(docs[0], "nfse/nf/numero"));
		// The number 102 comes back left-padded with zeros to 15 characters in the extended
		// document, yet getNNFIni still yields 102 from the pair.
		assertEquals("000000000000102", TypeUtils.xpathValue(docs[1], "nfse/nf/numero"));
		assertEquals(Long.valueOf(102), factory.getNNFIni(docs[0], docs[1]));
		assertEquals("A1", factory.getSerie(docs[0], docs[1]));
		assertEquals("14/12/2026", TypeUtils.xpathValue(docs[1], "nfse/nf/dataEmissao"));
		// The masked 11.444.777/0001-61 loses its dots, slash and dash, which leaves exactly 14
		// digits.
		assertEquals("11444777000161", TypeUtils.xpathValue(docs[0], "nfse/prestador/cpfcnpj"));
		// A 14-digit taker document gives type J; the CPF case below gives F.
		assertEquals("J", TypeUtils.xpathValue(docs[0], "nfse/tomador/tipo"));
		assertEquals("33000167000101", TypeUtils.xpathValue(docs[0], "nfse/tomador/cpfcnpj"));
		assertEquals("TOMADOR TESTE LTDA", TypeUtils.xpathValue(docs[0], "nfse/tomador/nome_razao_social"));

		// Reuses the same factory with a minimal text; here M's first field carries a CPF.
		Document[] cpf = converter(factory, "RPS|" + IBGE + "\nA\nB|103|A1|1\nM|123.456.789-09\n");
		assertEquals("F", TypeUtils.xpathValue(cpf[0], "nfse/tomador/tipo"));
		// 123.456.789-09 becomes the 11 digits 12345678909, then three leading zeros bring it to
		// 14.
		assertEquals("00012345678909", TypeUtils.xpathValue(cpf[0], "nfse/tomador/cpfcnpj"));
	}

	/** A foreign taker (M field 8 = 1): type E with its identifier, state EX; the factory's rule then fills IPM's placeholders. */
	@Test
	public void tomadorEstrangeiro() throws Exception {
		NFSeIpmTypeFactory factory = factory();
		// M gives no CPF or CNPJ, the identifier P-778899 in its third field and the flag 1 in its
		// last; N has only a street and a district.
		Document[] docs = converter(factory, "RPS|" + IBGE + "\n"
				+ "A\n"
				+ "B|104|A1|1\n"
				+ "M|||P-778899|BUYER INC|||||1\n"
				+ "N|MAIN STREET|||DOWNTOWN\n");

		assertEquals("E", TypeUtils.xpathValue(docs[0], "nfse/tomador/tipo"));
		assertEquals("P-778899", TypeUtils.xpathValue(docs[0], "nfse/tomador/identificador"));
		assertEquals("EX", TypeUtils.xpathValue(docs[0], "nfse/tomador/estado"));
		// The city is already 99999 after conversion, before the factory's rule is applied.
		assertEquals("99999", TypeUtils.xpathValue(docs[0], "nfse/tomador/cidade"));
		// The flag is copied only to the extended document; the next assertion checks that the
		// layout document lacks it.
		assertEquals("1", TypeUtils.xpathValue(docs[1], "nfse/tomador/TomadorEstrangeiro"));
		assertNull(TypeUtils.xpathNode(docs[0], "nfse/tomador/TomadorEstrangeiro"));

		// The rule returns both documents changed: the identifier P-778899 becomes 123456, a house
		// number ND appears although N gave none, and the city stays 99999.
		Document[] alterados = factory.alteraDocumentosTomadorEstrangeiro(docs[0], docs[1]);
		for (Document doc : alterados) {
			assertEquals("123456", TypeUtils.xpathValue(doc, "nfse/tomador/identificador"));
			assertEquals("ND", TypeUtils.xpathValue(doc, "nfse/tomador/numero_residencia"));
			assertEquals("99999", TypeUtils.xpathValue(doc, "nfse/tomador/cidade"));
		}
	}

	/**
	 * Returns the text of the first element whose literal tag name matches, prefix included, or
	 * null when there is none; matching is by name, not by namespace.
	 */
	private static String texto(Document doc, String tag) {
		return doc.getElementsByTagName(tag).getLength() == 0 ? null : doc.getElementsByTagName(tag).item(0).getTextContent();
	}

	/** ISSnet: the blocks under tc:Rps/tc:InfRps (the key as its Id); the auxiliary data (X1) only in the extended document. */
	@Test
	public void rpsNoLeiauteIssnet() throws Exception {
		// No cast here: the instanceof assertion makes a wrong registry mapping fail with a plain
		// assertion error.
		TypeFactory factory = factory(IBGE_ISSNET);
		assertTrue(factory instanceof NFSeISSnetTypeFactory);
		// A's field becomes the InfRps Id attribute; X1 repeats the municipality code twice as
		// auxiliary data.
		Document[] docs = converter(factory, "RPS|" + IBGE_ISSNET + "\n"
				+ "A|R201\n"
				+ "B|201|A1|1\n"
				+ "J|0101|01.01||Sistemas|" + IBGE_ISSNET + "\n"
				+ "K|100.00|0|0|0|0|0|0|2|2.00\n"
				+ "L|11444777000161|12345\n"
				+ "M||33000167000101||TOMADOR TESTE LTDA\n"
				+ "N|RUA A|10||CENTRO|" + IBGE_ISSNET + "|PR|80000000\n"
				+ "X1|" + IBGE_ISSNET + "|" + IBGE_ISSNET + "\n");

		assertEquals("tc:Rps", docs[0].getDocumentElement().getNodeName());
		// Assumes InfRps is the root's first child node; a whitespace text node before it would
		// make the cast fail.
		Element infRps = (Element) docs[0].getDocumentElement().getFirstChild();
		assertEquals("tc:InfRps", infRps.getNodeName());
		assertEquals("R201", infRps.getAttribute("Id"));
		assertEquals("201", texto(docs[0], "tc:Numero"));
		assertEquals("100.00", texto(docs[0], "tc:ValorServicos"));
		// Cnpj exists under both Prestador and Tomador, so the lookup is scoped to each parent
		// rather than using texto, which would always return the first one.
		assertEquals("11444777000161", ((Element) docs[0].getElementsByTagName("tc:Prestador").item(0)).getElementsByTagName("tc:Cnpj").item(0).getTextContent());
		assertEquals("33000167000101", ((Element) docs[0].getElementsByTagName("tc:Tomador").item(0)).getElementsByTagName("tc:Cnpj").item(0).getTextContent());
		// The code reaches tc:Cidade, while the X1 value named MunicipioTomador must be absent
		// from the layout document and present only in the extended one.
		assertEquals(IBGE_ISSNET, texto(docs[0], "tc:Cidade"));
		assertNull(texto(docs[0], "MunicipioTomador"));
		assertEquals(IBGE_ISSNET, texto(docs[1], "MunicipioTomador"));
	}
}
