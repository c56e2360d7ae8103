package com.evbenix.sped.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

	private static Process console;
	private static String base;
	private static String cookies = "";
	private static String scriptSessionId;
	private static int batchId;

	@BeforeClass
	public static void startConsole() throws Exception {
		File root = new File(System.getProperty("basedir", "../.."));
		Assume.assumeTrue("the console's classes are not built yet (they need the SOAP types of issue 5)",
				new File(root, "target/classes/com/evbenix/sped/web/TomcatMain.class").isFile()
						&& new File(root, "target/classes/com/evbenix/sped/web/ajax/dwr/RemoteFacade.class").isFile());
		Path webapp = Files.createTempDirectory("console");
		copy(new File(root, "001_com/src/main/webapp").toPath(), webapp);
		Path config = webapp.resolve("WEB-INF/config/config.properties");
		String settings = new String(Files.readAllBytes(config), StandardCharsets.ISO_8859_1);
		settings = settings.replaceAll("service\\.host=.*", "service.host=http://localhost:" + freePort() + "/");
		Files.write(config, settings.getBytes(StandardCharsets.ISO_8859_1));

		int port = freePort();
		base = "http://localhost:" + port;
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		console = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Dconsole.webapp=" + webapp, "-Dconsole.port=" + port, "com.evbenix.sped.web.TomcatMain")
				.inheritIO().start();
		long end = System.currentTimeMillis() + 120000;
		while (true) {
			try {
				if (request("GET", "/dwr/engine.js", null).contains("dwr.engine")) {
					break;
				}
			} catch (IOException e) {
				if (System.currentTimeMillis() > end || !console.isAlive()) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
		String reply = call("__System", "generateId");
		Matcher id = Pattern.compile("handleCallback\\(\"\\d+\",\"0\",\"([^\"]+)\"\\)").matcher(reply);
		assertTrue(reply, id.find());
		cookies = addCookie(cookies, "DWRSESSIONID=" + id.group(1));
		scriptSessionId = id.group(1) + "/test-page";
	}

	@AfterClass
	public static void stopConsole() throws Exception {
		if (console != null) {
			console.destroy();
			console.waitFor(30, TimeUnit.SECONDS);
		}
	}

	@Test
	public void loginAsksTheServersUserService() throws Exception {
		String reply = call("RemoteFacade", "autenticar", "admin", "senha-errada");
		assertTrue(reply, exception(reply).startsWith(NO_SERVICE));
	}

	@Test
	public void callsOutsideALoggedInSessionAreRefused() throws Exception {
		String reply = call("RemoteFacade", "retornarUsuarios", "", "", "0", "10");
		assertEquals("Sess&atilde;o invalida. Efetue login", exception(reply));
	}

	@Test
	public void theProfileOffersCancellationButNoVoiding() throws Exception {
		assertEquals("true", result(call("RemoteFacade", "podeCancelar")));
		assertEquals("false", result(call("RemoteFacade", "podeInutilizar")));
	}

	@Test
	public void documentWithoutALoginGoesToTheRestrictedPage() throws Exception {
		String reply = request("GET", "/DocumentServlet?action=visualizar&chave=1&emitente=1", null);
		assertTrue(reply, reply.contains("acesso-restrito.jsp"));
	}

	@Test
	public void pagesOutsideALoggedInSessionAreRedirected() throws Exception {
		HttpURLConnection http = (HttpURLConnection) new URL(base + "/ForwardServlet?action=console").openConnection();
		http.setInstanceFollowRedirects(false);
		assertEquals(302, http.getResponseCode());
		assertTrue(http.getHeaderField("Location").endsWith("redirect-acesso-restrito.jsp"));
	}

	/** The value that DWR returns for the call, as script text. */
	private static String result(String reply) {
		Matcher m = Pattern.compile("handleCallback\\(\"\\d+\",\"0\",(.*)\\);").matcher(reply);
		return m.find() ? m.group(1) : reply;
	}

	/** The message of the exception that DWR reports for the call, or the reply if none. */
	private static String exception(String reply) {
		Matcher m = Pattern.compile("handleException\\(\"\\d+\",\"0\",\\{.*?message:\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(reply);
		return m.find() ? unescape(m.group(1)) : reply;
	}

	private static String unescape(String js) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < js.length(); i++) {
			char c = js.charAt(i);
			if (c == '\\' && i + 1 < js.length()) {
				char n = js.charAt(++i);
				if (n == 'u') {
					out.append((char) Integer.parseInt(js.substring(i + 1, i + 5), 16));
					i += 4;
				} else {
					out.append(n);
				}
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	/** One DWR plain call, as engine.js sends it; every parameter is a string. */
	private static String call(String script, String method, String... params) throws IOException {
		StringBuilder body = new StringBuilder("callCount=1\nnextReverseAjaxIndex=0\n");
		body.append("c0-scriptName=").append(script).append('\n');
		body.append("c0-methodName=").append(method).append('\n');
		body.append("c0-id=0\n");
		for (int i = 0; i < params.length; i++) {
			body.append("c0-param").append(i).append("=string:").append(URLEncoder.encode(params[i], "UTF-8")).append('\n');
		}
		body.append("batchId=").append(batchId++).append("\ninstanceId=0\npage=%2Findex.jsp\n");
		body.append("scriptSessionId=").append(scriptSessionId == null ? "" : scriptSessionId).append('\n');
		return request("POST", "/dwr/call/plaincall/" + script + "." + method + ".dwr", body.toString());
	}

	private static String request(String method, String path, String body) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
		http.setRequestMethod(method);
		if (!cookies.isEmpty()) {
			http.setRequestProperty("Cookie", cookies);
		}
		if (body != null) {
			http.setDoOutput(true);
			http.setRequestProperty("Content-Type", "text/plain");
			try (OutputStream out = http.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		List<String> set = http.getHeaderFields().get("Set-Cookie");
		if (set != null) {
			for (String c : set) {
				cookies = addCookie(cookies, c.split(";")[0]);
			}
		}
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		}
	}

	private static String addCookie(String jar, String cookie) {
		String name = cookie.substring(0, cookie.indexOf('=') + 1);
		StringBuilder out = new StringBuilder();
		for (String c : jar.split("; ")) {
			if (!c.isEmpty() && !c.startsWith(name)) {
				out.append(c).append("; ");
			}
		}
		return out.append(cookie).toString();
	}

	private static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static void copy(Path from, Path to) throws IOException {
		try (java.util.stream.Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target);
				}
			}
		}
	}
}
