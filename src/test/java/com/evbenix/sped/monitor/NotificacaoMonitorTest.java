package com.evbenix.sped.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.standin.LicenseServerStandIn;
import com.evbenix.standin.NotificationServerStandIn;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.Test;

/**
 * The daily notifications to the notification server (the stand-in on this machine that
 * NOTIFICATION.SITE points at): an active emitente whose stored licence does not validate (the
 * licence server refuses to renew it) is reported as tipo 1 with its CNPJ and the licence's expiry,
 * and is deactivated.
 */
public class NotificacaoMonitorTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final int EMITENTE = 9731;
	private static final long CNPJ = 97310000000131L;

	@Test
	public void licencaInvalidaNotificada() throws Exception {
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			executar(connection, "DELETE FROM LICENCA WHERE CNPJ = ?", CNPJ);
			executar(connection, "DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
			// a stored licence whose signature does not verify, valid until 31/12/2099
			executar(connection, "INSERT INTO LICENCA (CNPJ, MODULO, TPOAMB, VERSAO, ASSINATURA, DATVAL) VALUES (?, 3, 2, 'ALL', 'assinatura-invalida', ?)",
					CNPJ, Timestamp.valueOf("2099-12-31 00:00:00"));
		}
		int porta;
		try (ServerSocket livre = new ServerSocket(0)) {
			porta = livre.getLocalPort();
		}
		String endereco = "http://127.0.0.1:" + porta + "/axis2/services/NotificationWS";
		NotificationServerStandIn notificacoes = new NotificationServerStandIn().start(endereco);
		LicenseServerStandIn licencas = new LicenseServerStandIn(0).start();
		try {
			Produto.setActiveProduct(Produto.NFSe);
			Produto.getActiveProduct().setDocumentType(EnNFSeDocumentType.ALL);
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			ConfigCache.INSTANCE.setConfig("NOTIFICATION.SITE", endereco + "?wsdl");
			ConfigCache.INSTANCE.setConfig("LICENSE.SITE", "http://127.0.0.1:" + licencas.getPorta() + LicenseServerStandIn.PATH);
			ConfigCache.INSTANCE.setConfig("LICENSE.NAMESPACE", "http://ws.license.sped.evbenix.com");
			EmitenteTO emitente = new EmitenteTO();
			emitente.setCodigo(EMITENTE);
			emitente.setCnpj(CNPJ);
			emitente.setRazaoSocial("Prestador Notificado");
			emitente.setAtivo('S');
			JPAUtil.inserir(emitente, true);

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
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("SELECT ATIVO FROM EMITENTE WHERE CODEMI = ?")) {
				st.setInt(1, EMITENTE);
				try (ResultSet rs = st.executeQuery()) {
					assertTrue(rs.next());
					assertEquals("N", rs.getString(1));
				}
			}
		} finally {
			NotificacaoMonitor.getInstance().stop();
			notificacoes.stop();
			licencas.stop();
		}
	}

	private static void executar(Connection connection, String sql, Object... valores) throws Exception {
		try (PreparedStatement st = connection.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				st.setObject(i + 1, valores[i]);
			}
			st.executeUpdate();
		}
	}
}
