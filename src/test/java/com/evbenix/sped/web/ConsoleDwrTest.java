/*
 * Starts one Console for the whole class with service.host set to a free local port where nothing
 * listens, then calls the console's DWR facade and servlets as an anonymous page would. Since no
 * call can log in, every test runs in the same session that is never authenticated.
 */
package com.evbenix.sped.web;

import static com.evbenix.sped.web.Console.exception;
import static com.evbenix.sped.web.Console.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web console as the launcher starts it (TomcatMain in its own JVM) and as a page calls it
 * (DWR's plain-call protocol over HTTP). Its settings point the SOAP client at a local port where
 * no server listens, so each call runs up to the server's service and reports that it could not
 * be reached.
 */
public class ConsoleDwrTest {

	/** The start of the message when the SOAP client cannot reach a service (accents vary by copy). */
	private static final String NO_SERVICE = "Problema na localiza";

	private static Console console;

	@BeforeClass
	public static void startConsole() throws Exception {
		File root = new File(System.getProperty("basedir", "../.."));
		// Skips the class when TomcatMain or RemoteFacade has not been compiled into
		// target/classes, since the child JVM starts one and serves the other.
		Assume.assumeTrue("the console's classes are not built",
				new File(root, "target/classes/com/evbenix/sped/web/TomcatMain.class").isFile()
						&& new File(root, "target/classes/com/evbenix/sped/web/ajax/dwr/RemoteFacade.class").isFile());
		console = new Console("http://localhost:" + Console.freePort() + "/");
	}

	@AfterClass
	public static void stopConsole() throws Exception {
		// console stays null when startConsole was skipped or failed.
		if (console != null) {
			console.close();
		}
	}

	@Test
	public void loginAsksTheServersUserService() throws Exception {
		String reply = console.call("RemoteFacade", "autenticar", "admin", "senha-errada");
		// Login reaches the SOAP client, which finds no service at the configured port.
		assertTrue(reply, exception(reply).startsWith(NO_SERVICE));
	}

	@Test
	public void callsOutsideALoggedInSessionAreRefused() throws Exception {
		String reply = console.call("RemoteFacade", "retornarUsuarios", "", "", "0", "10");
		// Without a login in this session the facade refuses before any service call.
		assertEquals("Sess&atilde;o invalida. Efetue login", exception(reply));
	}

	@Test
	public void theProfileOffersCancellationButNoVoiding() throws Exception {
		assertEquals("true", result(console.call("RemoteFacade", "podeCancelar")));
		assertEquals("false", result(console.call("RemoteFacade", "podeInutilizar")));
	}

	@Test
	public void documentWithoutALoginGoesToTheRestrictedPage() throws Exception {
		// Redirects are not followed, so the assertion reads this servlet's own reply.
		String reply = console.request("GET", "/DocumentServlet?action=visualizar&chave=1&emitente=1", null);
		assertTrue(reply, reply.contains("acesso-restrito.jsp"));
	}

	@Test
	public void pagesOutsideALoggedInSessionAreRedirected() throws Exception {
		HttpURLConnection http = console.open("/ForwardServlet?action=console");
		assertEquals(302, http.getResponseCode());
		assertTrue(http.getHeaderField("Location").endsWith("redirect-acesso-restrito.jsp"));
	}
}
