/*
 * Works against a live PostgreSQL nfse database: each test deletes and reinserts rows with fixed
 * ids in the 9700xx range, aged by diasAtras, then schedules the job, fires it through Quartz and
 * polls until a row that should go is gone. Counts taken afterwards show which rows were removed
 * and which were kept. Every helper opens its own connection, so the rows inserted are visible to
 * the job and to later counts.
 */
package com.evbenix.limpeza;

import static org.junit.Assert.assertEquals;

import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.ws.ServicoPublicado;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.JobKey;

/**
 * The nightly cleanups as the start schedules them, each fired once through its Quartz trigger's
 * job: old input/output queue messages (errors after 30 days, processed after 2) and SEFAZ
 * messages older than 15 days are deleted; newer ones stay.
 */
public class LimpezaJobsTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	/**
	 * Milliseconds in a day, 86,400,000; the L keeps this product and every later product with it
	 * in long arithmetic.
	 */
	private static final long DIA = 24L * 60 * 60 * 1000;

	@BeforeClass
	public static void banco() throws Exception {
		ServicoPublicado.banco();
	}

	@Test
	public void limpezaFilas() throws Exception {
		// Each row is {id, status, age in days}. Status 5 at 40 days (970001) is past 30 and goes,
		// at 10 days (970002) it stays; status 4 at 3 days (970003) is past 2 and goes, today
		// (970004) it stays.
		int[][] entradas = { { 970001, 5, 40 }, { 970002, 5, 10 }, { 970003, 4, 3 }, { 970004, 4, 0 } };
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			for (int[] e : entradas) {
				// Deleting before inserting keeps a row left by an earlier run from clashing with
				// the insert.
				executar(connection, "DELETE FROM ENTRY WHERE ENTRYUID = ?", e[0]);
				// The same id and age go into ENTRY and OUTPUTQUEUE, so one table of cases checks
				// both queues.
				executar(connection, "INSERT INTO ENTRY (ENTRYUID, STATUS, CREATIONDATE) VALUES (?, ?, ?)", e[0], e[1], diasAtras(e[2]));
				executar(connection, "DELETE FROM OUTPUTQUEUE WHERE OUTPUTQUEUEUID = ?", e[0]);
				executar(connection, "INSERT INTO OUTPUTQUEUE (OUTPUTQUEUEUID, STATUS, CREATIONDATE) VALUES (?, ?, ?)", e[0], e[1], diasAtras(e[2]));
			}
		}
		// Schedules the job; disparar then fires it at once instead of waiting for its time.
		new LimpezaFilasJob().startLimpezaFilas();
		// The JobKey's name and group must match those startLimpezaFilas uses, spelling included;
		// the wait watches only OUTPUTQUEUE row 970003, so the ENTRY assertions assume the job has
		// cleared ENTRY by then too.
		disparar(new JobKey("LIMPEZA_FILAS", "LIMPEZAS_FILASs"), "SELECT COUNT(*) FROM OUTPUTQUEUE WHERE OUTPUTQUEUEUID = 970003");

		for (String tabela : new String[] { "ENTRY WHERE ENTRYUID", "OUTPUTQUEUE WHERE OUTPUTQUEUEUID" }) {
			// The table name doubles as the message, and the query reads e.g. SELECT COUNT(*) FROM
			// ENTRY WHERE ENTRYUID IN (970001, 970003).
			assertEquals(tabela, 0, contar("SELECT COUNT(*) FROM " + tabela + " IN (970001, 970003)"));
			assertEquals(tabela, 2, contar("SELECT COUNT(*) FROM " + tabela + " IN (970002, 970004)"));
		}
	}

	@Test
	public void limpezaSefazMessage() throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			executar(connection, "DELETE FROM SEFAZ_MESSAGE WHERE SEFAZMESSAGEUID IN (970011, 970012)");
			// 16 days is past the 15-day limit, so 970011 must go, while 970012 at 14 days stays.
			executar(connection, "INSERT INTO SEFAZ_MESSAGE (SEFAZMESSAGEUID, COMMUNICATIONDATE) VALUES (970011, ?)", diasAtras(16));
			executar(connection, "INSERT INTO SEFAZ_MESSAGE (SEFAZMESSAGEUID, COMMUNICATIONDATE) VALUES (970012, ?)", diasAtras(14));
		}
		new LimpezaSefazMessageJob().startLimpezaSefazMessage();
		disparar(new JobKey("LIMPEZA_SEFAZ_MESSAGE", "LIMPEZAS_SEFAZ_MESSAGE"), "SELECT COUNT(*) FROM SEFAZ_MESSAGE WHERE SEFAZMESSAGEUID = 970011");

		assertEquals(0, contar("SELECT COUNT(*) FROM SEFAZ_MESSAGE WHERE SEFAZMESSAGEUID = 970011"));
		assertEquals(1, contar("SELECT COUNT(*) FROM SEFAZ_MESSAGE WHERE SEFAZMESSAGEUID = 970012"));
	}

	/** Fires the scheduled job now and waits until the given count reaches 0 (at most 20 s). */
	static void disparar(JobKey job, String contagem) throws Exception {
		SchedulerSingleton.getInstance().getScheduler().triggerJob(job);
		// Polls at most 200 times at 100 ms (20 seconds) and stops as soon as the count reaches 0;
		// after a timeout it just returns and the assertions report the failure.
		for (int i = 0; i < 200 && contar(contagem) > 0; i++) {
			Thread.sleep(100);
		}
	}

	static Timestamp diasAtras(int dias) {
		// dias * DIA is long arithmetic: 40 days is 3,456,000,000 ms, more than an int can hold.
		return new Timestamp(System.currentTimeMillis() - dias * DIA);
	}

	static int contar(String sql) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement(sql);
				ResultSet rs = st.executeQuery()) {
			// A COUNT(*) query always returns exactly one row, so next() is not checked.
			rs.next();
			return rs.getInt(1);
		}
	}

	static void executar(Connection connection, String sql, Object... valores) throws Exception {
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				// JDBC parameters start at 1, so valores[0] binds the first question mark.
				st.setObject(i + 1, valores[i]);
			}
			st.executeUpdate();
		}
	}
}
