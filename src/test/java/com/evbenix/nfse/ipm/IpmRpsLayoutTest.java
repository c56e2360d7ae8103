package com.evbenix.nfse.ipm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.ipm.input.text.nfse.NFSeIpmTypeFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.TextToXmlTransformer;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;

import java.io.BufferedReader;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;
import java.util.List;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * An RPS of an IPM municipality (Rio do Sul, IBGE 4214805, registered by 053-providers-3.xml and
 * ipm's config_nfse.properties) through the type factory the registry names, into IPM's own layout
 * (root nfse, lower-case tags), which is not ABRASF's.
 */
public class IpmRpsLayoutTest {

	private static final String IBGE = "4214805";

	@BeforeClass
	public static void banco() throws Exception {
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:5432/nfse", "nfse", "nfse")) {
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		AbstractTypeFactory.setFactory(new NFSeModuleTypeFactory());
	}

	private static NFSeIpmTypeFactory factory() {
		return (NFSeIpmTypeFactory) AbstractTypeFactory
				.getFactory(Collections.singletonMap("linhaIdentificador", "RPS|" + IBGE)).getDocumentoFactory();
	}

	private static Document[] converter(NFSeIpmTypeFactory factory, String rps) throws Exception {
		List<Document[]> documentos = TextToXmlTransformer.transform(new BufferedReader(new StringReader(rps)), factory);
		assertEquals(1, documentos.size());
		return documentos.get(0);
	}

	/** Number, series and date go to the extended document only; CPF/CNPJ are unformatted and padded to 14 digits. */
	@Test
	public void rpsNoLeiauteIpm() throws Exception {
		NFSeIpmTypeFactory factory = factory();
		Document[] docs = converter(factory, "RPS|" + IBGE + "\n"
				+ "A\n"
				+ "B|102|A1|1\n"
				+ "C|14/12/2026\n"
				+ "L|11.444.777/0001-61|12345\n"
				+ "M||33.000.167/0001-01||TOMADOR TESTE LTDA\n");

		assertEquals("nfse", docs[0].getDocumentElement().getNodeName());
		assertNull(TypeUtils.xpathNode(docs[0], "nfse/nf/numero"));
		assertEquals("000000000000102", TypeUtils.xpathValue(docs[1], "nfse/nf/numero"));
		assertEquals(Long.valueOf(102), factory.getNNFIni(docs[0], docs[1]));
		assertEquals("A1", factory.getSerie(docs[0], docs[1]));
		assertEquals("14/12/2026", TypeUtils.xpathValue(docs[1], "nfse/nf/dataEmissao"));
		assertEquals("11444777000161", TypeUtils.xpathValue(docs[0], "nfse/prestador/cpfcnpj"));
		assertEquals("J", TypeUtils.xpathValue(docs[0], "nfse/tomador/tipo"));
		assertEquals("33000167000101", TypeUtils.xpathValue(docs[0], "nfse/tomador/cpfcnpj"));
		assertEquals("TOMADOR TESTE LTDA", TypeUtils.xpathValue(docs[0], "nfse/tomador/nome_razao_social"));

		Document[] cpf = converter(factory, "RPS|" + IBGE + "\nA\nB|103|A1|1\nM|123.456.789-09\n");
		assertEquals("F", TypeUtils.xpathValue(cpf[0], "nfse/tomador/tipo"));
		assertEquals("00012345678909", TypeUtils.xpathValue(cpf[0], "nfse/tomador/cpfcnpj"));
	}

	/** A foreign taker (M field 8 = 1): type E with its identifier, state EX; the factory's rule then fills IPM's placeholders. */
	@Test
	public void tomadorEstrangeiro() throws Exception {
		NFSeIpmTypeFactory factory = factory();
		Document[] docs = converter(factory, "RPS|" + IBGE + "\n"
				+ "A\n"
				+ "B|104|A1|1\n"
				+ "M|||P-778899|BUYER INC|||||1\n"
				+ "N|MAIN STREET|||DOWNTOWN\n");

		assertEquals("E", TypeUtils.xpathValue(docs[0], "nfse/tomador/tipo"));
		assertEquals("P-778899", TypeUtils.xpathValue(docs[0], "nfse/tomador/identificador"));
		assertEquals("EX", TypeUtils.xpathValue(docs[0], "nfse/tomador/estado"));
		assertEquals("99999", TypeUtils.xpathValue(docs[0], "nfse/tomador/cidade"));
		assertEquals("1", TypeUtils.xpathValue(docs[1], "nfse/tomador/TomadorEstrangeiro"));
		assertNull(TypeUtils.xpathNode(docs[0], "nfse/tomador/TomadorEstrangeiro"));

		Document[] alterados = factory.alteraDocumentosTomadorEstrangeiro(docs[0], docs[1]);
		for (Document doc : alterados) {
			assertEquals("123456", TypeUtils.xpathValue(doc, "nfse/tomador/identificador"));
			assertEquals("ND", TypeUtils.xpathValue(doc, "nfse/tomador/numero_residencia"));
			assertEquals("99999", TypeUtils.xpathValue(doc, "nfse/tomador/cidade"));
		}
		assertTrue(alterados[0] == docs[0]);
	}
}
