/*
 * Starts the server in a separate JVM against an emptied schema and checks that it comes up whole.
 * This class's main is also the child's entry point: with "update" it only calls
 * LiquibaseManager.update(), and otherwise it runs the server's Main. It then polls thread names
 * and Quartz job keys until every expected monitor and job appears or about 60 s pass, and prints
 * them as RUNNING lines followed by STARTED. The test reads that output from the child's log,
 * probes each published path's WSDL, makes one call through the generated client, checks the later
 * log lines for errors, and finally destroys the child process.
 */
package com.evbenix.nfse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.converter.JvmDeTeste;
import com.evbenix.sped.converter.LiquibaseManager;
import com.evbenix.sped.ws.config.ConfigWS;
import com.evbenix.sped.ws.config.ConfigWSService;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import javax.xml.namespace.QName;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.impl.matchers.GroupMatcher;

/**
 * The server's start (com.evbenix.nfse.ws.Main.main) on PostgreSQL, in its own JVM and directory
 * (META-INF/persistence.xml on schema start_s1, ./MANIFEST.MF), its services on a free port of
 * 127.0.0.1 (WS_HOST, WS_PORT): every monitor's timer and every Quartz job of the start runs, every
 * path it publishes answers its WSDL, a call through the generated client reads a setting; then
 * the server is stopped.
 */
public class StartSystemTest {

	/**
	 * Schema that JvmDeTeste empties and that persistence.xml targets; the port update writes to
	 * this schema too.
	 */
	private static final String SCHEMA = "start_s1";

	/** The monitors' timers that the start creates (no emitente, no queue in the schema). */
	static final List<String> MONITORS = Arrays.asList("Monitor de cria\u00e7\u00e3o de lotes ", "Monitor de evio de RPs",
			"Monitor de retorno de lotes ", "Monitor de cancelamento de documentos", "Monitor de envio de email",
			"Monitor de sincronizacao de licencas", "Timer de notifica\u00e7\u00f5es", "Monitor da fila de entrada",
			"Monitor da fila de saida");
	/**
	 * Quartz JobKey.toString() gives "group.name", which is the form of these entries and of what
	 * main adds to the running set.
	 */
	static final List<String> JOBS = Arrays.asList("LIMPEZAS_FILASs.LIMPEZA_FILAS", "LIMPEZAS_SEFAZ_MESSAGE.LIMPEZA_SEFAZ_MESSAGE",
			"CANCELAMENTOS_AGUARDANDO_ACEITE.VERIFICAR_CANCELAMENTOS_AGUARDANDO_ACEITE", "GRUPO_BILHETAGEM_NFSE.BILHETAGEM_NFSE");

	/**
	 * Holds the child's directory and schema; it is recreated before each test.
	 */
	private JvmDeTeste jvm;

	/** The paths that nfse.ws.Main publishes. */
	static final List<String> PATHS = Arrays.asList("/sped/sistema", "/sped/emitente", "/sped/status", "/sped/usuario",
			"/sped/fila", "/sped/parametroEmitente", "/sped/parametroSistema", "/sped/parametroEmail", "/sped/print",
			"/sped/documento", "/sped/inutilizacao", "/sped/integracao", "/sped/retorno", "/sped/licenca", "/sped/perfil",
			"/sped/cancelamento", "/sped/migracaobase", "/sped/remoteprinter", "/sped/autenticacao",
			"/sped/notificacaoSistema", "/sped/integrationrules", "/sped/inputQueue", "/sped/outputQueue",
			"/sped/sefazMessage", "/sped/fornecedorXsdPrefeitura", "/nfse/nfse", "/sped/config", "/sped/tracking",
			"/sped/workflow");

