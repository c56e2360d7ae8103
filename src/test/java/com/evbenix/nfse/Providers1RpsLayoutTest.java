/*
 * Gets each municipality's documento type factory from a one-key context holding only the RPS
 * identifier line and asserts its exact class. It then runs the RPS text through
 * TextToXmlTransformer and the factory's init, with no orderDocuments step in between. The
 * registrations come from ProviderRegistryTest.preparar, run once for this class. Each test reads
 * the prepared pair through the TypeUtils XPath helpers.
 */
package com.evbenix.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbenix.nfse.assessor.publico.typefactory.NFSeAssessorPublicoTypeFactory;
import com.evbenix.nfse.bsitbr.typefactory.NFSeBsitBrTypeFactory;
import com.evbenix.nfse.cpqd.typefactory.NFSeCPqDTypeFactory;
import com.evbenix.nfse.sigiss.cianorte.input.text.nfse.NFSeSigissCianorteTypeFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.TypeFactory;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Providers whose RPS layout differs from ABRASF 2.02: an RPS text file taken by the type factory
 * the registry gives the municipality, through the program's text transformer and the factory's
 * own preparation of the document to send.
 */
public class Providers1RpsLayoutTest {

	@BeforeClass
	public static void preparar() throws Exception {
		// Runs the other test's setup so the server's registrations are in place before getFactory
		// is called.
		ProviderRegistryTest.preparar();
	}

	private static Document[] converter(int municipio, String rps, Class<?> esperada) throws Exception {
		TypeFactory typeFactory = AbstractTypeFactory
				.getFactory(Collections.singletonMap("linhaIdentificador", "RPS|" + municipio)).getDocumentoFactory();
		assertEquals(esperada, typeFactory.getClass());
		// Only the first pair from the transform is used.
		Document[] documentos = TextToXmlTransformer.transform(new BufferedReader(new StringReader(rps)), typeFactory).get(0);
		return typeFactory.init(documentos[0], documentos[1]);
	}

	/**
	 * CPqD (Campinas), ABRASF 2.01: the declaration's Id gets the prefix inf_; in Servico the
	 * ResponsavelRetencao comes before ItemListaServico, and ExigibilidadeISS is written as a number.
	 */
	@Test
	public void cpqdDeclaracaoEServico() throws Exception {
		String rps = "RPS|3509502\n"
				+ "A|R9\n"
				+ "B|9|A1|1\n"
				+ "J|01.01||0101|Desenvolvimento de sistemas|3509502||||||2|1058|01|3509502\n";
		Document documento = converter(3509502, rps, NFSeCPqDTypeFactory.class)[0];
		// The A line's RPS number R9 becomes the declaration Id inf_R9.
		assertEquals("inf_R9", TypeUtils.xpathValue(documento, "//InfDeclaracaoPrestacaoServico/@Id"));
		Node servico = TypeUtils.xpathNode(documento, "//InfDeclaracaoPrestacaoServico/Servico");
		assertEquals("ResponsavelRetencao", servico.getFirstChild().getNodeName());
		// The 2 placed in the J line becomes ResponsavelRetencao, the first child of Servico.
		assertEquals("2", servico.getFirstChild().getTextContent());
		assertEquals("ItemListaServico", servico.getFirstChild().getNextSibling().getNodeName());
		assertEquals("1", TypeUtils.xpathValue(documento, "//Servico/ExigibilidadeISS"));
		assertEquals("3509502", TypeUtils.xpathValue(documento, "//Servico/MunicipioIncidencia"));
	}

	/**
	 * BSIT-BR (Teresina), on ABRASF 2.01: the RPS has no series and its type is always R1, status 2
	 * (cancelled) is written CA, and every value of Valores is written, a blank one as 0.00.
	 */
	@Test
	public void bsitbrRpsStatusEValores() throws Exception {
		String rps = "RPS|2211001\n"
				+ "A|R5\n"
				+ "B|5|A1|1\n"
				+ "H|2\n"
				+ "J|01.01||0101|Desenvolvimento de sistemas|2211001\n"
				+ "K|100.00\n";
		// Resolved again only so getSerie can be called on the converted pair; converter asserts
		// that the class is the same one.
		TypeFactory typeFactory = AbstractTypeFactory
				.getFactory(Collections.singletonMap("linhaIdentificador", "RPS|2211001")).getDocumentoFactory();
		Document[] documentos = converter(2211001, rps, NFSeBsitBrTypeFactory.class);
		Document documento = documentos[0];
		assertEquals("5", TypeUtils.xpathValue(documento, "//IdentificacaoRps/Numero"));
		assertEquals("R1", TypeUtils.xpathValue(documento, "//IdentificacaoRps/Tipo"));
		assertNull(TypeUtils.xpathNode(documento, "//IdentificacaoRps/Serie"));
		// getSerie gives an empty string, not the A1 from the B line, which matches the missing
		// Serie element.
		assertEquals("", typeFactory.getSerie(documento, documentos[1]));
		assertEquals("CA", TypeUtils.xpathValue(documento, "//Status"));
		assertEquals("100.00", TypeUtils.xpathValue(documento, "//Servico/Valores/ValorServicos"));
		// The K line gives no deductions, yet ValorDeducoes is written as 0.00.
		assertEquals("0.00", TypeUtils.xpathValue(documento, "//Servico/Valores/ValorDeducoes"));
		assertEquals("Valores", TypeUtils.xpathNode(documento, "//Servico").getFirstChild().getNodeName());
	}

	/**
	 * Assessor Público (Campo Grande), its NOTA layout: the taker's CNPJ is in the note and in its
	 * extended copy.
	 */
	@Test
	public void assessorPublicoCnpjDoTomador() throws Exception {
		String rps = "RPS|5002704\n"
				+ "B|107\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||N\n";
		Document[] documentos = converter(5002704, rps, NFSeAssessorPublicoTypeFactory.class);
		assertEquals("11222333000181", TypeUtils.xpathValue(documentos[0], "//CPFCNPJ"));
		assertEquals("11222333000181", TypeUtils.xpathValue(documentos[1], "//CPFCNPJ"));
	}

	/**
	 * SIGISS Cianorte: the day, month and year of the service come from the competência, so one
	 * that is not a date stops the conversion instead of sending today's date.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void cianorteCompetenciaQueNaoEData() throws Exception {
		String rps = "RPS|4105508\n"
				+ "B|7|A1|1\n"
				+ "C|2026-12-14T10:00:00|12/2026\n";
		// The test passes only if this throws IllegalArgumentException; converter's class
		// assertion runs first, so a wrong factory ends in an AssertionError instead.
		converter(4105508, rps, NFSeSigissCianorteTypeFactory.class);
	}
}
