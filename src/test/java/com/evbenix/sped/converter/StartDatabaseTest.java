package com.evbenix.sped.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.VersionManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

/**
 * The start's database steps on PostgreSQL: the Liquibase command line of nfse.ws.Main (job S2,
 * through LiquibaseManager as nfse.ws.Main calls it), the schema update of the start, and the
 * version check (./MANIFEST.MF against PARAMGERAL). Each runs in its own JVM, in a directory whose
 * META-INF/persistence.xml points at schema start_test, so the shared schema is left alone.
 */
public class StartDatabaseTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final String SCHEMA = "start_test";

	private File dir;

	/** The JVM's entry: nfse.ws.Main's Liquibase branch, plus the start's update and version check. */
	public static void main(String[] args) {
		if ("update".equals(args[0])) {
			LiquibaseManager.update();
		} else if ("checkversion".equals(args[0])) {
			Produto.setActiveProduct(Produto.NFSe);
			System.out.println("checkVersion=" + VersionManager.checkVersion());
		} else if (LiquibaseManager.isLiquibaseExecution(args)) {
			LiquibaseManager.executeLiquibase(args);
		}
	}

	@Before
	public void emptySchema() throws Exception {
		sql("DROP SCHEMA IF EXISTS " + SCHEMA + " CASCADE", "CREATE SCHEMA " + SCHEMA);
		dir = new File("start-db").getAbsoluteFile();
		FileUtils.deleteQuietly(dir);
		String persistence = new String(Files.readAllBytes(new File(getClass().getResource("/META-INF/persistence.xml").toURI()).toPath()),
				StandardCharsets.UTF_8).replace(URL + "\"", URL + "?currentSchema=" + SCHEMA + "\"");
		assertTrue(persistence.contains("currentSchema"));
		write("META-INF/persistence.xml", persistence);
	}

	@Test
	public void updateToFileWritesTheUpdateWithoutApplyingIt() throws Exception {
		assertEquals(0, run("update-to-file"));
		String script = read("update.sql");
		assertTrue(script.contains("INSERT INTO " + SCHEMA + ".PARAMGERAL"));
		assertFalse(tableExists("paramgeral"));
	}

	@Test
	public void rollbackToFileWritesTheRollbackToTheTag() throws Exception {
		updateAndTag();
		assertEquals(0, run("rollback-to-file", "tag=antes-dados"));
		String script = read("rollback.sql");
		assertTrue(script.contains("DELETE FROM " + SCHEMA + ".PARAMGERAL"));
		assertTrue(script.contains("DELETE FROM " + SCHEMA + ".NG_CONFIGURATION"));
		assertEquals(1, count("paramgeral"));
	}

	@Test
	public void rollbackToDatabaseUndoesTheChangesAfterTheTag() throws Exception {
		updateAndTag();
		assertEquals(0, run("rollback-to-database", "tag=antes-dados"));
		assertEquals(0, count("paramgeral"));
		// the start's settings rows (090) are gone; rows of changes before the tag stay
		assertEquals(0, count("ng_configuration WHERE CD_CONFIG = 'WS_PORT'"));
		assertTrue(tableExists("paramgeral"));
	}

	@Test
	public void startUpdateCreatesTheSchemaWithTheVersionRowAndSettings() throws Exception {
		assertEquals(0, run("update"));
		assertEquals("1.58.1", value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
		assertEquals("9090", value("SELECT VL_CONFIG FROM " + SCHEMA + ".NG_CONFIGURATION WHERE CD_CONFIG = 'WS_PORT'"));
		assertEquals("127.0.0.1", value("SELECT VL_CONFIG FROM " + SCHEMA + ".NG_CONFIGURATION WHERE CD_CONFIG = 'WS_HOST'"));
	}

	@Test
	public void versionCheckRunsTheConverterOfANewerManifestAndRecordsItsVersion() throws Exception {
		assertEquals(0, run("update"));
		write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 9.0.0\n");
		assertEquals(0, run("checkversion"));
		assertEquals("9.0.0", value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
	}

	@Test
	public void versionCheckLeavesTheDatabaseVersionWhenTheManifestIsNotNewer() throws Exception {
		assertEquals(0, run("update"));
		write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 1.58.1\n");
		assertEquals(0, run("checkversion"));
		assertEquals("1.58.1", value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
	}

	@Test
	public void versionCheckFailsWithoutTheManifestsKernelVersion() throws Exception {
		assertEquals(0, run("update"));
		write("MANIFEST.MF", "Manifest-Version: 1.0\n");
		assertTrue(run("checkversion") != 0);
	}

	private void updateAndTag() throws Exception {
		assertEquals(0, run("update"));
		sql("UPDATE " + SCHEMA + ".DATABASECHANGELOG SET TAG = 'antes-dados' WHERE ID = '090-ng-configuration-table'");
	}

	private int run(String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-cp");
		command.add(dir + File.pathSeparator + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		command.add(StartDatabaseTest.class.getName());
		for (String arg : args) {
			command.add(arg);
		}
		Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out-" + args[0] + ".log")).start();
		assertTrue(process.waitFor(120, TimeUnit.SECONDS));
		return process.exitValue();
	}

	private boolean tableExists(String table) throws Exception {
		return value("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = '" + SCHEMA + "' AND table_name = '" + table + "'").equals("1");
	}

	private int count(String table) throws Exception {
		return Integer.parseInt(value("SELECT COUNT(*) FROM " + SCHEMA + "." + table));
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
