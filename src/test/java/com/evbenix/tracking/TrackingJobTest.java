/*
 * Switches the DAO and web-service factories to the NFS-e ones, puts the tracking settings in
 * ConfigCache, seeds three TRACKING rows for one CNPJ, then schedules the job with
 * iniciarBilhetagem and fires it at once through the Quartz scheduler. The job runs on a scheduler
 * thread, so the test polls the database until all three rows are BILHETADO or about 20 seconds
 * pass, and only then inspects the reports the server received. The server is started before the
 * configuration points at its URL and is stopped in finally whatever fails.
 */
package com.evbenix.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.webservice.NFSeWsFactory;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.TrackingStatus;
import com.evbenix.sped.model.to.TrackingTO;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.ws.ServicoPublicado;
import com.evbenix.standin.TrackingServerStandIn;

import g2ka.nfe.encode.cripto.Cripto;

import java.util.Calendar;

import org.junit.Test;
import org.quartz.JobKey;

/**
 * The billing job as the start schedules it (BILHETAGEM_NFSE), fired once: yesterday's TRACKING
 * rows of an establishment reach the tracking server as one BILHETE, one ITEM per document and
 * processing type with its count, and the rows are marked billed.
 */
public class TrackingJobTest {

	/**
	 * Owner of every seeded row; the report is picked out by an IDENTIFIER attribute equal to it.
	 */
	private static final long CNPJ = 97610000000161L;

	@Test
	public void bilheteEnviadoPeloAgendamento() throws Exception {
		ServicoPublicado.banco();
		// Only this CNPJ's rows are cleared, so a leftover row of an earlier run cannot change the
		// billed count.
		ServicoPublicado.sql("DELETE FROM TRACKING WHERE OWNER_IDENTIFIER = ?", CNPJ);
		// Port 0 lets the system pick a free port; getUrl then gives the real one.
		TrackingServerStandIn servidor = new TrackingServerStandIn().start(0);
		try {
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			AbstractWsFactory.setFactory(new NFSeWsFactory());
			ConfigCache.INSTANCE.setConfig("TRACKING_INITIAL_DATE", "2020-01-01");
			// URL, operation and params tokens are stored encoded by Cripto; the initial date is
			// stored plain.
			ConfigCache.INSTANCE.setConfig("TRACKING_WS_URL", Cripto.encode(servidor.getUrl()));
			ConfigCache.INSTANCE.setConfig("TRACKING_WS_OPERATION", Cripto.encode("enviarBilhete"));
			ConfigCache.INSTANCE.setConfig("TRACKING_WS_PARAMS_TOKENS", Cripto.encode("produto=NFSe"));

			// Yesterday at 10:00:00.000 local time, which lies inside yesterday whatever hour the
			// test runs.
			Calendar ontem = Calendar.getInstance();
			ontem.add(Calendar.DAY_OF_MONTH, -1);
			ontem.set(Calendar.HOUR_OF_DAY, 10);
			ontem.set(Calendar.MINUTE, 0);
			ontem.set(Calendar.SECOND, 0);
			ontem.set(Calendar.MILLISECOND, 0);
			// Each pair is {type, processing type}: two rows {1, 2} and one {3, 1}, so one report
			// should hold item 001 / type 002 with quantity 2 and item 003 / type 001 with
			// quantity 1, as asserted at the end.
			int[][] linhas = { { 1, 2 }, { 1, 2 }, { 3, 1 } };
			for (int i = 0; i < linhas.length; i++) {
				TrackingTO tracking = new TrackingTO();
				tracking.setOwnerIdentifier(CNPJ);
				tracking.setType(linhas[i][0]);
				tracking.setProcessingType(linhas[i][1]);
				tracking.setStatus(TrackingStatus.BILHETAR.getStatus());
				tracking.setCreationDate(ontem.getTime());
				tracking.setRegisterDate(ontem.getTime());
				// Document numbers 1, 2 and 3, one per row.
				tracking.setDocumentNumber((long) i + 1);
				JPAUtil.inserir(tracking, true);
			}

			// iniciarBilhetagem schedules the job under the key triggered next; triggering fires
			// it now instead of waiting for its schedule.
			new TrackingJob().iniciarBilhetagem();
			SchedulerSingleton.getInstance().getScheduler().triggerJob(new JobKey("BILHETAGEM_NFSE", "GRUPO_BILHETAGEM_NFSE"));
			// At most 200 waits of 100 ms, about 20 seconds, leaving early once all three rows are
			// billed.
			for (int i = 0; i < 200 && faturados() < 3; i++) {
				Thread.sleep(100);
			}

			// Checked again after the loop, so a timeout fails here with the count actually found.
			assertEquals(3, faturados());
			String bilhete = null;
			// The server may hold reports for other establishments; the last one naming this CNPJ
			// is kept.
			for (String recebido : servidor.getBilhetes()) {
				if (recebido.contains("IDENTIFIER=\"" + CNPJ + "\"")) {
					bilhete = recebido;
				}
			}
			// On failure the message lists every report received.
			assertTrue(String.valueOf(servidor.getBilhetes()), bilhete != null);
			// (?s) lets .* cross line breaks; since [^>]* cannot leave the tag, CODIGO_ITEM,
			// CODIGO_TIPO_ITEM and QUANTIDADE must appear in that order within one ITEM tag, with
			// codes padded to three digits.
			assertTrue(bilhete, bilhete.matches("(?s).*<ITEM [^>]*CODIGO_ITEM=\"001\"[^>]*CODIGO_TIPO_ITEM=\"002\"[^>]*QUANTIDADE=\"2\".*"));
			assertTrue(bilhete, bilhete.matches("(?s).*<ITEM [^>]*CODIGO_ITEM=\"003\"[^>]*CODIGO_TIPO_ITEM=\"001\"[^>]*QUANTIDADE=\"1\".*"));
		} finally {
			servidor.stop();
		}
	}

	/**
	 * Counts this CNPJ's BILHETADO rows; valor gives the value as text, hence the parse.
	 */
	private static int faturados() throws Exception {
		return Integer.parseInt(ServicoPublicado.valor("SELECT COUNT(*) FROM TRACKING WHERE OWNER_IDENTIFIER = ? AND STATUS = ?", CNPJ,
				TrackingStatus.BILHETADO.getStatus()));
	}
}
