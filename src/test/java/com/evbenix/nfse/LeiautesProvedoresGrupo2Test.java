/*
 * Feeds small RPS texts for four providers through converter and checks the resulting request pair
 * by XPath. texto returns null for a missing node, so tests can assert that an element was removed
 * or left out. filhos lists a node's child names in document order, so tests can assert where
 * elements sit. The two documents of the pair are checked separately wherever a provider treats
 * them differently.
 */
package com.evbenix.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evbenix.nfse.freire.typefactory.NFSeFreireModuleTypeFactory;
import com.evbenix.nfse.ginfes.typefactory.NFSeGinfesTypeFactory;
import com.evbenix.nfse.goiania.typefactory.NFSeGoianiaModuleTypeFactory;
import com.evbenix.nfse.governa2.typefactory.NFSeGoverna2TypeFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.TypeFactory;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Rules of the Goiania, Freire, GINFES and Governa 2 layouts that differ from ABRASF 2.02: an RPS text goes through the
 * provider's own type factory (the transformer, then the factory's ordering and its initialisation,
 * as the queue's text scanner and FilaScanner run them) into the provider's request document.
 */
public class LeiautesProvedoresGrupo2Test {

	private static Document[] converter(TypeFactory typeFactory, String rps) throws Exception {
		// One RPS text must give exactly one document pair; its two documents are ordered first
		// and then initialised, in that sequence.
		List<Document[]> documentos = TextToXmlTransformer.transform(new BufferedReader(new StringReader(rps)), typeFactory);
		assertEquals(1, documentos.size());
		Document[] documento = typeFactory.orderDocuments(documentos.get(0)[0], documentos.get(0)[1]);
		return typeFactory.init(documento[0], documento[1]);
	}

	private static String texto(Node documento, String xpath) throws Exception {
		// Gives null when the xpath matches nothing, which the assertNull checks rely on.
		Node no = XPathAPI.selectSingleNode(documento, xpath);
		return no == null ? null : no.getTextContent();
	}

	private static String filhos(Node documento, String xpath) throws Exception {
		StringBuilder nomes = new StringBuilder();
		// Lists only direct children, joined by commas with none at the start; if the xpath
		// matches nothing, getFirstChild is called on null and throws NullPointerException.
		for (Node n = XPathAPI.selectSingleNode(documento, xpath).getFirstChild(); n != null; n = n.getNextSibling()) {
			nomes.append(nomes.length() == 0 ? "" : ",").append(n.getNodeName());
		}
		return nomes.toString();
	}

	/**
	 * The argument fills field 9 of the M line: an empty string gives a domestic tomador and "1" a
	 * foreign one.
	 */
	private static String goiania(String tomadorEstrangeiro) {
		// the Tomador lines come before the Servico lines: the layout's order is restored
		return "RPS|5208707\n"
				+ "A|R7\n"
				+ "B|7|A1|1\n"
				+ "C|2026-12-14\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA|||||" + tomadorEstrangeiro + "\n"
				+ "N|Rua A|10||Centro|5208707|GO|74000000\n"
				+ "J|0101|||Desenvolvimento de sistemas|5208707\n"
				+ "K|100.00|||||||2|||||0.05\n";
	}

	/** Goiania: Valores heads Servico with the rate as a percentage; Tomador's Cnpj under IdentificacaoTomador/CpfCnpj. */
	@Test
	public void goianiaValoresTomadorEOrdem() throws Exception {
		Document[] docs = converter(new NFSeGoianiaModuleTypeFactory().getDocumentoFactory(), goiania(""));
		String inf = "/Rps/InfDeclaracaoPrestacaoServico";
		// The order Rps, Servico, Tomador shows the layout order was restored, although the M and
		// N lines come before J and K in the text.
		assertEquals("Rps,Servico,Tomador", filhos(docs[0], inf));
		assertEquals("Valores,Discriminacao,CodigoMunicipio", filhos(docs[0], inf + "/Servico"));
		// The K line's rate 0.05 comes out as 5.0, the fraction multiplied by 100.
		assertEquals("5.0", texto(docs[0], inf + "/Servico/Valores/Aliquota"));
		assertEquals("100.00", texto(docs[0], inf + "/Servico/Valores/ValorServicos"));
		assertEquals("11222333000181", texto(docs[0], inf + "/Tomador/IdentificacaoTomador/CpfCnpj/Cnpj"));
		assertEquals("74000000", texto(docs[0], inf + "/Tomador/Endereco/Cep"));
		assertEquals("GO", texto(docs[0], inf + "/Tomador/Endereco/Uf"));
		// DataEmissao is read from docs[1], the second document of the pair.
		assertEquals("2026-12-14", texto(docs[1], inf + "/Rps/DataEmissao"));
	}

