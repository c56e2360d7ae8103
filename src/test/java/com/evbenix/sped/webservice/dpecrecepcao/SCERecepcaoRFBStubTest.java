/*
 * Checks that the generated DPEC reception client sends a SOAP request carrying both the header
 * and the data parts, and that it parses the reply. Before each test a JDK HttpServer on a random
 * localhost port stores every request body in the request field and answers with a fixed SOAP 1.2
 * envelope. The test points the stub at that server, sends a DPEC, then matches the stored text
 * and the returned element. The server is stopped after each test.
 */
package com.evbenix.sped.webservice.dpecrecepcao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evbenix.sped.util.AxiomUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.axis2.context.ConfigurationContextFactory;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The DPEC reception client against a SOAP 1.2 service on this machine: the request carries the
 * data version in the sceCabecMsg header and the DPEC in sceDadosMsg; the reply's element comes
 * back.
 */
public class SCERecepcaoRFBStubTest {

	private HttpServer server;
	/**
	 * Written by the server's handler thread and read by the test after the stub call has
	 * returned.
	 */
	private String request;

	@Before
	public void service() throws Exception {
		// Port 0 lets the system choose a free port, which is read back later through getAddress.
		server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/SCERecepcaoRFB", exchange -> {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = exchange.getRequestBody()) {
				byte[] buffer = new byte[4096];
				// Copies the body in 4096-byte chunks until read signals the end of the stream.
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			request = new String(body.toByteArray(), StandardCharsets.UTF_8);
			// The result element uses the stub's own NAMESPACE so the client takes it as the
			// operation's response. The retDPEC inside comes back as the extra element.
			byte[] reply = ("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>"
					+ "<sceRecepcaoDPECResult xmlns=\"" + SCERecepcaoRFBStub.NAMESPACE + "\">"
					+ "<retDPEC xmlns=\"http://www.portalfiscal.inf.br/nfe\"><cStat>124</cStat></retDPEC>"
					+ "</sceRecepcaoDPECResult></soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().add("Content-Type", "application/soap+xml; charset=UTF-8");
			// The declared length is the exact byte count of the UTF-8 reply.
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void sendsHeaderAndDataAndReturnsTheReplyElement() throws Exception {
		// The Axis2 configuration context is built with no repository or config file path, and the
		// endpoint is the local server's context.
		SCERecepcaoRFBStub stub = new SCERecepcaoRFBStub(ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null),
				"http://localhost:" + server.getAddress().getPort() + "/SCERecepcaoRFB");
		SCERecepcaoRFBStub.SceCabecMsg cabecMsg = new SCERecepcaoRFBStub.SceCabecMsg();
		cabecMsg.setVersaoDados("1.01");
		SCERecepcaoRFBStub.SceCabecMsgE cabecalho = new SCERecepcaoRFBStub.SceCabecMsgE();
		cabecalho.setSceCabecMsg(cabecMsg);
		SCERecepcaoRFBStub.SceDadosMsg dados = new SCERecepcaoRFBStub.SceDadosMsg();
		dados.setExtraElement(AxiomUtil.stringToOM("<envDPEC xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infDPEC Id=\"DPEC1\"/></envDPEC>"));

		SCERecepcaoRFBStub.SceRecepcaoDPECResult result = stub.sceRecepcaoDPEC(dados, cabecalho);

		// (?s) lets . cross line breaks. The patterns allow any prefix or attributes on the
		// element names, so they hold whatever namespace prefixes the stub writes.
		assertTrue(request, request.matches("(?s).*<[^>]*sceCabecMsg[^>]*>\\s*<[^>]*versaoDados[^>]*>1.01<.*"));
		assertTrue(request, request.matches("(?s).*<[^>]*sceDadosMsg[^>]*>\\s*<envDPEC[^>]*>\\s*<infDPEC Id=\"DPEC1\".*"));
		assertEquals("retDPEC", result.getExtraElement().getLocalName());
		// The text of retDPEC's first child, cStat, must equal the value the server sent.
		assertEquals("124", result.getExtraElement().getFirstElement().getText());
	}
}
