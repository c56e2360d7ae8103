package com.evbenix.sped.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.provedores.ProvedorDeTeste;
import com.evbenix.sped.util.LicencaDeTeste;
import com.evbenix.sped.ws.ServicoPublicado;
import com.evbenix.standin.LicenseServerStandIn;
import com.evbenix.standin.NotificationServerStandIn;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.sql.Timestamp;
import java.util.TimerTask;

import org.junit.Test;

/**
 * The daily notifications to the notification server (the stand-in on this machine that
 * NOTIFICATION.SITE points at): an active emitente whose stored licence does not validate (the
 * licence server refuses to renew it) is reported as tipo 1 with its CNPJ and the licence's expiry,
 * and is deactivated; an active emitente whose certificate expires within 30 days is warned of it
 * as tipo 3 with its CNPJ.
 */
public class NotificacaoMonitorTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9731;
	private static final long CNPJ = 97310000000131L;

	@Test
	public void licencaInvalidaNotificada() throws Exception {
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM LICENCA WHERE CNPJ = ?", CNPJ);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		// a stored licence whose signature does not verify, valid until 31/12/2099
		ServicoPublicado.sql("INSERT INTO LICENCA (CNPJ, MODULO, TPOAMB, VERSAO, ASSINATURA, DATVAL) VALUES (?, 3, 2, 'ALL', 'assinatura-invalida', ?)",
				CNPJ, Timestamp.valueOf("2099-12-31 00:00:00"));
		NotificationServerStandIn notificacoes = notificacoes();
		LicenseServerStandIn licencas = new LicenseServerStandIn(0).start();
		try {
			LicencaDeTeste.configurar(licencas);
			ServicoPublicado.emitente(EMITENTE, CNPJ, "Prestador Notificado");

			NotificacaoMonitor.getInstance().start();

			String licenca = null;
			for (int i = 0; i < 300 && licenca == null; i++) {
				Thread.sleep(100);
				synchronized (notificacoes.getNotificacoes()) {
					for (String json : notificacoes.getNotificacoes()) {
						if (json.contains("\"tipo\":1") && json.contains(String.valueOf(CNPJ))) {
							licenca = json;
						}
					}
				}
			}
			assertTrue(String.valueOf(notificacoes.getNotificacoes()), licenca != null && licenca.contains("31/12/2099"));
			assertTrue(licencas.getPedidos().size() >= 1);
			assertEquals("N", ServicoPublicado.valor("SELECT ATIVO FROM EMITENTE WHERE CODEMI = ?", EMITENTE));
		} finally {
			NotificacaoMonitor.getInstance().stop();
			notificacoes.stop();
			licencas.stop();
		}
	}

	@Test
	public void certificadoAVencerNotificado() throws Exception {
		// its certificate is valid for two days (keytool -validity 2)
		ProvedorDeTeste.preparar(9732, 97320000000100L, 3550308, "abrasf202", null);
		NotificationServerStandIn notificacoes = notificacoes();
		LicenseServerStandIn licencas = new LicenseServerStandIn(0).start();
		try {
			LicencaDeTeste.configurar(licencas);

			// one daily run, here: the monitor's single task can be scheduled only once per JVM
			Field tarefa = NotificacaoMonitor.class.getDeclaredField("timerLicenca");
			tarefa.setAccessible(true);
			((TimerTask) tarefa.get(NotificacaoMonitor.getInstance())).run();

			String certificado = null;
			synchronized (notificacoes.getNotificacoes()) {
				for (String json : notificacoes.getNotificacoes()) {
					if (json.contains("\"tipo\":3") && json.contains("97320000000100")) {
						certificado = json;
					}
				}
			}
			assertTrue(String.valueOf(notificacoes.getNotificacoes()), certificado != null);
		} finally {
			notificacoes.stop();
			licencas.stop();
		}
	}

	/** The notification server's stand-in on a free port of this machine, NOTIFICATION.SITE pointed at it. */
	private static NotificationServerStandIn notificacoes() throws Exception {
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		String endereco = "http://127.0.0.1:" + porta + "/axis2/services/NotificationWS";
		NotificationServerStandIn notificacoes = new NotificationServerStandIn().start(endereco);
		ConfigCache.INSTANCE.setConfig("NOTIFICATION.SITE", endereco + "?wsdl");
		return notificacoes;
	}
}
