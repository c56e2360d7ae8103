package com.evbenix.sped.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.monitor.LicencaSincMonitor;
import com.evbenix.standin.LicenseServerStandIn;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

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
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			executar(connection, "DELETE FROM LICENCA WHERE CNPJ = ?", CNPJ);
			executar(connection, "DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE);
		}
		LicenseServerStandIn servidor = new LicenseServerStandIn(0).start();
		try {
			Produto.setActiveProduct(Produto.NFSe);
			Produto.getActiveProduct().setDocumentType(EnNFSeDocumentType.ALL);
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			ConfigCache.INSTANCE.setConfig("LICENSE.SITE", "http://127.0.0.1:" + servidor.getPorta() + LicenseServerStandIn.PATH);
			ConfigCache.INSTANCE.setConfig("LICENSE.NAMESPACE", "http://ws.license.sped.evbenix.com");
			EmitenteTO emitente = new EmitenteTO();
			emitente.setCodigo(EMITENTE);
			emitente.setCnpj(CNPJ);
			emitente.setRazaoSocial("Licenca Teste");
			emitente.setAtivo('S');
			JPAUtil.inserir(emitente, true);

			assertFalse(LicencaManager.getInstance().validarServer(emitente));

			assertEquals(1, servidor.getPedidos().size());
			assertTrue(servidor.getPedidos().get(0), servidor.getPedidos().get(0).contains("<cnpj>" + CNPJ + "</cnpj>"));
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("SELECT ATIVO, (SELECT COUNT(*) FROM LICENCA WHERE CNPJ = ?) FROM EMITENTE WHERE CODEMI = ?")) {
				st.setLong(1, CNPJ);
				st.setInt(2, EMITENTE);
				try (ResultSet rs = st.executeQuery()) {
					assertTrue(rs.next());
					assertEquals("N", rs.getString(1));
					assertEquals(0, rs.getInt(2));
				}
			}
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
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		long cnpj = 97020000000102L;
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			executar(connection, "DELETE FROM LICENCA WHERE CNPJ = ?", cnpj);
			executar(connection, "DELETE FROM EMITENTE WHERE CODEMI = ?", EMITENTE + 1);
			executar(connection, "INSERT INTO LICENCA (CNPJ, MODULO, TPOAMB, VERSAO, ASSINATURA) VALUES (?, 3, 2, 'ALL', 'assinatura-invalida')", cnpj);
		}
		LicenseServerStandIn servidor = new LicenseServerStandIn(0).start();
		try {
			Produto.setActiveProduct(Produto.NFSe);
			Produto.getActiveProduct().setDocumentType(EnNFSeDocumentType.ALL);
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			ConfigCache.INSTANCE.setConfig("LICENSE.SITE", "http://127.0.0.1:" + servidor.getPorta() + LicenseServerStandIn.PATH);
			ConfigCache.INSTANCE.setConfig("LICENSE.NAMESPACE", "http://ws.license.sped.evbenix.com");
			ConfigCache.INSTANCE.setConfig("MONITOR_SINC_LIC_INTERVALO", "500");
			EmitenteTO emitente = new EmitenteTO();
			emitente.setCodigo(EMITENTE + 1);
			emitente.setCnpj(cnpj);
			emitente.setRazaoSocial("Licenca Sincronizada");
			emitente.setAtivo('S');
			JPAUtil.inserir(emitente, true);

			LicencaSincMonitor.getInstance().start();
			try {
				for (int i = 0; i < 200 && !pedido(servidor, cnpj); i++) {
					Thread.sleep(100);
				}
			} finally {
				LicencaSincMonitor.getInstance().stop();
			}

			assertTrue(pedido(servidor, cnpj));
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("SELECT ATIVO, (SELECT COUNT(*) FROM LICENCA WHERE CNPJ = ?) FROM EMITENTE WHERE CODEMI = ?")) {
				st.setLong(1, cnpj);
				st.setInt(2, EMITENTE + 1);
				try (ResultSet rs = st.executeQuery()) {
					assertTrue(rs.next());
					assertEquals("S", rs.getString(1));
					assertEquals(1, rs.getInt(2));
				}
			}
		} finally {
			servidor.stop();
		}
	}

	private static boolean pedido(LicenseServerStandIn servidor, long cnpj) {
		synchronized (servidor.getPedidos()) {
			for (String pedido : servidor.getPedidos()) {
				if (pedido.contains("<cnpj>" + cnpj + "</cnpj>")) {
					return true;
				}
			}
		}
		return false;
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
