/*
 * Exercises the program's database start on PostgreSQL by launching StartDatabaseTest.main in a
 * separate JVM through JvmDeTeste, where the first argument chooses the branch: the schema update,
 * the version check, or anything LiquibaseManager recognises as a Liquibase command line. Each
 * test begins from an emptied schema and a newly written persistence.xml, runs one or more of
 * those JVMs in turn, and then reads the files they wrote or queries the schema directly through
 * JvmDeTeste.value and JvmDeTeste.sql. Tests that need tables run "update" first, because the
 * schema starts empty.
 */
package com.evbenix.sped.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.VersionManager;

import org.junit.Before;
import org.junit.Test;

/**
 * The start's database steps on PostgreSQL: the Liquibase command line of nfse.ws.Main (run
 * through LiquibaseManager as nfse.ws.Main calls it), the schema update of the start, and the
 * version check (./MANIFEST.MF against PARAMGERAL). Each runs in its own JVM, in a directory whose
 * META-INF/persistence.xml points at schema start_test, so the shared schema is left alone.
 */
public class StartDatabaseTest {

	/**
	 * Every query here is qualified with this name, so it has to match the schema JvmDeTeste is
	 * built for and the one the written persistence.xml names.
	 */
	private static final String SCHEMA = "start_test";

	private JvmDeTeste jvm;

	/** The JVM's entry: nfse.ws.Main's Liquibase branch, plus the start's update and version check. */
	public static void main(String[] args) {
		// args[0] is read without a length check, so the JVM must always be started with at least
		// one argument; "update" and "checkversion" are matched first, so those two words never
		// reach LiquibaseManager.
		if ("update".equals(args[0])) {
			LiquibaseManager.update();
		} else if ("checkversion".equals(args[0])) {
			// The product is made active before the check runs; the printed result lets a test
			// read the outcome from the JVM's output.
			Produto.setActiveProduct(Produto.NFSe);
			System.out.println("checkVersion=" + VersionManager.checkVersion());
		} else if (LiquibaseManager.isLiquibaseExecution(args)) {
			LiquibaseManager.executeLiquibase(args);
		}
	}

	@Before
	public void emptySchema() throws Exception {
		// A new helper per test, with the schema emptied and persistence.xml written before any
		// run, because the child JVM reads that file when it starts.
		jvm = new JvmDeTeste(SCHEMA, "start-db");
		jvm.esquemaVazio();
		jvm.write("META-INF/persistence.xml", jvm.persistence());
	}

	@Test
	public void updateToFileWritesTheUpdateWithoutApplyingIt() throws Exception {
		// An exit code of 0 means the child JVM finished without error.
		assertEquals(0, jvm.run(StartDatabaseTest.class, "update-to-file"));
		String script = jvm.read("update.sql");
		assertTrue(script.contains("INSERT INTO " + SCHEMA + ".PARAMGERAL"));
		// The script holds the PARAMGERAL insert while the table still does not exist, which shows
		// update-to-file only writes SQL and leaves the schema untouched.
		assertFalse(tableExists("paramgeral"));
	}

	@Test
	public void rollbackToFileWritesTheRollbackToTheTag() throws Exception {
		updateAndTag();
		assertEquals(0, jvm.run(StartDatabaseTest.class, "rollback-to-file", "tag=antes-dados"));
		String script = jvm.read("rollback.sql");
		assertTrue(script.contains("DELETE FROM " + SCHEMA + ".PARAMGERAL"));
		assertTrue(script.contains("DELETE FROM " + SCHEMA + ".NG_CONFIGURATION"));
		// After updateAndTag PARAMGERAL has one row, and it is still there: rollback-to-file
		// writes the deletes without running them.
		assertEquals(1, count("paramgeral"));
	}

