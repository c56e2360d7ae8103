/*
 * Recreates an installation that an older release left behind. Before each test persistence.xml is
 * rewritten to use a c3p0 pool and to lack two entity classes, and a leftover shell script is
 * placed beside it. Tests then run main in a child JVM: first "update" to build the schema, after
 * which the recorded version is pushed back, and then "start" or "checkversion" to run the version
 * check. Afterwards they inspect the output log, PARAMGERAL, the rewritten persistence.xml and the
 * directory. The last test instead runs Converter1_53_0's own main twice, against a SQL Server
 * URL.
 */
package com.evbenix.sped.converter.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.converter.JvmDeTeste;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.VersionManager;
import com.telnolia.sped.model.to.WorkflowTO;

import java.io.File;

import org.junit.Before;
import org.junit.Test;

/**
 * The NFS-e version converters: the start's version check on a database of an older version runs
 * the chain 1.53.0 ... 1.58.1 (persistence.xml from c3p0 to Hikari, the entities of 1.54.0 and
 * 1.57.5, the scripts 1.58.0 removes) and records the new version; Converter1_53_0's main
 * updates a persistence.xml. Each runs in its own JVM in a directory holding META-INF/persistence.xml
 * (schema converters_rest2), ./MANIFEST.MF and the old scripts.
 */
public class VersionConvertersTest {

	private static final String SCHEMA = "converters_rest2";
	/**
	 * The connection provider class that a converted persistence.xml is expected to name.
	 */
	private static final String HIKARI = "com.zaxxer.hikari.hibernate.HikariH3ConnectionProvider";

	private JvmDeTeste jvm;

	/** The JVM's entry: the installation's schema update, or the start's version check (then, on "start", the unit it opens). */
	public static void main(String[] args) {
		// Any first argument other than "update" runs the version check; "start" additionally
		// opens the JPA unit afterwards.
		if ("update".equals(args[0])) {
			LiquibaseManager.update();
		} else {
			Produto.setActiveProduct(Produto.NFSe);
			System.out.println("checkVersion=" + VersionManager.checkVersion());
			if ("start".equals(args[0])) {
				// The entity manager is opened only after the check, so the unit is built from the
				// persistence.xml the converters just wrote, and printing WorkflowTO's entity name
				// proves that file loads and lists the class.
				System.out.println("entity=" + JPAUtil.getEntityManager().getMetamodel().entity(WorkflowTO.class).getName());
			}
		}
	}

	@Before
	public void olderInstallation() throws Exception {
		jvm = new JvmDeTeste(SCHEMA, "converters");
		// The first replacement drops every hibernate.hikari or connection.provider_class property
		// together with its leading whitespace, the second drops the two class entries, and the
		// third adds the c3p0 sizes just before </properties>.
		String persistence = jvm.persistence();
		// as 1.52 left it: a c3p0 pool, without the entities that 1.54.0 and 1.57.5 add
		persistence = persistence.replaceAll("\\s*<property name=\"hibernate\\.(hikari|connection\\.provider_class)[^>]*/>", "")
				.replaceAll("\\s*<class>com\\.telnolia\\.sped\\.model\\.to\\.(WorkflowTO|NFSeDetalhesTO)</class>", "")
				.replace("</properties>", "\t<property name=\"hibernate.c3p0.min_size\" value=\"1\" />\n"
						+ "\t\t\t<property name=\"hibernate.c3p0.max_size\" value=\"10\" />\n\t\t</properties>");
		jvm.write("META-INF/persistence.xml", persistence);
		// The chain is expected to delete this file; the first test asserts it no longer exists.
		jvm.write("database_update_to_file.sh", "#!/bin/sh\n");
	}

	@Test
	public void versionCheckRunsTheConverterChainFromTheDatabasesVersion() throws Exception {
		// The database claims 1.52.0 while the manifest names 1.58.1, so every converter from
		// 1.53.0 to 1.58.1 applies.
		prepareDatabase("1.52.0");
		jvm.write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 1.58.1\n");
		assertEquals(0, jvm.run(VersionConvertersTest.class, "start"));
		String out = jvm.read("out-start.log");
		// The printed check result is 1.52.0, the version the database held before the run.
		assertTrue(out.contains("checkVersion=1.52.0"));
		// the rewritten persistence.xml is valid and the unit finds its entities from the installation
		assertTrue(out.contains("entity=WORKFLOW\n"));
		assertEquals("1.58.1", JvmDeTeste.value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
		String persistence = jvm.read("META-INF/persistence.xml");
		assertFalse(persistence.contains("c3p0"));
		assertTrue(persistence.contains(HIKARI));
		assertTrue(persistence.contains("<class>com.telnolia.sped.model.to.WorkflowTO</class>"));
		assertTrue(persistence.contains("<class>com.telnolia.sped.model.to.NFSeDetalhesTO</class>"));
		assertFalse(new File(jvm.dir, "database_update_to_file.sh").exists());
	}

	@Test
	public void versionCheckWithoutAConverterForTheManifestsVersionKeepsTheDatabase() throws Exception {
		prepareDatabase("1.52.0");
		// No converter exists for 1.58.9, so nothing runs: the version stays 1.52.0 and the file
		// keeps c3p0, showing that not even the 1.53.0 step was applied.
		jvm.write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 1.58.9\n");
		assertEquals(0, jvm.run(VersionConvertersTest.class, "checkversion"));
		assertEquals("1.52.0", JvmDeTeste.value("SELECT VERSAO FROM " + SCHEMA + ".PARAMGERAL"));
		assertTrue(jvm.read("META-INF/persistence.xml").contains("c3p0"));
	}

	@Test
	public void converter1_53_0MainMovesThePersistenceToHikariOnce() throws Exception {
		// The PostgreSQL URL is swapped for a jTDS SQL Server one, so the converter appends the
		// jTDS parameters asserted below.
		String persistence = jvm.read("META-INF/persistence.xml").replace(JvmDeTeste.URL + "?currentSchema=" + SCHEMA, "jdbc:jtds:sqlserver://localhost:1433/nfse");
		jvm.write("META-INF/persistence.xml", persistence);
		assertEquals(0, jvm.run(Converter1_53_0.class, "main"));
		String once = jvm.read("META-INF/persistence.xml");
		assertFalse(once.contains("c3p0"));
		assertTrue(once.contains("name=\"hibernate.connection.provider_class\" value=\"" + HIKARI + "\""));
		assertTrue(once.contains("name=\"hibernate.hikari.maximumPoolSize\" value=\"10\""));
		assertTrue(once.contains("jdbc:jtds:sqlserver://localhost:1433/nfse;sendStringParametersAsUnicode=false;tds=8.0\""));
		// A second run must leave the file exactly as the first run wrote it, which proves the
		// conversion is idempotent.
		assertEquals(0, jvm.run(Converter1_53_0.class, "main"));
		assertEquals(once, jvm.read("META-INF/persistence.xml"));
	}

	private void prepareDatabase(String version) throws Exception {
		jvm.esquemaVazio();
		assertEquals(0, jvm.run(VersionConvertersTest.class, "update"));
		// The version string is pasted into the SQL unchanged; it must be a plain literal with no
		// quotes.
		JvmDeTeste.sql("UPDATE " + SCHEMA + ".PARAMGERAL SET VERSAO = '" + version + "'");
	}
}
