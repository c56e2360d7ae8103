/*
 * Sets up what every service test class shares. esquema() prepares the database and the active
 * product once, then picks one free port for the class. publicar() publishes each path once on
 * that port and records it in ENDPOINTS, and parar() stops them all after the class, so the next
 * class starts clean on a new port. The sql and emitente helpers seed rows that the tests then
 * read through the services.
 */
package com.evbenix.sped.ws;

import java.net.ServerSocket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.Endpoint;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.to.EmitenteTO;

/**
 * The schema on PostgreSQL, the program's DAO factory, and each service implementation published
 * on a free local port as the server's Main publishes it, reached through the console's generated
 * client classes.
 */
public abstract class PublishedServicesTestBase {

	/**
	 * Static, so shared by every subclass and keyed by path.
	 */
	private static final Map<String, Endpoint> ENDPOINTS = new HashMap<String, Endpoint>();
	private static int porta;

	@BeforeClass
	public static void esquema() throws Exception {
		ServicoPublicado.banco();
		Produto.setActiveProduct(Produto.NFSe);
		// The port is free when checked; the socket is closed at once and the port reused for
		// every endpoint of the class.
		try (ServerSocket socket = new ServerSocket(0)) {
			porta = socket.getLocalPort();
		}
	}

	@AfterClass
	public static void parar() {
		for (Endpoint endpoint : ENDPOINTS.values()) {
			endpoint.stop();
		}
		ENDPOINTS.clear();
	}

	/** Publishes the implementation at /sped/{path} and returns its WSDL address. */
	protected static URL publicar(Object implementacao, String path) throws Exception {
		String endereco = "http://localhost:" + porta + "/sped/" + path;
		// Only the first call for a path publishes. Later calls for that path return the same WSDL
		// address and drop the new instance.
		if (!ENDPOINTS.containsKey(path)) {
			ENDPOINTS.put(path, Endpoint.publish(endereco, implementacao));
		}
		return new URL(endereco + "?WSDL");
	}

	protected static QName servico(String namespace, String nome) {
		return new QName(namespace, nome);
	}

	/** Runs the statement with the values as parameters. */
	protected static void sql(String sql, Object... valores) throws Exception {
		ServicoPublicado.sql(sql, valores);
	}

	/** The emitter with that code, made on the first run and kept for later ones. */
	protected static Emitente emitente(int codigo, long cnpj) throws Exception {
		JPAUtil.limparSessao();
		// An existing emitter is returned as it is, even when its CNPJ differs from the one given;
		// only a missing one is made, named Emitente plus the code.
		Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigo);
		if (emitente == null) {
			EmitenteTO novo = new EmitenteTO();
			novo.setCodigo(codigo);
			novo.setCnpj(cnpj);
			novo.setRazaoSocial("Emitente " + codigo);
			JPAUtil.inserir(novo, true);
			emitente = novo;
		}
		return emitente;
	}

}