	/**
	 * The server's JVM: the schema as the installation leaves it; or the server's start, then it
	 * prints what runs and "STARTED", and the server goes on until it is stopped.
	 */
	public static void main(String[] args) throws Exception {
		// args[0] is always given by this class: the setup passes "update" and the test passes
		// "start".
		if ("update".equals(args[0])) {
			LiquibaseManager.update();
			return;
		}
		// Main.main has to return while the server keeps running on other threads, because the
		// polling below only starts after it.
		com.evbenix.nfse.ws.Main.main(new String[0]);
		TreeSet<String> running = new TreeSet<String>();
		// At most 120 rounds of 500 ms, about 60 s; the set only grows, so the loop ends as soon
		// as every monitor and job name has appeared.
		for (int i = 0; i < 120 && !(running.containsAll(MONITORS) && running.containsAll(JOBS)); i++) {
			Thread.sleep(500);
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				running.add(thread.getName());
			}
			// Job keys are read only once the scheduler has started, and they are added in
			// group.name form.
			Scheduler scheduler = SchedulerSingleton.getInstance().getScheduler();
			if (scheduler.isStarted()) {
				for (JobKey key : scheduler.getJobKeys(GroupMatcher.anyJobGroup())) {
					running.add(key.toString());
				}
			}
		}
		// TreeSet prints the names in sorted order; the test matches whole lines, so the newline
		// println adds matters.
		for (String name : running) {
			System.out.println("RUNNING " + name);
		}
		// Printed even when the wait ran out, so a slow start shows up as missing RUNNING lines
		// rather than a missing STARTED.
		System.out.println("STARTED");
	}

	@Before
	public void emptySchema() throws Exception {
		// Each test gets a fresh directory and an emptied schema, and a child run of this class
		// with "update" must exit 0 before the server starts.
		jvm = new JvmDeTeste(SCHEMA, "start-system");
		jvm.esquemaVazio();
		jvm.write("META-INF/persistence.xml", jvm.persistence());
		jvm.write("MANIFEST.MF", "Manifest-Version: 1.0\nkernel-version: 1.58.1\n");
		assertEquals(0, jvm.run(StartSystemTest.class, "update"));
	}

	@Test
	public void startRunsEveryMonitorAndQuartzJobAndPublishesEveryService() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed at once so the
		// server can bind that port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// Stored as WS_PORT before the start; the client call at the end must read the same value
		// back.
		JvmDeTeste.sql("UPDATE " + SCHEMA + ".NG_CONFIGURATION SET VL_CONFIG = '" + port + "' WHERE CD_CONFIG = 'WS_PORT'");
		Process server = jvm.start(StartSystemTest.class, "start");
		try {
			String out = "";
			// Rereads out-start.log every 500 ms for up to 360 rounds, about 3 minutes, and stops
			// early if the child process dies.
			for (int i = 0; i < 360 && server.isAlive() && !out.contains("STARTED\n"); i++) {
				Thread.sleep(500);
				out = jvm.read("out-start.log");
			}
			assertTrue(out.contains("STARTED\n"));
			for (String name : MONITORS) {
				assertTrue(name, out.contains("RUNNING " + name + "\n"));
			}
			for (String job : JOBS) {
				assertTrue(job, out.contains("RUNNING " + job + "\n"));
			}
			String base = "http://127.0.0.1:" + port;
			for (String path : PATHS) {
				HttpURLConnection wsdl = (HttpURLConnection) new URL(base + path + "?wsdl").openConnection();
				// Each path must answer "?wsdl" with HTTP 200 and a soap:address naming the same
				// host, port and path.
				assertEquals(path, 200, wsdl.getResponseCode());
				String text = IOUtils.toString(wsdl.getInputStream(), StandardCharsets.UTF_8);
				assertTrue(path, text.contains("definitions") && text.contains("soap:address location=\"" + base + path + "\""));
			}
			// The client is built from the live WSDL URL and the service's QName, so the call goes
			// to this child server.
			ConfigWS config = new ConfigWSService(new URL(base + "/sped/config?wsdl"),
					new QName("http://config.ws.sped.evbenix.com/", "ConfigWSService")).getConfigWSPort();
			assertEquals(String.valueOf(port), config.getSystemConfig("WS_PORT").getValue());
			// the monitors' cycles (2 to 5 s) log no error or exception
			Thread.sleep(6000);
			// Reread after the 6 s pause so that at least one cycle of each monitor has been
			// logged.
			out = jvm.read("out-start.log");
			// Only lines from STARTED on are checked; a line with ERROR or Exception passes only
			// if it also contains DEBUG.
			for (String line : out.substring(out.indexOf("STARTED\n")).split("\n")) {
				assertTrue(line, line.contains(" DEBUG ") || !line.contains(" ERROR ") && !line.contains("Exception"));
			}
		} finally {
			// destroy followed by a wait of up to 60 s makes sure the child is gone before the
			// next test empties the schema.
			server.destroy();
			assertTrue(server.waitFor(60, TimeUnit.SECONDS));
		}
	}
}
