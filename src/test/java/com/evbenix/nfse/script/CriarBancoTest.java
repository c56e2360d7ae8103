/*
 * Runs the database-creation window in a second JVM under a virtual X display, then checks its
 * effects from the test JVM. The test empties schema start_t1, lays out a working directory
 * holding a copy of the installation's persistence.xml, and starts this same class's main there
 * with the schema URL. main drives the window's components on the Swing thread, answers the dialog
 * that saving opens, and exits. Success needs exit code 0 within 120 seconds, a PARAMGERAL row in
 * the schema, and persistence.xml rewritten with the URL, the PostgreSQL driver and the dialect.
 */
package com.evbenix.nfse.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.converter.JvmDeTeste;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * CriarBanco's window (under Xvfb) creates the schema on PostgreSQL from its creation
 * script and writes the connection into ./META-INF/persistence.xml (the installation's, as the build
 * makes it). The window is driven in its own JVM by main below; the schema is start_t1, through the
 * URL typed in the window.
 */
public class CriarBancoTest {

	/**
	 * currentSchema makes unqualified names such as PARAMGERAL resolve in start_t1, both in the
	 * window and in the query after it.
	 */
	private static final String URL = "jdbc:postgresql://localhost:5432/nfse?currentSchema=start_t1";

	@Test
	public void createsTheSchemaAndWritesPersistenceXml() throws Exception {
		// Connects without currentSchema (see sql), so the schema itself can be dropped and
		// recreated; each run starts from an empty start_t1.
		sql("DROP SCHEMA IF EXISTS start_t1 CASCADE", "CREATE SCHEMA start_t1");
		File dir = new File("criar-banco").getAbsoluteFile();
		FileUtils.deleteQuietly(dir);
		File persistence = new File(dir, "META-INF/persistence.xml");
		// the installation's, which scripts/start-server.sh copies to run/META-INF
		FileUtils.copyFile(JvmDeTeste.INSTALACAO, persistence);
		// Under Surefire the test classpath is in surefire.test.class.path; outside it,
		// java.class.path is used.
		String cp = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		// xvfb-run -a picks a free display number; the child runs in dir, so
		// ./META-INF/persistence.xml there is the file the window rewrites, and all its output
		// goes to dir/out.log.
		Process process = new ProcessBuilder(Arrays.asList("xvfb-run", "-a", new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", cp, CriarBancoTest.class.getName(), URL)).directory(dir).redirectErrorStream(true)
				.redirectOutput(new File(dir, "out.log")).start();
		// False if the child is still running after 120 seconds; a nonzero exit fails the next
		// assertion.
		assertTrue(process.waitFor(120, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());

		try (Connection c = DriverManager.getConnection(URL, "nfse", "nfse"); Statement s = c.createStatement();
				ResultSet rs = s.executeQuery("SELECT VERSAO FROM PARAMGERAL")) {
			assertTrue(rs.next());
			assertEquals("1.58.1", rs.getString(1));
		}
		String xml = new String(Files.readAllBytes(persistence.toPath()), StandardCharsets.UTF_8);
		// An & in the URL would appear as &amp; inside the XML attribute; this URL has none, so it
		// is matched as is. The whole XML is the failure message.
		assertTrue(xml, xml.contains("value=\"" + URL.replace("&", "&amp;") + "\""));
		assertTrue(xml.contains("value=\"org.postgresql.Driver\""));
		assertTrue(xml.contains("value=\"org.hibernate.dialect.PostgreSQLDialect\""));
		assertTrue(xml.contains("<jar-file>bin/"));
	}

	/** In the JVM under Xvfb: picks PostgreSQL, types the URL, creates the schema, writes the settings. */
	public static void main(String[] args) throws Exception {
		CriarBanco.main(new String[0]);
		// Only the window opened by CriarBanco.main is expected, so the first frame is taken.
		final Frame frame = Frame.getFrames()[0];
		// Flattened once in depth-first order; the indexes used below (the fifth text field, the
		// second dialog button) depend on that order.
		final List<Component> all = components(frame);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				for (Component c : all) {
					// Every combo box is set to its third entry.
					if (c instanceof JComboBox) {
						((JComboBox) c).setSelectedIndex(2);
					}
				}
				List<JTextField> fields = new ArrayList<JTextField>();
				for (Component c : all) {
					if (c instanceof JTextField) {
						fields.add((JTextField) c);
					}
				}
				// The fifth text field in component order receives the URL passed by the test.
				fields.get(4).setText(args[0]);
				button(all, "Criar Estrutura").doClick();
			}
		});
		// invokeLater rather than invokeAndWait: the click opens a dialog, and main must stay free
		// to find it and answer it below.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				button(all, "Gravar config.").doClick();
			}
		});
		JDialog dialog = null;
		// Polls every 100 ms for up to 300 tries, about 30 seconds; if no dialog shows, dialog
		// stays null, components throws, and the test fails.
		for (int i = 0; i < 300 && dialog == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					dialog = (JDialog) w;
				}
			}
		}
		final List<Component> buttons = components(dialog);
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				// The window's text areas are printed to the child's output, so they end up in
				// out.log.
				for (Component c : all) {
					if (c instanceof JTextArea) {
						System.out.println(((JTextArea) c).getText());
					}
				}
				// "Não": the service is a Windows service
				((AbstractButton) buttons.stream().filter(b -> b instanceof AbstractButton).toArray()[1]).doClick();
			}
		});
		// The open frame keeps the Swing thread alive, so the JVM is ended explicitly with the
		// status the test expects.
		System.exit(0);
	}

	/**
	 * Returns the first button in component order whose text matches exactly; if there is none, it
	 * throws IllegalStateException carrying the text.
	 */
	private static AbstractButton button(List<Component> all, String text) {
		for (Component c : all) {
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
				return (AbstractButton) c;
			}
		}
		throw new IllegalStateException(text);
	}

	/**
	 * Each container is listed before its children; a panel holding a field gives the panel, then
	 * the field.
	 */
	private static List<Component> components(Container container) {
		List<Component> list = new ArrayList<Component>();
		for (Component c : container.getComponents()) {
			list.add(c);
			if (c instanceof Container) {
				list.addAll(components((Container) c));
			}
		}
		return list;
	}

	/**
	 * Runs the statements in order on one connection to the database itself, without
	 * currentSchema.
	 */
	private static void sql(String... statements) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/nfse", "nfse", "nfse"); Statement s = c.createStatement()) {
			for (String statement : statements) {
				s.execute(statement);
			}
		}
	}
}
