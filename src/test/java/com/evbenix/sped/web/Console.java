/*
 * Drives the web console from tests: the constructor copies the webapp to a temp directory,
 * rewrites service.host in its config.properties, starts TomcatMain in a child JVM on a free port,
 * waits until DWR's engine.js is served, and opens a DWR session through __System.generateId.
 * After that, call builds plain-call bodies, request and requestBytes send them with the cookie
 * jar, and every Set-Cookie received updates that jar. result and exception pull the callback
 * value or the exception message out of DWR's script replies. One instance keeps its cookies,
 * script session and batch counter across all calls, so tests sharing it share one session.
 */
package com.evbenix.sped.web;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web console as the launcher starts it (TomcatMain in its own JVM, its config.properties'
 * service.host set by the caller) and as a page calls it: DWR's plain-call protocol over HTTP,
 * with the page's cookies.
 */
final class Console implements AutoCloseable {

	private final Process process;
	private final String base;
	/**
	 * Cookie header value, "name=value" pairs joined by "; "; empty at first, so early requests
	 * send no Cookie header.
	 */
	private String cookies = "";
	private String scriptSessionId;
	private int batchId;

	Console(String serviceHost) throws Exception {
		File root = new File(System.getProperty("basedir", "../.."));
		Path webapp = Files.createTempDirectory("console");
		copy(new File(root, "001_com/src/main/webapp").toPath(), webapp);
		Path config = webapp.resolve("WEB-INF/config/config.properties");
		String settings = new String(Files.readAllBytes(config), StandardCharsets.ISO_8859_1);
		// Read and written as ISO-8859-1, the default encoding of java.util.Properties files, so
		// bytes outside the replaced line survive unchanged.
		settings = settings.replaceAll("service\\.host=.*", "service.host=" + serviceHost);
		Files.write(config, settings.getBytes(StandardCharsets.ISO_8859_1));

		int port = freePort();
		base = "http://localhost:" + port;
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		// the module flags of the tests' JVM (pom.xml's argLine), as the launcher's JVMs take start-server.sh's
		List<String> command = new ArrayList<String>();
		command.add(java);
		// Only the module flags are carried over; other JVM options of the test run are not passed
		// to the child.
		for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
			if (arg.startsWith("--add-opens=") || arg.startsWith("--add-exports=")) {
				command.add(arg);
			}
		}
		command.addAll(Arrays.asList("-cp", System.getProperty("java.class.path"),
				"-Dconsole.webapp=" + webapp, "-Dconsole.port=" + port, "com.evbenix.sped.web.TomcatMain"));
		process = new ProcessBuilder(command).inheritIO().start();
		// Up to 120 seconds for the server to come up; a failed connection is retried every 500 ms
		// until then, and rethrown at once if the child process has exited.
		long end = System.currentTimeMillis() + 120000;
		while (true) {
			try {
				if (request("GET", "/dwr/engine.js", null).contains("dwr.engine")) {
					break;
				}
			} catch (IOException e) {
				if (System.currentTimeMillis() > end || !process.isAlive()) {
					throw e;
				}
				Thread.sleep(500);
			}
		}
		// Sent before scriptSessionId exists, so its body carries an empty one.
		String reply = call("__System", "generateId");
		Matcher id = Pattern.compile("handleCallback\\(\"\\d+\",\"0\",\"([^\"]+)\"\\)").matcher(reply);
		if (!id.find()) {
			throw new IllegalStateException(reply);
		}
		cookies = addCookie(cookies, "DWRSESSIONID=" + id.group(1));
		// The script session id is the DWR session id plus a page suffix, sent with every later
		// call.
		scriptSessionId = id.group(1) + "/test-page";
	}

	@Override
	public void close() throws Exception {
		process.destroy();
		process.waitFor(30, TimeUnit.SECONDS);
	}

	/** The value that DWR returns for the call, as script text (the reply if it failed). */
	static String result(String reply) {
		// Matches call id 0, the only one call sends; the greedy group runs to the last ");", so
		// handleCallback("3","0",true); yields true.
		Matcher m = Pattern.compile("handleCallback\\(\"\\d+\",\"0\",(.*)\\);").matcher(reply);
		return m.find() ? m.group(1) : reply;
	}

	/** The message of the exception that DWR reports for the call, or the reply if none. */
	static String exception(String reply) {
		// The message group accepts backslash escapes, so an escaped quote does not end it; the
		// match is then unescaped.
		Matcher m = Pattern.compile("handleException\\(\"\\d+\",\"0\",\\{.*?message:\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(reply);
		return m.find() ? unescape(m.group(1)) : reply;
	}

	static String unescape(String js) {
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

	/**
	 * One DWR plain call, as engine.js sends it: a String, Number or Boolean parameter as its
	 * type, null as null, a Map as an object and a List as an array, whose members are references
	 * to further values.
	 */
	String call(String script, String method, Object... params) throws IOException {
		StringBuilder body = new StringBuilder("callCount=1\nnextReverseAjaxIndex=0\n");
		body.append("c0-scriptName=").append(script).append('\n');
		body.append("c0-methodName=").append(method).append('\n');
		body.append("c0-id=0\n");
		// A one-element array so nested encode calls share and advance one counter, keeping every
		// c0-eN reference unique within the body.
		int[] extra = { 0 };
		for (int i = 0; i < params.length; i++) {
			// Nested members are appended before the param line that refers to them; a Map {a=1}
			// as first parameter writes c0-e1=number:1 and then
			// c0-param0=Object_Object:{a:reference:c0-e1}.
			String value = encode(params[i], body, extra);
			body.append("c0-param").append(i).append('=').append(value).append('\n');
		}
		body.append("batchId=").append(batchId++).append("\ninstanceId=0\npage=%2Findex.jsp\n");
		body.append("scriptSessionId=").append(scriptSessionId == null ? "" : scriptSessionId).append('\n');
		return request("POST", "/dwr/call/plaincall/" + script + "." + method + ".dwr", body.toString());
	}

	private static String encode(Object value, StringBuilder body, int[] extra) throws IOException {
		if (value == null) {
			return "null:null";
		}
		if (value instanceof Number) {
			return "number:" + value;
		}
		if (value instanceof Boolean) {
			return "boolean:" + value;
		}
		if (value instanceof Map) {
			StringBuilder members = new StringBuilder();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				String ref = "c0-e" + (++extra[0]);
				String member = encode(e.getValue(), body, extra);
				body.append(ref).append('=').append(member).append('\n');
				members.append(members.length() == 0 ? "" : ", ").append(e.getKey()).append(":reference:").append(ref);
			}
			return "Object_Object:{" + members + "}";
		}
		if (value instanceof List) {
			StringBuilder items = new StringBuilder();
			for (Object item : (List<?>) value) {
				String ref = "c0-e" + (++extra[0]);
				String encoded = encode(item, body, extra);
				body.append(ref).append('=').append(encoded).append('\n');
				items.append(items.length() == 0 ? "" : ",").append("reference:").append(ref);
			}
			return "Array:[" + items + "]";
		}
		// Strings, and any other type through toString, are URL-encoded as UTF-8.
		return "string:" + URLEncoder.encode(value.toString(), "UTF-8");
	}

	/** The reply's body as text. */
	String request(String method, String path, String body) throws IOException {
		return new String(requestBytes(method, path, body), StandardCharsets.UTF_8);
	}

	byte[] requestBytes(String method, String path, String body) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
		http.setRequestMethod(method);
		// Redirects are not followed, so tests see a 302 and its Location.
		http.setInstanceFollowRedirects(false);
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
		// Reading the header fields sends the request; each Set-Cookie keeps only its name=value
		// part before the first semicolon.
		List<String> set = http.getHeaderFields().get("Set-Cookie");
		if (set != null) {
			for (String c : set) {
				cookies = addCookie(cookies, c.split(";")[0]);
			}
		}
		// Status 400 and above is read from the error stream, which may be null when there is no
		// body; the loop's null check then yields an empty array.
		try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}
	}

	/**
	 * Returns an unconnected request carrying the current cookies, for tests that read the status
	 * and headers themselves.
	 */
	HttpURLConnection open(String path) throws IOException {
		HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
		http.setInstanceFollowRedirects(false);
		http.setRequestProperty("Cookie", cookies);
		return http;
	}

	private static String addCookie(String jar, String cookie) {
		// The name includes the "=", so "A" does not match a cookie called "AB"; jar "A=1; B=2"
		// with "A=3" gives "B=2; A=3".
		String name = cookie.substring(0, cookie.indexOf('=') + 1);
		StringBuilder out = new StringBuilder();
		for (String c : jar.split("; ")) {
			if (!c.isEmpty() && !c.startsWith(name)) {
				out.append(c).append("; ");
			}
		}
		return out.append(cookie).toString();
	}

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static void copy(Path from, Path to) throws IOException {
		try (java.util.stream.Stream<Path> files = Files.walk(from)) {
			// Files.walk visits a directory before its contents, so each directory exists before
			// files are copied into it; relativizing to a string lets the target sit on another
			// file system.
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
