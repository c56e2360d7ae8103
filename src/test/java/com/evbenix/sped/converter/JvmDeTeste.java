/*
 * Prepares and runs a second JVM for tests that need the program's own start steps. An instance
 * owns a schema name and a directory, which is emptied on construction. persistence builds the
 * installation's persistence.xml pointed at that schema and links the jar it names to the build's
 * classes. write and read handle files in the directory, and start or run launch a main class
 * there with the directory first on the classpath. The static sql and value run statements on the
 * shared database without a schema.
 */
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;

/**
 * For the tests that run a start step in its own JVM: a fresh directory laid out as the installation
 * (META-INF/persistence.xml pointed at a schema of its own on the shared PostgreSQL), SQL on that
 * database, and the JVM started in the directory (its output in out-&lt;first argument&gt;.log).
 */
public final class JvmDeTeste {

	public static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	/** The build's classes (target/classes) and the installation's persistence.xml beside them. */
	public static final File CLASSES = new File(JvmDeTeste.class.getResource("/META-INF/persistence.xml").getFile()).getParentFile().getParentFile();
	/**
	 * The file at CLASSES' parent directory plus installation/META-INF/persistence.xml.
	 */
	public static final File INSTALACAO = new File(CLASSES.getParentFile(), "installation/META-INF/persistence.xml");

	public final String schema;
	public final File dir;

	public JvmDeTeste(String schema, String dir) {
		this.schema = schema;
		this.dir = new File(dir).getAbsoluteFile();
		// Deletes what an earlier run left; the directory itself is created later by write or
		// persistence, and start needs it to exist.
		FileUtils.deleteQuietly(this.dir);
	}

	public void esquemaVazio() throws Exception {
		// The schema name is placed in the SQL as is.
		sql("DROP SCHEMA IF EXISTS " + schema + " CASCADE", "CREATE SCHEMA " + schema);
	}

	/**
	 * The installation's persistence.xml, as the build makes it for scripts/start-server.sh, on the
	 * schema; its jar-file (the server's jar in bin/) is laid out in the directory as the build's classes.
	 */
	public String persistence() throws Exception {
		String persistence = new String(Files.readAllBytes(INSTALACAO.toPath()), StandardCharsets.UTF_8);
		// Only the first jar-file entry is used.
		Matcher jar = Pattern.compile("<jar-file>([^<]+)</jar-file>").matcher(persistence);
		assertTrue(jar.find());
		File bin = new File(dir, jar.group(1));
		bin.getParentFile().mkdirs();
		// For a jar-file of bin/x.jar, the link dir/bin/x.jar points at the classes directory; a
		// second call on the same directory throws because the link already exists.
		Files.createSymbolicLink(bin.toPath(), CLASSES.toPath());
		persistence = persistence.replace(URL + "\"", URL + "?currentSchema=" + schema + "\"");
		assertTrue(persistence.contains("currentSchema"));
		// The text is returned, not written; callers put it in place, for instance with write.
		return persistence;
	}

	public int run(Class<?> mainClass, String... args) throws Exception {
		Process process = start(mainClass, args);
		// Fails if the child is still running after 180 seconds.
		assertTrue(process.waitFor(180, TimeUnit.SECONDS));
		return process.exitValue();
	}

	public Process start(Class<?> mainClass, String... args) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("--add-opens");
		command.add("java.base/java.lang=ALL-UNNAMED");
		command.add("-cp");
		// dir comes first on the classpath, so its META-INF/persistence.xml is found before the
		// build's.
		command.add(dir + File.pathSeparator + System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")));
		command.add(mainClass.getName());
		for (String arg : args) {
			command.add(arg);
		}
		// args[0] names the log, so at least one argument is required; standard output and error
		// go together into out-<args[0]>.log in dir.
		return new ProcessBuilder(command).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out-" + args[0] + ".log")).start();
	}

	public static String value(String query) throws Exception {
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement(); ResultSet rs = s.executeQuery(query)) {
			// Fails with the query as the message when there is no row; only the first column of
			// the first row is returned.
			assertTrue(query, rs.next());
			return rs.getString(1);
		}
	}

	public static void sql(String... statements) throws Exception {
		// Runs the statements in order on one connection without currentSchema, so table names
		// resolve in the default schema unless they are qualified.
		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}

	public void write(String name, String text) throws Exception {
		File file = new File(dir, name);
		file.getParentFile().mkdirs();
		// Creates missing parent directories and replaces any existing file.
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	public String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
	}
}
