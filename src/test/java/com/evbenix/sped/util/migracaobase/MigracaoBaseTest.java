/*
 * Each step runs through main in a child JVM that JvmDeTeste starts. @Before empties the schema
 * and applies the Liquibase changes; each test then runs an export or an import and checks its
 * effects from this JVM, through JDBC rows, the export directory and the import log. main exits
 * with 0 once the task returns, whatever its status, so outcomes are judged by those effects and
 * not by the printed status. The last test calls the exporter and importer of the e-mail settings
 * directly in this JVM.
 */
package com.evbenix.sped.util.migracaobase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.util.migracaobase.AbstractExportadorNFSeFactory;
import com.evbenix.nfse.util.migracaobase.AbstractImportadorNFSeFactory;
import com.evbenix.sped.converter.JvmDeTeste;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.migracaobase.exportadores.ExportadorEmitente;
import com.evbenix.sped.util.migracaobase.importadores.ImportadorEmitente;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The database export and import (MigracaoBase's tasks, as MigracaoBaseWS starts them): an
 * emitente exported to a zip under ./exportacao_base, removed, and imported back with the same
 * row; a package of another version is not imported. Each step runs in its own JVM on schema
 * migracao_rest2. The e-mail flags' export and import are also run in this JVM.
 */
public class MigracaoBaseTest {

	private static final String SCHEMA = "migracao_rest2";
	private static final int CODEMI = 9731;

	private JvmDeTeste jvm;

	/** The JVM's entry: the schema, or the factories the start registers and one export or import. */
	public static void main(String[] args) throws Exception {
		// update applies the schema changes and returns before any factory is set.
		if ("update".equals(args[0])) {
			LiquibaseManager.update();
			return;
		}
		// The product, the DAO factory and the exporter and importer factories are registered
		// first; the export branch below already uses the DAO factory to insert its emitente.
		Produto.setActiveProduct(Produto.NFSe);
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		AbstractExportadorFactory.setInstance(new AbstractExportadorNFSeFactory());
		AbstractImportadorFactory.setInstance(new AbstractImportadorNFSeFactory());
		AbstractMigracaoBaseTask task;
		if ("export".equals(args[0])) {
			EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
			Emitente emitente = dao.newInstance();
			emitente.setCodigo(CODEMI);
			emitente.setCnpj(11444777000161L);
			emitente.setRazaoSocial("Migracao Rest2 Ltda");
			emitente.setFantasia("Migracao");
			emitente.setInscricaoEstadual("123456");
			emitente.setCodigoMunicipio(4205407);
			emitente.setMunicipio("Florianopolis");
			emitente.setUf((byte) 42);
			emitente.setBairro("Centro");
			emitente.setLogradouro("Rua A");
			emitente.setNumero("10");
			emitente.setCep(88000000L);
			emitente.setEmail("fiscal@example.com");
			emitente.setOptanteSimplesNacional(false);
			emitente.setIncentivadorCultural(false);
			emitente.setAtivo(true);
			// The emitente is stored first, so the export has a row with code CODEMI to write out.
			dao.inserir(emitente);
			ParametroExportacaoBase parametro = new ParametroExportacaoBase();
			// Only this emitente is exported, with only its emitente data switched on.
			parametro.setEmitentes(Collections.singletonList(CODEMI));
			parametro.setExportarEmitente(true);
			task = new MigracaoBase.ExportarBaseTask(parametro);
		} else {
			// args[1] is the zip path the test passes in.
			task = new MigracaoBase.ImportarBaseTask(args[1], true);
		}
		// Called directly on this thread, so the status below is read after run returns.
		task.run();
		System.out.println("STATUS " + task.getStatus());
		// Exits with 0 whatever the status, so an expected 0 shows only that the step finished.
		System.exit(0);
	}

	@Before
	public void emptySchema() throws Exception {
		jvm = new JvmDeTeste(SCHEMA, "migracao");
		// Every test starts from an empty schema, migrated in a child JVM that reads the
		// persistence.xml written below.
		jvm.esquemaVazio();
		jvm.write("META-INF/persistence.xml", jvm.persistence());
		assertEquals(0, jvm.run(MigracaoBaseTest.class, "update"));
	}

	@Test
	public void exportedEmitenteIsImportedBackWithTheSameRow() throws Exception {
		assertEquals(0, jvm.run(MigracaoBaseTest.class, "export"));
		File[] zips = new File(jvm.dir, "exportacao_base").listFiles();
		// The directory must hold exactly one zip after this single export.
		assertEquals(1, zips.length);
		// The row is read after the export, so the comparison after the import is against what was
		// exported.
		Map<String, Object> exported = emitenteRow();
		assertEquals("Migracao Rest2 Ltda", exported.get("razemi"));

		// Removes the row, so the import has to recreate it rather than find it already there.
		JvmDeTeste.sql("DELETE FROM " + SCHEMA + ".EMITENTE WHERE CODEMI = " + CODEMI);
		assertEquals(0, jvm.run(MigracaoBaseTest.class, "import", zips[0].getPath()));
		// Every column except dt_alt must come back with the same value.
		assertEquals(exported, emitenteRow());
	}

	@Test
	public void packageOfAnotherVersionIsNotImported() throws Exception {
		File zip = new File(jvm.dir, "outra-versao.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new java.io.FileOutputStream(zip))) {
			// An emitente entry is present, so a count of zero afterwards comes from the
			// manifest's version and not from an empty package.
			zos.putNextEntry(new ZipEntry("emitente/emitente_11444777000161.xml"));
			zos.write(("<emitente codigo=\"" + CODEMI + "\" ativo=\"true\"><cadastro><razaoSocial>Outra</razaoSocial>"
					+ "<cnpj>11444777000161</cnpj><codigoMunicipio>4205407</codigoMunicipio></cadastro></emitente>").getBytes(StandardCharsets.UTF_8));
			zos.putNextEntry(new ZipEntry("MANIFEST.MF"));
			zos.write("VERSION=0.0.1".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(0, jvm.run(MigracaoBaseTest.class, "import", zip.getPath()));
		assertTrue(jvm.read("out-import.log").contains("progressoGeral=100%"));
		// The schema was emptied before this test, so a count of zero means the import inserted
		// nothing.
		assertEquals("0", JvmDeTeste.value("SELECT COUNT(*) FROM " + SCHEMA + ".EMITENTE"));
	}

	@Test
	public void missingPackageEndsTheImport() throws Exception {
		// A path that does not exist still takes the import to 100%.
		assertEquals(0, jvm.run(MigracaoBaseTest.class, "import", new File(jvm.dir, "nao-existe.zip").getPath()));
		assertTrue(jvm.read("out-import.log").contains("progressoGeral=100%"));
	}

	@Test
	public void sendMessageActiveFlagRoundTripsOnItsOwnSetting() throws Exception {
		ParametroEmail email = new ParametroEmail();
		email.setAtivo(true);
		// An anonymous subclass gives the test a method that calls criaInformacoesDocumento with
		// null as its first argument and only the ParametroEmail.
		final Element envioEmail = (Element) new ExportadorEmitente(new Emitente()) {
			Document doc(ParametroEmail p) { return criaInformacoesDocumento(null, p); }
		}.doc(email).getElementsByTagName("envioEmail").item(0);
		final ParametroEmail importado = new ParametroEmail();
		// Likewise, an anonymous ImportadorEmitente reads the envioEmail element into a fresh
		// ParametroEmail.
		new ImportadorEmitente(true) {
			void ler() { buscarInformacoesEmail(envioEmail, importado); }
		}.ler();
		assertTrue(importado.isAtivo());
		// Only ativo was set, so confirmaRecebimento must stay false: each flag is read from its
		// own setting.
		assertFalse(importado.isConfirmaRecebimento());
	}

	private Map<String, Object> emitenteRow() throws Exception {
		// Reads through its own JDBC connection, outside the child JVMs.
		try (Connection c = DriverManager.getConnection(JvmDeTeste.URL, "nfse", "nfse"); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT * FROM " + SCHEMA + ".EMITENTE WHERE CODEMI = " + CODEMI)) {
			// Fails the test if the row is absent.
			assertTrue(rs.next());
			ResultSetMetaData meta = rs.getMetaData();
			// Keyed by column name; map equality ignores order, but every name and value must
			// match.
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			// Names are compared in lower case, the form the metadata gives here, just as razemi
			// is looked up by the export test.
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				// DT_ALT is the time of the row's last write
				if (!"dt_alt".equals(meta.getColumnName(i)))
					row.put(meta.getColumnName(i), rs.getObject(i));
			}
			return row;
		}
	}
}