	/** Goiania: a foreign tomador (M field 9 = 1) gets the fixed Cnpj, municipality 9999999 and Uf EX, and loses its Cep. */
	@Test
	public void goianiaTomadorEstrangeiro() throws Exception {
		Document[] docs = converter(new NFSeGoianiaModuleTypeFactory().getDocumentoFactory(), goiania("1"));
		for (Document doc : docs) {
			String tomador = "/Rps/InfDeclaracaoPrestacaoServico/Tomador";
			assertEquals("99999999999999", texto(doc, tomador + "/IdentificacaoTomador/CpfCnpj/Cnpj"));
			assertEquals("9999999", texto(doc, tomador + "/Endereco/CodigoMunicipio"));
			assertEquals("EX", texto(doc, tomador + "/Endereco/Uf"));
			assertNull(texto(doc, tomador + "/Endereco/Cep"));
		}
		// The replaced Cnpj and address apply to both documents, but the TomadorEstrangeiro flag
		// remains only in docs[1].
		assertEquals("1", texto(docs[1], "/Rps/InfDeclaracaoPrestacaoServico/Tomador/TomadorEstrangeiro"));
		assertNull(texto(docs[0], "/Rps/InfDeclaracaoPrestacaoServico/Tomador/TomadorEstrangeiro"));
	}

	/** Freire: dates cut to the day, Competencia beside Rps (not inside it), IssRetido right after Valores. */
	@Test
	public void freireDatasECompetenciaEIssRetido() throws Exception {
		Document[] docs = converter(new NFSeFreireModuleTypeFactory().getDocumentoFactory(), "RPS|2408102\n"
				+ "A|R8\n"
				+ "B|8|A1|1\n"
				+ "C|2026-12-14T10:00:00|2026-12-01T00:00:00\n"
				+ "J|01.01|||Desenvolvimento de sistemas|2408102\n"
				+ "K|100.00|||||||2|||||2.00\n");
		String inf = "/*/InfDeclaracaoPrestacaoServico";
		assertEquals("2026-12-14", texto(docs[0], inf + "/Rps/DataEmissao"));
		assertEquals("2026-12-01", texto(docs[0], inf + "/Competencia"));
		assertNull(texto(docs[0], inf + "/Rps/Competencia"));
		// Only the first two child names are compared, so elements after IssRetido do not matter;
		// its value 2 comes from the K line.
		assertEquals("Valores,IssRetido", filhos(docs[0], inf + "/Servico").substring(0, "Valores,IssRetido".length()));
		assertEquals("2", texto(docs[0], inf + "/Servico/IssRetido"));
	}

	/** GINFES: a tomador without an address line (N) goes through the foreign-tomador rules untouched. */
	@Test
	public void ginfesTomadorSemEndereco() throws Exception {
		// There is no B or N line, and the M line ends after RazaoSocial, so the tomador has no
		// address fields at all.
		Document[] docs = converter(new NFSeGinfesTypeFactory(), "RPS|3518800\n"
				+ "A|R9\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "J|01.01|||Desenvolvimento de sistemas|3518800\n"
				+ "K|100.00|||||||2|||||0.02\n"
				+ "M||11222333000181||TOMADOR TESTE LTDA\n");
		assertEquals("TOMADOR TESTE LTDA", texto(docs[0], "//Tomador/RazaoSocial"));
		assertNull(texto(docs[0], "//Tomador/Endereco"));
	}

	/** Governa 2: the competence year and month come from C's second field, not from the emission date. */
	@Test
	public void governa2CompetenciaDoSegundoCampo() throws Exception {
		Document[] docs = converter(new NFSeGoverna2TypeFactory(), "RPS|3525904\n"
				+ "B|10|A1|1\n"
				+ "C|2026-12-14T10:00:00|2026-11-30T00:00:00\n");
		// The emission date is written without separators or time, and the competence month
		// differs from the emission month, so 11 shows that C's second field was used.
		assertEquals("20261214", texto(docs[0], "//tsDatEmsRps"));
		assertEquals("2026", texto(docs[0], "//tsAnoCpt"));
		assertEquals("11", texto(docs[0], "//tsMesCpt"));
	}
}
