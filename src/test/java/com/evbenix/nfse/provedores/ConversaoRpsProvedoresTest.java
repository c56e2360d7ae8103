package com.evbenix.nfse.provedores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.ctaconsult.typefactory.NFSeCtaConsultTypeFactory;
import com.evbenix.nfse.ginfes.typefactory.NFSeGinfesTypeFactory;
import com.evbenix.nfse.infisc.typefactory.NFSeInfiscTypeFactory;
import com.evbenix.nfse.intersol.typefactory.NFSeIntersolTypeFactory;
import com.evbenix.nfse.lexsom.typefactory.NFSeLexsomTypeFactory;
import com.evbenix.nfse.notacontrol.typefactory.NFSeNotaControlTypeFactory;
import com.evbenix.nfse.saoluis.typefactory.documento.NFSeSaoLuisTypeFactory;
import com.evbenix.nfse.siltecnologia.typefactory.NFSeSilTecnologiaTypeFactory;
import com.evbenix.nfse.simpliss.typefactory.NFSeSimplissTypeFactory;
import com.evbenix.nfse.sp.typefactory.documento.NFSeSPTypeFactory;
import com.evbenix.nfse.tributosmunicipais.typefactory.NFSeTributosMunicipaisTypeFactory;
import com.evbenix.nfse.ub.typefactory.documento.NFSeUBTypeFactory;
import com.evbenix.nfse.virtualtecnologia.typefactory.NFSeVirtualTecnologiaTypeFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.typefactory.TypeFactory;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.ws.ServicoPublicado;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;

import org.apache.xpath.XPathAPI;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Provider type factories whose RPS layout differs from ABRASF 2.02: the text RPS through the
 * provider's own records (TextToXmlTransformer, as the queue's text scanner does) and its init.
 */
public class ConversaoRpsProvedoresTest {

	/** The type factories look the RPS's emitente up (none here) through the server's DAO factory. */
	@BeforeClass
	public static void preparar() throws Exception {
		ServicoPublicado.banco();
	}

	private static Document[] converter(TypeFactory typeFactory, String rps) throws Exception {
		List<Document[]> documentos = TextToXmlTransformer.transform(new BufferedReader(new StringReader(rps)), typeFactory);
		assertEquals(1, documentos.size());
		Document[] par = typeFactory.orderDocuments(documentos.get(0)[0], documentos.get(0)[1]);
		return typeFactory.init(par[0], par[1]);
	}

	private static String texto(Node contexto, String xpath) throws Exception {
		Node node = XPathAPI.selectSingleNode(contexto, xpath);
		return node == null ? null : node.getTextContent();
	}

