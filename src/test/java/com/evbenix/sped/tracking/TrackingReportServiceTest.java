package com.evbenix.sped.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.TrackingStatus;
import com.evbenix.sped.model.to.TrackingTO;
import com.sun.net.httpserver.HttpServer;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import org.junit.Test;

/**
 * The daily billing report: the TRACKING rows to bill are reported to the tracking service (a
 * server on localhost that the settings point at) and then marked billed.
 */
public class TrackingReportServiceTest {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	private static final long CNPJ = 11222333000181L;

	@Test
	public void bilheteDoDiaAnteriorEnviadoEMarcadoBilhetado() throws Exception {
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement("DELETE FROM TRACKING WHERE OWNER_IDENTIFIER = ?")) {
			st.setLong(1, CNPJ);
			st.executeUpdate();
		}
		final List<String> recebidos = Collections.synchronizedList(new ArrayList<String>());
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/tracking", exchange -> {
			ByteArrayOutputStream corpo = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				byte[] buffer = new byte[4096];
				for (int lidos; (lidos = in.read(buffer)) != -1;) {
					corpo.write(buffer, 0, lidos);
				}
			}
			recebidos.add(corpo.toString("UTF-8"));
			byte[] resposta = "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body/></soap:Envelope>"
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, resposta.length);
			exchange.getResponseBody().write(resposta);
			exchange.close();
		});
		server.start();
		try {
			AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
			ConfigCache.INSTANCE.setConfig("TRACKING_INITIAL_DATE", "2020-01-01");
			ConfigCache.INSTANCE.setConfig("TRACKING_WS_URL",
					Cripto.encode("http://127.0.0.1:" + server.getAddress().getPort() + "/tracking?wsdl"));
			ConfigCache.INSTANCE.setConfig("TRACKING_WS_OPERATION", Cripto.encode("enviarBilhete"));
			ConfigCache.INSTANCE.setConfig("TRACKING_WS_PARAMS_TOKENS", Cripto.encode("produto=NFSe"));

			Calendar ontem = Calendar.getInstance();
			ontem.add(Calendar.DAY_OF_MONTH, -1);
			ontem.set(Calendar.HOUR_OF_DAY, 10);
			for (int numero = 1; numero <= 3; numero++) {
				TrackingTO tracking = new TrackingTO();
				tracking.setOwnerIdentifier(CNPJ);
				tracking.setType(1);
				tracking.setProcessingType(2);
				tracking.setStatus(TrackingStatus.BILHETAR.getStatus());
				tracking.setCreationDate(ontem.getTime());
				tracking.setRegisterDate(ontem.getTime());
				tracking.setDocumentNumber((long) numero);
				JPAUtil.inserir(tracking, true);
			}

			new TrackingReportService().sendTrackingReport();

			assertEquals(1, recebidos.size());
			Matcher mensagem = Pattern.compile("<message>([^<]*)</message>").matcher(recebidos.get(0));
			assertTrue(recebidos.get(0), mensagem.find() && recebidos.get(0).contains("<produto>NFSe</produto>"));
			String bilhete = new String(Base64.getDecoder().decode(mensagem.group(1)), StandardCharsets.UTF_8);
			assertTrue(bilhete, bilhete.contains("IDENTIFIER=\"" + CNPJ + "\"") && bilhete.contains("QUANTIDADE=\"3\""));
			try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
					PreparedStatement st = connection.prepareStatement("SELECT COUNT(*) FROM TRACKING WHERE OWNER_IDENTIFIER = ? AND STATUS = ?")) {
				st.setLong(1, CNPJ);
				st.setInt(2, TrackingStatus.BILHETADO.getStatus());
				try (ResultSet rs = st.executeQuery()) {
					rs.next();
					assertEquals(3, rs.getInt(1));
				}
			}
		} finally {
			server.stop(0);
		}
	}
}
