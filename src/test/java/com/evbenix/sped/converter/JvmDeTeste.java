package com.evbenix.sped.converter;

import static org.junit.Assert.assertTrue;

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

/**
 * For the tests that run a start step in its own JVM: a fresh directory holding the build's
 * META-INF/persistence.xml pointed at a schema of its own on the shared PostgreSQL, SQL on that
 * database, and the JVM started in the directory (its output in out-&lt;first argument&gt;.log).
 */
public final class JvmDeTeste {

	public static final String URL = "jdbc:postgresql://localhost:5432/nfse";

	public final String schema;
	public final File dir;

	public JvmDeTeste(String schema, String dir) {
		this.schema = schema;
		this.dir = new File(dir).getAbsoluteFile();
		FileUtils.deleteQuietly(this.dir);
	}

	public void esquemaVazio() throws Exception {
		sql("DROP SCHEMA IF EXISTS " + schema + " CASCADE", "CREATE SCHEMA " + schema);
	}

	/** The build's persistence.xml on the schema; with the entities' location when they are not beside the copy. */
	public String persistence(Class<?> entidades) throws Exception {
		String persistence = new String(Files.readAllBytes(new File(getClass().getResource("/META-INF/persistence.xml").toURI()).toPath()),
				StandardCharsets.UTF_8).replace(URL + "\"", URL + "?currentSchema=" + schema + "\"");
		if (entidades != null) {
			// the entities are found in the build's classes, not beside this copy
			persistence = persistence.replace("</provider>",
					"</provider>\n\t\t<jar-file>" + entidades.getProtectionDomain().getCodeSource().getLocation() + "</jar-file>");
		}
		assertTrue(persistence.contains("currentSchema"));
		return persistence;
	}

	public int run(Class<?> mainClass, String... args) throws Exception {
		Process process = start(mainClass, args);
		assertTrue(process.waitFor(180, TimeUnit.SECONDS));
		return process.exitValue();
	}

	public Process start(Class<?> mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("--add-opens");
		command.add("java.base/java.lang=ALL-UNNAMED");
		command.add("-cp");
		command.add(dir + File.pathSeparator + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		command.add(mainClass.getName());
		for (String arg : args) {
			command.add(arg);
		}
		return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out-" + args[0] + ".log")).start();
	}

	public static String value(String query) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
			assertTrue(query, rs.next());
			return rs.getString(1);
		}
	}

	public static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	public void write(String name, String text) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}
}
