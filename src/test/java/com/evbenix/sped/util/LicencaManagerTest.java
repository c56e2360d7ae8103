/*
 * Runs LicencaManager and LicencaSincMonitor against a database reached through ServicoPublicado
 * and a LicenseServerStandIn that refuses every request. Each test first deletes the rows it will
 * create, so reruns start from the same state, and stops the server in a finally block.
 */
package com.evbenix.sped.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.monitor.LicencaSincMonitor;
import com.evbenix.sped.ws.ServicoPublicado;
import com.evbenix.standin.LicenseServerStandIn;

import org.junit.Test;

/**
 * The licence check of an emitente without a licence: the server is asked (the stand-in, which
 * refuses), no key comes back, and the emitente is deactivated in EMITENTE.
 */
public class LicencaManagerTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9701;
	private static final long CNPJ = 97010000000101L;

	@Test
	public void servidorRecusaEEmitenteDesativado() throws Exception {
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM LICENCA WHERE CNPJ = ?", CNPJ);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		// Port 0 lets the system pick a free port, which configurar then reads from the started
		// server.
		LicenseServerStandIn servidor = new LicenseServerStandIn(0).start();
		try {
			LicencaDeTeste.configurar(servidor);
			EmitenteTO emitente = ServicoPublicado.emitente(EMITENTE, CNPJ, "Licenca Teste");

			assertFalse(LicencaManager.getInstance().validarServer(emitente));

			// Exactly one request reached the server, and it carried the emitente's CNPJ.
			assertEquals(1, servidor.getPedidos().size());
			assertTrue(servidor.getPedidos().get(0), servidor.getPedidos().get(0).contains("<cnpj>" + CNPJ + "</cnpj>"));
			assertEquals("N", ServicoPublicado.valor("SELECT ATIVO FROM EMITENTE WHERE CODEMI = ?", EMITENTE));
			assertEquals("0", ServicoPublicado.valor("SELECT COUNT(*) FROM LICENCA WHERE CNPJ = ?", CNPJ));
		} finally {
			servidor.stop();
		}
	}

	/**
	 * The sync monitor as the start runs it: each emitente is synchronised with the licence server,
	 * which refuses; the licence already stored is kept and the emitente stays as it was.
	 */
	@Test
	public void sincronizacaoRecusadaMantemLicencaGravada() throws Exception {
		long cnpj = 97020000000102L;
		ServicoPublicado.banco();
		ServicoPublicado.sql("DELETE FROM LICENCA WHERE CNPJ = ?", cnpj);
		ServicoPublicado.sql("DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE + 1);
		// A stored licence whose signature cannot be valid, to show that a refused sync neither
		// removes nor replaces it.
		ServicoPublicado.sql("INSERT INTO LICENCA (CNPJ, MODULO, TPOAMB, VERSAO, ASSINATURA) VALUES (?, 3, 2, 'ALL', 'assinatura-invalida')", cnpj);
		LicenseServerStandIn servidor = new LicenseServerStandIn(0).start();
		try {
			LicencaDeTeste.configurar(servidor);
			ConfigCache.INSTANCE.setConfig("MONITOR_SINC_LIC_INTERVALO", "500");
			ServicoPublicado.emitente(EMITENTE + 1, cnpj, "Licenca Sincronizada");

			LicencaSincMonitor.getInstance().start();
			try {
				// Polls up to 200 times with 100 ms sleeps, about 20 seconds, until a request with
				// this CNPJ has arrived.
				for (int i = 0; i < 200 && !pedido(servidor, cnpj); i++) {
					Thread.sleep(100);
				}
			} finally {
				// Stopped in finally so the monitor does not keep running into later tests when
				// polling fails.
				LicencaSincMonitor.getInstance().stop();
			}

			assertTrue(pedido(servidor, cnpj));
			assertEquals("S", ServicoPublicado.valor("SELECT ATIVO FROM EMITENTE WHERE CODEMI = ?", EMITENTE + 1));
			assertEquals("1", ServicoPublicado.valor("SELECT COUNT(*) FROM LICENCA WHERE CNPJ = ?", cnpj));
		} finally {
			servidor.stop();
		}
	}

	private static boolean pedido(LicenseServerStandIn servidor, long cnpj) {
		// The list is locked while iterated, since requests may still arrive while the test polls.
		synchronized (servidor.getPedidos()) {
			for (String pedido : servidor.getPedidos()) {
				if (pedido.contains("<cnpj>" + cnpj + "</cnpj>")) {
					return true;
				}
			}
		}
		return false;
	}
}