	private static String filhos(Node pai) {
		StringBuilder nomes = new StringBuilder();
		for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling()) {
			nomes.append(nomes.length() == 0 ? "" : ",").append(n.getNodeName());
		}
		return nomes.toString();
	}

	/**
	 * São Paulo (Prodam): the RPS key group ChaveRPS ends InscricaoPrestador, SerieRPS, NumeroRPS;
	 * type and status codes become the letters of its layout; the service code loses its dots and
	 * is padded to five digits; the children follow the layout's order whatever the record order.
	 */
	@Test
	public void rpsDeSaoPauloNoLeiauteDaProdam() throws Exception {
		Document[] docs = converter(new NFSeSPTypeFactory(), "RPS|3550308\n"
				+ "B|101|A1|1\n"
				+ "L|11444777000161|12345678\n"
				+ "K|100.00|0.00\n"
				+ "C|2026-12-14T10:00:00\n"
				+ "H|1\n"
				+ "J|1.01\n");
		Node rps = docs[0].getDocumentElement();
		assertEquals("RPS", rps.getNodeName());
		assertEquals("InscricaoPrestador,SerieRPS,NumeroRPS", filhos(XPathAPI.selectSingleNode(rps, "ChaveRPS")));
		assertEquals("12345678", texto(rps, "ChaveRPS/InscricaoPrestador"));
		assertEquals("RPS", texto(rps, "TipoRPS"));
		assertEquals("N", texto(rps, "StatusRPS"));
		assertEquals("2026-12-14", texto(rps, "DataEmissao"));
		assertEquals("00101", texto(rps, "CodigoServico"));
		String ordem = filhos(rps);
		assertEquals(ordem, "ChaveRPS,TipoRPS,DataEmissao,StatusRPS", ordem.substring(0, "ChaveRPS,TipoRPS,DataEmissao,StatusRPS".length()));
		assertEquals(ordem, true, ordem.indexOf("ValorServicos") < ordem.indexOf("CodigoServico"));
		assertNull(texto(rps, "ValorPIS"));
	}

	/**
	 * Uberlândia (DSF): a foreign taker gets the layout's placeholder CNPJ, its own document moves
	 * to DocTomadorEstrangeiro, the country name goes to the layout's CidadeTomadorDescricao in its
	 * place, the address parts become "-", and the missing contact tags get their defaults.
	 */
	@Test
	public void tomadorEstrangeiroDeUberlandiaNoLeiauteDsf() throws Exception {
		Document[] docs = converter(new NFSeUBTypeFactory(), "RPS|3170206\n"
				+ "B|101|A1|1\n"
				+ "M||||FOREIGN CUSTOMER LTD|||||1\n");
		Node rps = docs[0].getDocumentElement();
		assertEquals("99999999000000", texto(rps, "CPFCNPJTomador"));
		assertEquals("77777777777", texto(rps, "DocTomadorEstrangeiro"));
		assertEquals("Nao informado", texto(rps, "CidadeTomadorDescricao"));
		assertEquals("-", texto(rps, "LogradouroTomador"));
		assertEquals("-", texto(rps, "BairroTomador"));
		assertEquals("FOREIGN CUSTOMER LTD", texto(rps, "RazaoSocialTomador"));
		assertNull(texto(rps, "CidadeDescricao"));
		String ordem = filhos(rps);
		assertTrue(ordem, ordem.contains("BairroTomador,CidadeTomadorDescricao,EmailTomador"));
		// the main document's series is the layout's "NF"
		assertEquals("NF", texto(rps, "SerieRPS"));
		assertEquals("-", texto(rps, "EmailTomador"));
		assertEquals("000", texto(rps, "DDDTomador"));
		assertEquals("000000000", texto(rps, "TelefoneTomador"));
	}

	/** Uberlândia (DSF): the COFINS rate (field 17 of K) goes out as a two-decimal percentage like the PIS rate. */
	@Test
	public void aliquotaCofinsDeUberlandiaEmPercentual() throws Exception {
		Document[] docs = converter(new NFSeUBTypeFactory(), "RPS|3170206\n"
				+ "B|101|A1|1\n"
				+ "K|||||||||||||||||0.0065|0.03\n");
		Node rps = docs[0].getDocumentElement();
		assertEquals("0.65", texto(rps, "AliquotaPIS"));
		assertEquals("3.00", texto(rps, "AliquotaCOFINS"));
	}

	/** Virtual Tecnologia: the provider's phone (field 7 of L) goes to TelefonePrestador, not its state registration. */
	@Test
	public void telefoneDoPrestadorNoLeiauteVirtualTecnologia() throws Exception {
		Document[] docs = converter(new NFSeVirtualTecnologiaTypeFactory(), "RPS|3550308\n"
				+ "A|R1\n"
				+ "B|1|A1|1\n"
				+ "L|11444777000161|12345678||||9876543|4833334444|fiscal@example.com\n");
		assertEquals("4833334444", texto(docs[1], "//Prestador/TelefonePrestador"));
	}

	/** SIL Tecnologia: a service item's rate (K2) goes out as a percentage with two decimals and a comma. */
	@Test
	public void aliquotaDoServicoNoLeiauteSilTecnologia() throws Exception {
		Document[] docs = converter(new NFSeSilTecnologiaTypeFactory(), "RPS|3506508\n"
				+ "A|R1\n"
				+ "B|1|A1|1\n"
				+ "KI|\n"
				+ "K2|Desenvolvimento de sistemas|1|100.00||||||0101|0.033\n");
		assertEquals("3,30", texto(docs[0], "//tbservico/servico/aliquota"));
	}

	/** NotaControl: a service item's rate (K2) goes out as the exact percentage with a comma. */
	@Test
	public void aliquotaDoServicoNoLeiauteNotaControl() throws Exception {
		Document[] docs = converter(new NFSeNotaControlTypeFactory(), "RPS|5300108\n"
				+ "A|R1\n"
				+ "B|1|A1|1\n"
				+ "KI|\n"
				+ "K2|Desenvolvimento de sistemas|1|100.00||||||0101|0.07\n");
		assertEquals("7,0", texto(docs[0], "//tbservico/servico/aliquota"));
	}

	/** Lexsom: a foreign taker (TomadorEstrangeiro 1) identified by a CNPJ keeps no Cnpj in either document, only the placeholder Cpf. */
	@Test
	public void tomadorEstrangeiroComCnpjNoLeiauteLexsom() throws Exception {
		String tomador = "<Tomador><IdentificacaoTomador><CpfCnpj><Cnpj>11222333000181</Cnpj></CpfCnpj></IdentificacaoTomador>";
		Document[] docs = new NFSeLexsomTypeFactory().init(
				StringUtil.StringToXmlDocument("<Rps><InfRps>" + tomador + "</Tomador></InfRps></Rps>"),
				StringUtil.StringToXmlDocument("<Rps><InfRps>" + tomador + "<TomadorEstrangeiro>1</TomadorEstrangeiro></Tomador></InfRps></Rps>"));
		for (Document doc : docs) {
			assertNull(texto(doc, "//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj"));
			assertEquals("99999999999", texto(doc, "//Tomador/IdentificacaoTomador/CpfCnpj/Cpf"));
		}
	}

	/** SIL Tecnologia: a foreign taker (M, field 9 "1") has a single tppessoa "O" in the extended document too. */
	@Test
	public void tomadorEstrangeiroNoLeiauteSilTecnologia() throws Exception {
		Document[] docs = converter(new NFSeSilTecnologiaTypeFactory(), "RPS|3506508\n"
				+ "A|R1\n"
				+ "B|1|A1|1\n"
				+ "M||11444777000161||FOREIGN CUSTOMER LTD|||||1\n");
		assertEquals("O", texto(docs[1], "//tppessoa"));
		assertEquals(1, XPathAPI.selectNodeList(docs[1], "//tppessoa").getLength());
	}

	/** CTA CONSULT: the note's total (field 1 of K) goes out in totais as valorTotalNota. */
	@Test
	public void valorTotalDaNotaNoLeiauteCtaConsult() throws Exception {
		Document[] docs = converter(new NFSeCtaConsultTypeFactory(), "RPS|3552205\n"
				+ "B|1|A1|1\n"
				+ "J|01.01|6201501||Desenvolvimento de sistemas|3552205|SOROCABA|T\n"
				+ "K|100.00\n");
		assertEquals("100.00", texto(docs[0], "//detalhamentoNota/totais/valorTotalNota"));
	}

	/** Infisc: the taker's address complement (field 3 of N) goes out as xCpl, as the provider's does. */
	@Test
	public void complementoDoTomadorNoLeiauteInfisc() throws Exception {
		Document[] docs = converter(new NFSeInfiscTypeFactory(), "RPS|4305108\n"
				+ "A|R1\n"
				+ "B|1|A1|1\n"
				+ "M||11444777000161||CUSTOMER LTDA\n"
				+ "N|Rua A|10|Sala 2|Centro|4305108|RS|95000000\n");
		assertEquals("Sala 2", texto(docs[0], "//TomS/ender/xCpl"));
	}

	/** São Luís: the taker's company name (field 4 of M) reaches the extended document too. */
	@Test
	public void razaoSocialDoTomadorNoDocumentoEstendidoDeSaoLuis() throws Exception {
		Document[] docs = converter(new NFSeSaoLuisTypeFactory(), "RPS|2111300\n"
				+ "B|101|A1|1\n"
				+ "M||11444777000161||CUSTOMER LTDA\n");
		assertEquals("CUSTOMER LTDA", texto(docs[1], "//RazaoSocialTomador"));
	}

	/** Tributos Municipais: tributação "F" (field 6 of J) gives Incidencia "3" in the extended document too. */
	@Test
	public void incidenciaForaDoMunicipioNoLeiauteTributosMunicipais() throws Exception {
		Document[] docs = converter(new NFSeTributosMunicipaisTypeFactory(), "RPS|3550308\n"
				+ "B|1|A1|1\n"
				+ "J|01.01|||Desenvolvimento de sistemas|3550308||F|||||||3550308\n"
				+ "M||11444777000161||CUSTOMER LTDA\n");
		assertEquals("3", texto(docs[1], "//Incidencia"));
	}

	/** GINFES, Intersol and SimplISS: the intermediary's Cnpj (field 3 of P) is grouped in CpfCnpj in the extended document too. */
	@Test
	public void cnpjDoIntermediarioAgrupadoNoDocumentoEstendido() throws Exception {
		String registros = "A|R1\nP|INTERMEDIARIO LTDA||11444777000161|123\n";
		Document[] ginfes = converter(new NFSeGinfesTypeFactory(), "RPS|3518800\n" + registros);
		assertEquals("11444777000161", texto(ginfes[1], "//IntermediarioServico/CpfCnpj/Cnpj"));
		Document[] simpliss = converter(new NFSeSimplissTypeFactory(), "RPS|3304557\n" + registros);
		assertEquals("11444777000161", texto(simpliss[1], "//IntermediarioServico/CpfCnpj/Cnpj"));
		Document[] intersol = converter(new NFSeIntersolTypeFactory(), "RPS|2905701\n" + registros);
		assertEquals("11444777000161", texto(intersol[1], "//*[name()='p1:IntermediarioServico']/*[name()='p1:CpfCnpj']/*"));
	}
}
