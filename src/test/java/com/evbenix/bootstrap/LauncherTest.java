/*
 * Runs the whole launcher cycle in one test: it writes a pathing jar and a properties file, starts
 * Main.main on its own thread, waits for started.txt and then drives the launcher through a JAX-WS
 * Dispatch. The calls go pararSistema, iniciarSistema, atualizar, pararSistema, and each step is
 * checked through the process from Main.getInstance() or through the files left behind. Order
 * matters: started.txt is deleted before each launch so the wait only sees a fresh write. All
 * paths are relative to the working directory.
 */
package com.evbenix.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.xml.namespace.QName;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Dispatch;
import javax.xml.ws.Service;

import org.junit.Test;

/**
 * The launcher: com.evbenix.bootstrap.Main reads config/bootstrap.properties, publishes
 * /g2ka/bootstrap on localhost and starts the server JVM with -cp bin/*:config:danfse:.; SOAP calls
 * to BootstrapWS stop, start and update it. The server JVM here is StandInServer, reached through a
 * jar in bin/ whose manifest Class-Path names the build's output. Runs in target/test-run.
 */
public class LauncherTest {

	private static final String NS = "http://ws.bootstrap.evbenix.com/";

	@Test
	public void startsStopsAndUpdatesTheServerThroughBootstrapWS() throws Exception {
		int port;
		// Port 0 lets the system choose a free port; the socket is closed again before the
		// launcher binds the same number.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		File started = new File("started.txt");
		// Removes any file from an earlier run so waitFor only succeeds once this launch writes
		// it.
		started.delete();
		pathingJar(new File("bin/server.jar"));
		// The logger properties value is what StandInServer should receive as its argument and
		// write into started.txt, which the assertion after the launch compares.
		write(new File("config/bootstrap.properties"), "g2ka.wsHost=127.0.0.1\ng2ka.wsPort=" + port
				+ "\ng2ka.java.exe=$java.home$/bin/java\ng2ka.Xmx=64m\ng2ka.mainclass=" + StandInServer.class.getName()
				+ "\ng2ka.process.loggerProperties=config/log4j.properties\nTOMCAT_EMBEDDED=FALSE\n");
		Config.reset();

		// Main.main runs on its own thread because it keeps running while the server lives; after
		// pararSistema the test expects it to finish within 20 seconds.
		Thread launcher = new Thread() {
			@Override
			public void run() {
				Main.main(new String[0]);
			}
		};
		launcher.start();
		waitFor(started);
		// StandInServer joins its arguments with spaces, so an exact match means the launcher
		// passed this single argument and nothing else.
		assertEquals("config/log4j.properties", read(started));

		// The WSDL is fetched from the published endpoint, so creating the Service already fails
		// if the launcher is not serving yet; PAYLOAD mode sends just the body element that call
		// builds.
		Dispatch<Source> ws = Service.create(new URL("http://127.0.0.1:" + port + "/g2ka/bootstrap?wsdl"),
				new QName(NS, "BootstrapWSService")).createDispatch(new QName(NS, "BootstrapWSPort"), Source.class, Service.Mode.PAYLOAD);

		call(ws, "pararSistema");
		Process first = Main.getInstance().getSystemProcess();
		// waitFor with a timeout returns true only if the process exited within 20 seconds.
		assertTrue(first.waitFor(20, TimeUnit.SECONDS));
		launcher.join(20000);
		assertFalse(launcher.isAlive());

		// Deleted again so the wait that follows detects the second start and not the first.
		started.delete();
		call(ws, "iniciarSistema");
		waitFor(started);
		Process second = Main.getInstance().getSystemProcess();
		assertTrue(second.isAlive());

		// The file is placed under update/config; after atualizar it must be at
		// config/atualizado.txt and the update folder must be gone.
		write(new File("update/config/atualizado.txt"), "novo");
		call(ws, "atualizar");
		assertEquals("novo", read(new File("config/atualizado.txt")));
		assertFalse(new File("update").exists());

		call(ws, "pararSistema");
		assertTrue(second.waitFor(20, TimeUnit.SECONDS));
	}

	private static void call(Dispatch<Source> ws, String operation) {
		ws.invoke(new StreamSource(new StringReader("<ns:" + operation + " xmlns:ns=\"" + NS + "\"/>")));
	}

	/** A jar holding only a manifest whose Class-Path is this JVM's classpath (the build's output). */
	private static void pathingJar(File jar) throws Exception {
		StringBuilder cp = new StringBuilder();
		// Under Surefire, java.class.path may hold only Surefire's own booter jar, so
		// surefire.test.class.path is preferred when it is set.
		for (String entry : System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")).split(File.pathSeparator)) {
			// toURI gives absolute file URLs, and directories that exist get a trailing slash,
			// which the manifest Class-Path needs to treat them as directories; entries are
			// separated by spaces.
			cp.append(new File(entry).toURI().toURL()).append(' ');
		}
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.CLASS_PATH, cp.toString().trim());
		jar.getParentFile().mkdirs();
		// The jar has a manifest and no entries; closing the stream right away writes it.
		new JarOutputStream(new FileOutputStream(jar), manifest).close();
	}

	private static void waitFor(File file) throws InterruptedException {
		// Polls every 100 ms for at most 300 rounds (about 30 seconds); length is 0 both for a
		// missing file and for an empty one.
		for (int i = 0; i < 300 && file.length() == 0; i++) {
			Thread.sleep(100);
		}
		// Only existence is asserted, so a file that is still empty passes here and only the read
		// that follows shows it.
		assertTrue(file + " not written", file.exists());
	}

	private static void write(File file, String text) throws Exception {
		// getAbsoluteFile is needed because a bare name such as started.txt has no parent, and
		// getParentFile would return null.
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
