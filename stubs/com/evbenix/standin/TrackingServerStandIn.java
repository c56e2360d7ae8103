/*
 * Stand-in for the maker's tracking (billing) server (TRACKING_WS_URL, the SOAP service that
 * TrackingReportService reports to through XFireWSService), which is outside this project. It
 * listens on 127.0.0.1 only, takes each SOAP request, decodes the Base64 <message> of the
 * operation's element and keeps it when it is a BILHETE report (answering <operation>Response);
 * a request without a message or with a message that is not a BILHETE gets a SOAP fault.
 */
package com.evbenix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TrackingServerStandIn {

	private final List<String> bilhetes = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;

	/** Listens on 127.0.0.1 at the port given (0: any free port) under the path /tracking. */
	public TrackingServerStandIn start(int porta) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", porta), 0);
		server.createContext("/tracking", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				responder(exchange);
			}
		});
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The address to set (encoded) in TRACKING_WS_URL. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/tracking?wsdl";
	}

	/** The BILHETE reports received, decoded, in order. */
	public List<String> getBilhetes() {
		return bilhetes;
	}

	private void responder(HttpExchange exchange) throws IOException {
		String resposta;
		int status = 200;
		try (InputStream in = exchange.getRequestBody()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(in)
					.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
			Element operacao = null;
			for (int i = 0; i < body.getChildNodes().getLength() && operacao == null; i++) {
				if (body.getChildNodes().item(i) instanceof Element) {
					operacao = (Element) body.getChildNodes().item(i);
				}
			}
			NodeList mensagem = operacao.getElementsByTagName("message");
			if (mensagem.getLength() == 0) {
				throw new IllegalArgumentException("Requisicao sem mensagem");
			}
			byte[] bilhete = Base64.getDecoder().decode(mensagem.item(0).getTextContent().trim());
			Document documento = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(bilhete));
			if (!"BILHETE".equals(documento.getDocumentElement().getNodeName())) {
				throw new IllegalArgumentException("Mensagem nao e um BILHETE: " + documento.getDocumentElement().getNodeName());
			}
			bilhetes.add(new String(bilhete, StandardCharsets.UTF_8));
			resposta = "<" + operacao.getLocalName() + "Response/>";
		} catch (Exception e) {
			status = 500;
			resposta = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + String.valueOf(e.getMessage()).replace("&", "&amp;")
					.replace("<", "&lt;") + "</faultstring></soap:Fault>";
		}
		byte[] bytes = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + resposta
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Runs the stand-in on the port given (default 9096). */
	public static void main(String[] args) throws IOException {
		System.out.println(new TrackingServerStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 9096).getUrl());
	}
}
