/*
 * Rebuilds the public schema once per class, by dropping it and running the Liquibase changelog,
 * then seeds two UFs and four municipalities that the DAO tests read. The tests share that one
 * database with no cleanup between them, and their order is not one to rely on. So the tests that
 * write use rows of their own, which the other tests' queries do not match. The first test skips
 * the DAOs and has Hibernate compare every top-level class of the to package with the tables the
 * changelog made.
 */
package com.evbenix.sped.dao.jpa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.filter.FornecedorXsdFilter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.EntryDoc;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.Municipio;
import com.evbenix.sped.model.ParametroEmailNotificacao;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.model.to.EntryDocTO;
import com.evbenix.sped.model.to.EntryTO;
import com.evbenix.sped.model.to.MunicipioTO;
import com.evbenix.sped.model.to.PrefeituraTO;
import com.evbenix.sped.model.to.UfTO;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.persistence.PersistenceException;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.Database;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.PostgreSQLDialect;
import org.hibernate.tool.hbm2ddl.SchemaValidator;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The sped tables made by the Liquibase changelog on PostgreSQL, used through the program's DAOs
 * and its JPA unit.
 */
public class SpedSchemaAndDaoTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";

	@BeforeClass
	public static void criarBanco() throws Exception {
		// The entities declare @Cache: without a cache region in the unit, Hibernate needs the
		// second-level cache off (a setting of the unit itself, where it has one, wins).
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			try (Statement st = connection.createStatement()) {
				// Dropping the schema with CASCADE removes every table and sequence left by
				// earlier runs or by other test classes, so the inserts below start from empty
				// tables.
				st.execute("DROP SCHEMA public CASCADE");
				st.execute("CREATE SCHEMA public");
			}
			Database database = DatabaseFactory.getInstance()
					.findCorrectDatabaseImplementation(new JdbcConnection(connection));
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(), database)
					.update((Contexts) null);
		}
		UfTO sc = uf(90, "Estado Teste", "ET");
		UfTO pr = uf(91, "Outro Estado", "OE");
		JPAUtil.inserir(sc);
		JPAUtil.inserir(pr);
		// Beta goes in last, after Gama, so the name order asserted later cannot come from
		// insertion order; Delta belongs to the other UF and must be filtered out.
		JPAUtil.inserir(municipio(9000001, "Alfa", sc));
		JPAUtil.inserir(municipio(9000003, "Gama", sc));
		JPAUtil.inserir(municipio(9100001, "Delta", pr));
		JPAUtil.inserir(municipio(9000002, "Beta", sc));
	}

	private static UfTO uf(int codigo, String nome, String sigla) {
		UfTO uf = new UfTO();
		uf.setCodigoUF(codigo);
		uf.setNome(nome);
		uf.setSigla(sigla);
		return uf;
	}

	private static MunicipioTO municipio(int ibge, String nome, UfTO uf) {
		MunicipioTO municipio = new MunicipioTO();
		municipio.setCodigoIBGE(ibge);
		municipio.setNome(nome);
		municipio.setUf(uf);
		return municipio;
	}

	/**
	 * Hibernate checks each sped entity (com.evbenix.sped.model.to) against the tables and
	 * sequences that the changelog made.
	 */
	@Test
	public void tabelasDoChangelogConferemComAsEntidades() throws Exception {
		Configuration configuration = new Configuration();
		// The package is resolved to a directory and its files listed, which needs the compiled
		// classes on disk rather than inside a jar.
		URL pacote = SpedSchemaAndDaoTest.class.getClassLoader().getResource("com/evbenix/sped/model/to");
		for (File classe : new File(pacote.toURI()).listFiles()) {
			String nome = classe.getName();
			// Nested classes, whose files carry a $, are left out; only top-level classes are
			// registered.
			if (nome.endsWith(".class") && !nome.contains("$")) {
				configuration.addAnnotatedClass(Class.forName("com.evbenix.sped.model.to." + nome.replace(".class", "")));
			}
		}
		configuration.setProperty(Environment.DIALECT, PostgreSQLDialect.class.getName());
		configuration.setProperty(Environment.DRIVER, "org.postgresql.Driver");
		configuration.setProperty(Environment.URL, URL);
		configuration.setProperty(Environment.USER, "nfse");
		configuration.setProperty(Environment.PASS, "nfse");
		// Hibernate's SchemaValidator throws when a mapped table, column or sequence is missing or
		// its type differs, so the test passes only if nothing is reported.
		new SchemaValidator(configuration).validate();
	}

	@Test
	public void municipiosDeUmaUfOrdenadosPorNome() {
		// UF 90 holds Alfa, Gama and Beta, in that insertion order; the DAO returns them as Alfa,
		// Beta, Gama and leaves out Delta of UF 91.
		List<Municipio> municipios = new MunicipioJPADAO().retornarMunicipios(90);
		assertEquals(3, municipios.size());
		assertEquals("Alfa", municipios.get(0).getNome());
		assertEquals("Beta", municipios.get(1).getNome());
		assertEquals("Gama", municipios.get(2).getNome());
		assertEquals("ET", new UfJPADAO().retornarUfByCodigo(90).getSigla());
		// Code 99 was never seeded, so the lookup gives null rather than throwing.
		assertNull(new UfJPADAO().retornarUfByCodigo(99));
	}

	/**
	 * A bulk update that breaks a constraint (a UF taking the code of another) reaches the caller
	 * as the failure it is, not as an update of no rows.
	 */
	@Test(expected = PersistenceException.class)
	public void atualizacaoQueFalhaChegaAoChamador() {
		// Moving UF 90 to code 91 collides with the seeded UF 91; since the update fails, both UFs
		// stay as seeded for the other tests.
		JPAUtil.executeUpdate("update " + UfTO.class.getName() + " set codigoUF = :novo where codigoUF = :codigo",
				new JPAUtil.Parametro("novo", 91), new JPAUtil.Parametro("codigo", 90));
	}

	@Test
	public void prefeituraAtendidaPorUmFornecedorXsd() {
		FornecedorXsdJPADAO fornecedorDAO = new FornecedorXsdJPADAO();
		FornecedorXsd fornecedor = fornecedorDAO.newInstance();
		// Kept so the stored map can be compared byte for byte after the supplier is read back.
		byte[] xsl = "<xsl:stylesheet version=\"1.0\"/>".getBytes(StandardCharsets.UTF_8);
		fornecedor.setDescricao("ABRASF 2.02");
		fornecedor.setXsd("abrasf202");
		fornecedor.setXslmap(xsl);
		fornecedor.setUsemap(Boolean.TRUE);
		fornecedor.setNglastupdate(new Date());
		fornecedorDAO.inserirFornecedorXsd(fornecedor);

		PrefeituraJPADAO prefeituraDAO = new PrefeituraJPADAO();
		// No prefeitura is yet linked to municipality 9000001, so the check starts false and turns
		// true once one is added.
		assertFalse(prefeituraDAO.validaMunicipioJahCadastradaParaOutroFornecedor(9000001));
		PrefeituraTO prefeitura = new PrefeituraTO();
		prefeitura.setMunicipio(new MunicipioJPADAO().retornarMunicipioByCodigo(9000001));
		prefeitura.setFornecedorXsd(fornecedor);
		prefeitura.setUrlProducaoRecepcao("http://localhost:8089/blumenau/recepcao");
		prefeituraDAO.adicionarNovaPrefeitura(prefeitura);

		assertTrue(prefeituraDAO.validaMunicipioJahCadastradaParaOutroFornecedor(9000001));
		assertEquals("abrasf202", prefeituraDAO.retornaSchemaPrefeituraByCodigoIBGE(9000001));
		Prefeitura lida = prefeituraDAO.retornaPrefeitura(fornecedor.getId(), 9000001);
		assertEquals("http://localhost:8089/blumenau/recepcao", lida.getUrlProducaoRecepcao());
		// Delta has no prefeitura, so the lookup by its code gives null.
		assertNull(prefeituraDAO.retornaPrefeituraByCodigoIBGE(9100001));

		FornecedorXsd relido = fornecedorDAO.retornarFornecedorXsdByCodigo(fornecedor.getId());
		assertArrayEquals(xsl, relido.getXslmap());
	}

	@Test
	public void filtroDeFornecedoresPeloXsd() {
		FornecedorXsdJPADAO dao = new FornecedorXsdJPADAO();
		// The filter value betha matches both betha and betha202 but not ginfes, so it is not an
		// exact comparison; the list and the count query must agree on 2.
		for (String xsd : Arrays.asList("ginfes", "betha202", "betha")) {
			FornecedorXsd fornecedor = dao.newInstance();
			fornecedor.setDescricao(xsd);
			fornecedor.setXsd(xsd);
			dao.inserirFornecedorXsd(fornecedor);
		}
		FornecedorXsdFilter filtro = new FornecedorXsdFilter();
		filtro.setXsd("betha");
		List<FornecedorXsd> encontrados = dao.getFornecedorXsdByFilter(filtro, 0, 10);
		assertEquals(2, encontrados.size());
		assertEquals("betha202", encontrados.get(0).getXsd());
		assertEquals(Integer.valueOf(2), dao.getQuantityOfFornecedorXsdByFilter(filtro));
	}

	@Test
	public void mensagemDaFilaDeEntradaGuardadaComSeuConteudo() throws Exception {
		EntryTO entry = new EntryTO();
		// Type and status are stored as their codes.
		entry.setType(QueueMessageType.MSG_TYPE_NOT_IDENTIFIED.getCode());
		entry.setStatus(QueueStatus.MSG_STATUS_NOT_PROCESSED.getCode());
		entry.setPriority(1);
		entry.setCreationDate(new Date());
		entry.setAppName("rps.txt");
		// ISO-8859-1 bytes of a text-layout line, compared byte for byte after reloading.
		byte[] conteudo = "1|RPS|0001".getBytes(StandardCharsets.ISO_8859_1);
		EntryDoc doc = new EntryDocTO();
		doc.setEntry(entry);
		doc.setMessage(conteudo);
		entry.setEntryDoc(doc);
		EntryDocJPADAO dao = new EntryDocJPADAO();
		dao.inserir(doc);

		// Only the doc was inserted, yet the entry's id is read here: the entry is saved with its
		// doc in that same insert.
		List<EntryDoc> docs = dao.listEntryDocByIDs(Collections.singletonList(entry.getId()));
		assertEquals(1, docs.size());
		assertArrayEquals(conteudo, docs.get(0).getMessage());
		assertEquals("rps.txt", docs.get(0).getEntry().getAppName());
		assertNull("a text layout is no XML document", docs.get(0).getEntry().getEntryAsDocument());
	}

	@Test
	public void servidorDasNotificacoesComSslGravadoComoS() {
		ParametroEmailNotificacaoJPADAO dao = new ParametroEmailNotificacaoJPADAO();
		ParametroEmailNotificacao parametro = dao.newInstance();
		parametro.setServidor("localhost");
		parametro.setPorta(3025);
		// TLS is never set, so it reads back false next to SSL true.
		parametro.setSsl(true);
		dao.inserir(parametro);

		ParametroEmailNotificacao lido = dao.getParametroEmailNotificacao();
		// Code 1 is the first row of the table created at class start.
		assertEquals(Integer.valueOf(1), lido.getCodigo());
		assertEquals("localhost", lido.getServidor());
		assertTrue(lido.isSsl());
		assertFalse(lido.isTls());
	}

	/**
	 * An emitente's licences of a product: its own CNPJ's or the installation's (CNPJ 0), for its
	 * environment or for any (0), its own first.
	 */
	@Test
	public void licencasDoEmitenteEDaInstalacao() {
		LicencaJPADAO dao = new LicencaJPADAO();
		// Five licences: the emitente's own for NFSe in environment 1, the installation's (CNPJ 0,
		// environment 0), another CNPJ's, the emitente's own in environment 2, and one for NFe.
		dao.inserir(licenca(11222333000181L, Licenca.Produto.NFSe, 1));
		dao.inserir(licenca(0L, Licenca.Produto.NFSe, 0));
		dao.inserir(licenca(99888777000166L, Licenca.Produto.NFSe, 1));
		dao.inserir(licenca(11222333000181L, Licenca.Produto.NFSe, 2));
		dao.inserir(licenca(11222333000181L, Licenca.Produto.NFe, 1));
		Emitente emitente = new Emitente(7);
		emitente.setCnpj(11222333000181L);

		// For NFSe in environment 1 only the first two match, with the emitente's own CNPJ first.
		// The count ignores the environment and so also takes the environment 2 licence, giving 3.
		List<Licenca> licencas = dao.retornarLicencas(emitente, Licenca.Produto.NFSe, 1, null, null);
		assertEquals(2, licencas.size());
		assertEquals(Long.valueOf(11222333000181L), licencas.get(0).getCnpj());
		assertEquals(Integer.valueOf(1), licencas.get(0).getAmbiente());
		assertEquals(Long.valueOf(0L), licencas.get(1).getCnpj());
		assertEquals(Long.valueOf(3), dao.retornarQuantidadeLicencas(emitente, Licenca.Produto.NFSe));
	}

	private static Licenca licenca(long cnpj, Licenca.Produto produto, int ambiente) {
		Licenca licenca = new LicencaJPADAO().newInstance();
		licenca.setCnpj(cnpj);
		licenca.setProduto(produto);
		licenca.setAmbiente(ambiente);
		licenca.setVersao("ALL");
		return licenca;
	}
}
