package com.evbenix.sped.util.migracaobase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.util.migracaobase.AbstractExportadorNFSeFactory;
import com.evbenix.nfse.util.migracaobase.AbstractImportadorNFSeFactory;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroExportacaoBase;
import com.evbenix.sped.model.Produto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * The database export and import (MigracaoBase's tasks, as MigracaoBaseWS starts them): an
 * emitente exported to a zip under ./exportacao_base, removed, and imported back with the same
 * row; a package of another version is not imported. Each step runs in its own JVM on schema
 * migracao_rest2.
 */
public class MigracaoBaseTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final String SCHEMA = "migracao_rest2";
	private static final int CODEMI = 9731;

	private File dir;

	/** The JVM's entry: the schema, or the factories the start registers and one export or import. */
	public static void main(String[] args) throws Exception {
		if ("update".equals(args[0])) {
			LiquibaseManager.update();
			return;
		}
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
			dao.inserir(emitente);
			ParametroExportacaoBase parametro = new ParametroExportacaoBase();
			parametro.setEmitentes(Collections.singletonList(CODEMI));
			parametro.setExportarEmitente(true);
			task = new MigracaoBase.ExportarBaseTask(parametro);
		} else {
			task = new MigracaoBase.ImportarBaseTask(args[1], true);
		}
		task.run();
		System.out.println("STATUS " + task.getStatus());
		System.exit(0);
	}

	@Before
	public void emptySchema() throws Exception {
		sql("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE", "CREATE SCHEMA " + SCHEMA);
		dir = new File("migracao").getAbsoluteFile();
		FileUtils.deleteQuietly(dir);
		String persistence = new String(Files.readAllBytes(new File(getClass().getResource("/META-INF/persistence.xml").toURI()).toPath()),
				StandardCharsets.UTF_8).replace(URL + "\"", URL + "?currentSchema=" + SCHEMA + "\"")
				// the entities are found in the build's classes, not beside this copy
				.replace("</provider>", "</provider>\n\t\t<jar-file>" + MigracaoBase.class.getProtectionDomain().getCodeSource().getLocation() + "</jar-file>");
		write("META-INF/persistence.xml", persistence);
		assertEquals(0, run("update"));
	}

	@Test
	public void exportedEmitenteIsImportedBackWithTheSameRow() throws Exception {
		assertEquals(0, run("export"));
		File[] zips = new File(dir, "exportacao_base").listFiles();
		assertEquals(1, zips.length);
		Map<String, Object> exported = emitenteRow();
		assertEquals("Migracao Rest2 Ltda", exported.get("razemi"));

		sql("DELETE FROM " + SCHEMA + ".EMITENTE WHERE CODEMI = " + CODEMI);
		assertEquals(0, run("import", zips[0].getPath()));
		assertEquals(exported, emitenteRow());
	}

	@Test
	public void packageOfAnotherVersionIsNotImported() throws Exception {
		File zip = new File(dir, "outra-versao.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new java.io.FileOutputStream(zip))) {
			zos.putNextEntry(new ZipEntry("emitente/emitente_11444777000161.xml"));
			zos.write(("<emitente codigo=\"" + CODEMI + "\" ativo=\"true\"><cadastro><razaoSocial>Outra</razaoSocial>"
					+ "<cnpj>11444777000161</cnpj><codigoMunicipio>4205407</codigoMunicipio></cadastro></emitente>").getBytes(StandardCharsets.UTF_8));
			zos.putNextEntry(new ZipEntry("MANIFEST.MF"));
			zos.write("VERSION=0.0.1".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals(0, run("import", zip.getPath()));
		assertTrue(read("out-import.log").contains("progressoGeral=100%"));
		assertEquals("0", value("SELECT COUNT(*) FROM " + SCHEMA + ".EMITENTE"));
	}

	private Map<String, Object> emitenteRow() throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT * FROM " + SCHEMA + ".EMITENTE WHERE CODEMI = " + CODEMI)) {
			assertTrue(rs.next());
			ResultSetMetaData meta = rs.getMetaData();
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				// DT_ALT is the time of the row's last write
				if (!"dt_alt".equals(meta.getColumnName(i)))
					row.put(meta.getColumnName(i), rs.getObject(i));
			}
			return row;
		}
	}

	private int run(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-cp");
		command.add(dir + File.pathSeparator + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		command.add(MigracaoBaseTest.class.getName());
		for (String arg : args) {
			command.add(arg);
		}
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out-" + args[0] + ".log")).start();
		assertTrue(process.waitFor(120, TimeUnit.SECONDS));
		return process.exitValue();
	}

	private static String value(String query) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
			assertTrue(query, rs.next());
			return rs.getString(1);
		}
	}

	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	private void write(String name, String text) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}
}