	@Test
	public void rollbackToDatabaseUndoesTheChangesAfterTheTag() throws Exception {
		updateAndTag();
		assertEquals(0, jvm.run(StartDatabaseTest.class, "rollback-to-database", "tag=antes-dados"));
		assertEquals(0, count("paramgeral"));
		// the start's settings rows (090) are gone; rows of changes before the tag stay
		assertEquals(0, count("ng_configuration WHERE CD_CONFIG = 'WS_PORT'"));
		// The table itself survives the rollback while its rows are gone.
		assertTrue(tableExists("paramgeral"));
	}

	@Test
	public void startUpdateCreatesTheSchemaWithTheVersionRowAndSettings() throws Exception {
		assertEquals(0, jvm.run(StartDatabaseTest.class, "update"));
		// After a fresh update, PARAMGERAL records 1.58.1 and NG_CONFIGURATION holds the default
		// WS_PORT and WS_HOST settings.
		assertEquals("1.58.1", JvmDeTeste.value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
		assertEquals("9090", JvmDeTeste.value("SELECT VL_CONFIG FROM " + SCHEMA + ".NG_CONFIGURATION WHERE CD_CONFIG = 'WS_PORT'"));
		assertEquals("127.0.0.1", JvmDeTeste.value("SELECT VL_CONFIG FROM " + SCHEMA + ".NG_CONFIGURATION WHERE CD_CONFIG = 'WS_HOST'"));
	}

	@Test
	public void versionCheckRunsTheConverterOfANewerManifestAndRecordsItsVersion() throws Exception {
		assertEquals(0, jvm.run(StartDatabaseTest.class, "update"));
		// The manifest names 9.0.0, above the 1.58.1 the update recorded, so the check finds
		// Converter9_0_0 on the test classpath, runs it and stores 9.0.0.
		jvm.write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 9.0.0\n");
		assertEquals(0, jvm.run(StartDatabaseTest.class, "checkversion"));
		assertEquals("9.0.0", JvmDeTeste.value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
	}

	@Test
	public void versionCheckLeavesTheDatabaseVersionWhenTheManifestIsNotNewer() throws Exception {
		assertEquals(0, jvm.run(StartDatabaseTest.class, "update"));
		// An equal version (1.58.1 against 1.58.1) runs no converter and leaves PARAMGERAL
		// unchanged.
		jvm.write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 1.58.1\n");
		assertEquals(0, jvm.run(StartDatabaseTest.class, "checkversion"));
		assertEquals("1.58.1", JvmDeTeste.value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
	}

	@Test
	public void versionCheckFailsWithoutTheManifestsKernelVersion() throws Exception {
		assertEquals(0, jvm.run(StartDatabaseTest.class, "update"));
		jvm.write("MANIFEST.MF", "Manifest-Version: 1.0\n");
		// Only a nonzero exit code is asserted when kernel-version is absent; the database is not
		// inspected.
		assertTrue(jvm.run(StartDatabaseTest.class, "checkversion") != 0);
	}

	private void updateAndTag() throws Exception {
		assertEquals(0, jvm.run(StartDatabaseTest.class, "update"));
		// The TAG is written straight into the changelog row rather than set through Liquibase's
		// tag command; rollbacks to "antes-dados" then act on the changesets recorded after that
		// row.
		JvmDeTeste.sql("UPDATE " + SCHEMA + ".DATABASECHANGELOG SET TAG = 'antes-dados' WHERE ID = '090-ng-configuration-table'");
	}

	private boolean tableExists(String table) throws Exception {
		// The COUNT comes back as text and is compared with "1"; callers pass lowercase names
		// because PostgreSQL stores unquoted identifiers in lowercase in information_schema.
		return JvmDeTeste.value("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = '" + SCHEMA + "' AND table_name = '" + table + "'").equals("1");
	}

	private int count(String table) throws Exception {
		// The argument is appended after the schema prefix unchanged, so it may carry a WHERE
		// clause, as rollbackToDatabaseUndoesTheChangesAfterTheTag uses it.
		return Integer.parseInt(JvmDeTeste.value("SELECT COUNT(*) FROM " + SCHEMA + "." + table));
	}
}
