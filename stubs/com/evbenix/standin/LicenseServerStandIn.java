/*
 * Stand-in for the maker's licence server (LICENSE.SITE, by default
 * http://localhost:9095/axis2/services/LicenseWS), which is outside this project. It answers the
 * two SOAP operations that LicencaManager posts and always refuses: retornarLicencasDisponiveis
 * returns a server message ("0 : ...", not a key) naming the installation and CNPJ asked for, and
 * confirmarAtualizacao returns a fault. It never hands out a key.
 */
package com.evbenix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LicenseServerStandIn {

	public static final String PATH = "/axis2/services/LicenseWS";

	private final HttpServer server;
	private final List<String> pedidos = Collections.synchronizedList(new ArrayList<String>());

	public LicenseServerStandIn(int porta) throws IOException {
		// An anonymous class, not a lambda: Hibernate 3.6 scans the classes and cannot read invokedynamic.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String pedido = ler(exchange.getRequestBody());
				pedidos.add(pedido);
				boolean lista = pedido.contains("retornarLicencasDisponiveis");
				String corpo = lista
						? "<ws:retornarLicencasDisponiveisResponse xmlns:ws=\"http://ws.license.sped.evbenix.com\"><return>0 : Nenhuma licenca disponivel para a instalacao "
								+ campo(pedido, "instalacao") + " e o CNPJ " + campo(pedido, "cnpj") + " (produto " + campo(pedido, "codigoProduto")
								+ ")</return></ws:retornarLicencasDisponiveisResponse>"
						: "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>Chave nao reconhecida pelo servidor de licencas</faultstring></soapenv:Fault>";
				byte[] resposta = ("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>" + corpo
						+ "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=UTF-8");
				exchange.sendResponseHeaders(lista ? 200 : 500, resposta.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(resposta);
				}
			}
		});
	}

	public LicenseServerStandIn start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	public int getPorta() {
		return server.getAddress().getPort();
	}

	/** The SOAP requests received, in order. */
	public List<String> getPedidos() {
		return pedidos;
	}

	private static String campo(String xml, String nome) {
		Matcher m = Pattern.compile("<(?:\\w+:)?" + nome + "[^>]*>([^<]*)<").matcher(xml);
		return m.find() ? m.group(1) : "";
	}

	private static String ler(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int lidos; (lidos = in.read(buffer)) != -1;) {
			out.write(buffer, 0, lidos);
		}
		return out.toString("UTF-8");
	}

	/** Runs the stand-in on the port given (default 9095) until the process ends. */
	public static void main(String[] args) throws IOException {
		new LicenseServerStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9095).start();
	}
}
