/*
 * Static helpers for the service tests against a local PostgreSQL database. banco() brings the
 * schema up to date with Liquibase and installs the NFS-e DAO factory once per JVM, and the other
 * methods seed or read rows and publish endpoints. sql and valor each open and close their own
 * JDBC connection, so every statement stands alone and is committed under JDBC's default
 * auto-commit.
 */
package com.evbenix.sped.ws;

import java.net.ServerSocket;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import javax.xml.ws.Endpoint;

import liquibase.Contexts;
import liquibase.Liquibase;
import liquibase.database.DatabaseFactory;
import liquibase.database.jvm.JdbcConnection;
import liquibase.resource.ClassLoaderResourceAccessor;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.jpa.NFSeJPADAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.EmitenteTO;

/**
 * For the service tests: the schema on the shared PostgreSQL, the program's DAO factory, SQL run
 * with parameters, an emitente and its NFS-e rows, and a service implementation published on a
 * free localhost port.
 */
public final class ServicoPublicado {

	private static final String URL = "jdbc:postgresql://localhost:5432/nfse";
	/**
	 * Set only after the migration and the factory setup both finish.
	 */
	private static boolean pronto;

	private ServicoPublicado() {
	}

	/**
	 * Synchronized along with the flag, so repeated or concurrent callers migrate only once; a
	 * failure leaves the flag false, and the next call tries again.
	 */
	public static synchronized void banco() throws Exception {
		if (pronto) {
			return;
		}
		// Hibernate's second-level cache is turned off before the factory is installed, so JPA
		// reads do not come from a cache that plain SQL writes bypass.
		System.setProperty("hibernate.cache.use_second_level_cache", "false");
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse")) {
			new Liquibase("liquibase/db.changelog-master.xml", new ClassLoaderResourceAccessor(),
					DatabaseFactory.getInstance().findCorrectDatabaseImplementation(new JdbcConnection(connection)))
					.update((Contexts) null);
		}
		AbstractDAOFactory.setFactory(new NFSeJPADAOFactory());
		pronto = true;
	}

	public static void sql(String sql, Object... valores) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement(sql)) {
			// JDBC parameters are numbered from 1.
			for (int i = 0; i < valores.length; i++) {
				st.setObject(i + 1, valores[i]);
			}
			st.executeUpdate();
		}
	}

	/** The first column of the query's first row. */
	public static String valor(String sql, Object... valores) throws Exception {
		try (Connection connection = DriverManager.getConnection(URL, "nfse", "nfse");
				PreparedStatement st = connection.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				st.setObject(i + 1, valores[i]);
			}
			try (ResultSet rs = st.executeQuery()) {
				// A query with no rows is a test failure, not a null; a SQL NULL in the first
				// column does come back as null.
				if (!rs.next()) {
					throw new AssertionError("sem linha: " + sql);
				}
				return rs.getString(1);
			}
		}
	}

	/** An emitente row inserted through the program's JPA; razaoSocial, when given, for an active emitente. */
	public static EmitenteTO emitente(int codigo, long cnpj, String razaoSocial) {
		EmitenteTO emitente = new EmitenteTO();
		emitente.setCodigo(codigo);
		emitente.setCnpj(cnpj);
		// Without a razão social the row gets neither a name nor the active flag.
		if (razaoSocial != null) {
			emitente.setRazaoSocial(razaoSocial);
			emitente.setAtivo('S');
		}
		JPAUtil.inserir(emitente, true);
		return emitente;
	}

	/** A new (not yet persisted) NFS-e of the emitente, series A1, received and issued now. */
	public static NFSe nfse(EmitenteTO emitente, String chave, long numero, DocumentoStatus status) {
		// Built by the NFS-e DAO factory but not saved; the caller persists it.
		NFSe nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().newInstance();
		nfse.setChave(chave);
		nfse.setEmitente(emitente);
		nfse.setNumeroDocumento(numero);
		nfse.setSerie("A1");
		nfse.setStatus(status);
		nfse.setDataRecebimento(new Date());
		nfse.setDataEmissao(new Date());
		return nfse;
	}

	/** Publishes the implementation at http://localhost:port/sped/path and returns its WSDL address. */
	public static Publicado publicar(Object implementacao, String path) throws Exception {
		int port;
		// Each call takes a fresh free port, unlike the base class, which reuses one port per
		// class.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		String address = "http://localhost:" + port + path;
		return new Publicado(Endpoint.publish(address, implementacao), new URL(address + "?WSDL"));
	}

	/**
	 * Pairs the running endpoint with its WSDL address. close stops the endpoint, so the pair fits
	 * try-with-resources.
	 */
	public static final class Publicado implements AutoCloseable {
		public final Endpoint endpoint;
		public final URL wsdl;

		Publicado(Endpoint endpoint, URL wsdl) {
			this.endpoint = endpoint;
			this.wsdl = wsdl;
		}

		@Override
		public void close() {
			endpoint.stop();
		}
	}
}
