/*
 * Seeds two emitentes, each with one cancellation in AGUARDANDO_ACEITE_CANCELAMENTO, and puts the
 * second one's CNPJ in the config key that turns the monitor off. It then registers the job's
 * schedule and fires the Quartz job once by its key, so the test does not wait for the scheduled
 * time. The test polls the database until the first cancellation reaches A_ENVIAR. It then checks
 * that only that cancellation moved and that exactly one HISTORICO row, for the first emitente,
 * was written. Rows left by earlier runs are deleted first so the fixed codes can be inserted
 * again.
 */
package com.evbenix.monitor.documentos;

import static org.junit.Assert.assertEquals;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.quartz.SchedulerSingleton;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.ws.ServicoPublicado;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;
import org.quartz.JobKey;

/**
 * The twice-daily job as the start schedules it, fired once: cancellations awaiting the
 * municipality's acceptance go back to A_ENVIAR with a history line, except those of the CNPJs
 * listed in DESATIVAR_MONITOR_CANCELAMENTO_AGUARDANDO_ACEITE.
 */
public class AguardandoAceiteCancelamentosJobTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9741;
	private static final int DESATIVADO = 9742;

	@Test
	public void aguardandoAceiteVoltaParaEnvio() throws Exception {
		ServicoPublicado.banco();
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			// HISTORICO and CANCNFSE carry the emitente's CODEMI, so they are cleared before
			// EMITENTE; each statement binds both codes to its two placeholders.
			for (String sql : new String[] { "DELETE FROM HISTORICO WHERE CODEMI IN (?, ?)", "DELETE FROM CANCNFSE WHERE CODEMI IN (?, ?)",
					"DELETE FROM EMITENTE WHERE CODEMI IN (?, ?)" }) {
				try (PreparedStatement st = connection.prepareStatement(sql)) {
					st.setInt(1, EMITENTE);
					st.setInt(2, DESATIVADO);
					st.executeUpdate();
				}
			}
		}
		// Set before emitente() runs, because emitente() inserts through JPAUtil.
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		emitente(EMITENTE, 97410000000141L);
		emitente(DESATIVADO, 97420000000142L);
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			cancelamento(connection, "CAN-9741", EMITENTE);
			cancelamento(connection, "CAN-9742", DESATIVADO);
		}
		// The value is DESATIVADO's CNPJ from the line above, so the job must leave CAN-9742
		// untouched while it resets CAN-9741.
		ConfigCache.INSTANCE.setConfig("DESATIVAR_MONITOR_CANCELAMENTO_AGUARDANDO_ACEITE", "97420000000142");

		// start() schedules the job, and triggerJob runs it now. The job and group names must
		// match the ones start() registers, or the trigger finds no job.
		new AguardandoAceiteCancelamentosJob().start();
		SchedulerSingleton.getInstance().getScheduler()
				.triggerJob(new JobKey("VERIFICAR_CANCELAMENTOS_AGUARDANDO_ACEITE", "CANCELAMENTOS_AGUARDANDO_ACEITE"));
		// The job runs on a scheduler thread, so the test polls up to 200 times at 100 ms, about
		// 20 seconds. The loop stops as soon as CAN-9741 reads A_ENVIAR, and the assertion below
		// reports the last status if it never does.
		for (int i = 0; i < 200 && status("CAN-9741") != CancelamentoStatus.A_ENVIAR.getCode(); i++) {
			Thread.sleep(100);
		}

		assertEquals(CancelamentoStatus.A_ENVIAR.getCode(), status("CAN-9741"));
		// This is checked only after CAN-9741 has changed, so the job has run by then; the
		// emitente listed in the config key keeps its status.
		assertEquals(CancelamentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO.getCode(), status("CAN-9742"));
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT CODEMI, MSGHIS FROM HISTORICO WHERE CODEMI IN (?, ?)")) {
			st.setInt(1, EMITENTE);
			st.setInt(2, DESATIVADO);
			try (ResultSet rs = st.executeQuery()) {
				// The first row must be EMITENTE's with the job's history message, and the final
				// rs.next() returning false shows DESATIVADO got no history line.
				rs.next();
				assertEquals(EMITENTE, rs.getInt(1));
				assertEquals("Verificando aceite do cancelamento....", rs.getString(2));
				assertEquals(false, rs.next());
			}
		}
	}

	/**
	 * Inserts an active emitente through JPA with the given code and CNPJ and a name built from
	 * the code.
	 */
	private static void emitente(int codigo, long cnpj) {
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(codigo);
		emitente.setCnpj(cnpj);
		emitente.setRazaoSocial("Prestador " + codigo);
		emitente.setAtivo('S');
		JPAUtil.inserir(emitente, true);
	}

	/**
	 * Writes the row by plain JDBC, already in AGUARDANDO_ACEITE_CANCELAMENTO with TPAMB 2; chave
	 * becomes the CHNFSE that status() reads back.
	 */
	private static void cancelamento(Connection connection, String chave, int emitente) throws Exception {
		try (PreparedStatement st = connection.prepareStatement("INSERT INTO CANCNFSE (CHNFSE, CODEMI, CODSTAT, TPAMB) VALUES (?, ?, ?, 2)")) {
			st.setString(1, chave);
			st.setInt(2, emitente);
			st.setInt(3, CancelamentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO.getCode());
			st.executeUpdate();
		}
	}

	/**
	 * Opens a new connection on each call, so every poll sees what the job's thread has committed.
	 * A missing key leaves the ResultSet without a current row, and getInt then throws instead of
	 * returning 0.
	 */
	private static int status(String chave) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("SELECT CODSTAT FROM CANCNFSE WHERE CHNFSE = ?")) {
			st.setString(1, chave);
			try (ResultSet rs = st.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}
}
