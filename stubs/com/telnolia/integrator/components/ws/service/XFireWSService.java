package com.telnolia.integrator.components.ws.service;

import com.telnolia.integrator.CompanyInfo;
import com.telnolia.integrator.IntegratorMessage;
import com.telnolia.integrator.components.ws.WSServiceParams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the stand-in for the maker's tracking client (com.telnolia.integrator), which no
 * registry serves. sendMessage posts one SOAP 1.1 request to the service: the operation's element
 * holds the company name, each parameter token and the message in Base64. A reply other than HTTP
 * 2xx, or a SOAP fault, throws.
 */
public class XFireWSService {

	private final WSServiceParams params;

	public XFireWSService(WSServiceParams params) {
		this.params = params;
	}

	public void sendMessage(IntegratorMessage message) throws Exception {
		String endpoint = params.getUrl();
		if (params.isWsdlIsURL() && endpoint.toLowerCase().endsWith("?wsdl")) {
			endpoint = endpoint.substring(0, endpoint.length() - "?wsdl".length());
		}
		StringBuilder body = new StringBuilder();
		body.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
		body.append('<').append(params.getOperation()).append('>');
		body.append("<company>").append(escape(CompanyInfo.getCompanyName())).append("</company>");
		if (params.getParamsTokens() != null) {
			for (String token : params.getParamsTokens().split(";")) {
				int igual = token.indexOf('=');
				if (igual > 0) {
					String nome = token.substring(0, igual).trim();
					body.append('<').append(nome).append('>').append(escape(token.substring(igual + 1)))
							.append("</").append(nome).append('>');
				}
			}
		}
		body.append("<message>").append(Base64.getEncoder().encodeToString(message.getMessage())).append("</message>");
		body.append("</").append(params.getOperation()).append('>');
		body.append("</soap:Body></soap:Envelope>");

		HttpURLConnection connection = (HttpURLConnection) new URL(endpoint).openConnection();
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(20000);
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
		connection.setRequestProperty("SOAPAction", "\"" + params.getOperation() + "\"");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		String resposta = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
		if (status / 100 != 2 || resposta.contains(":Fault>") || resposta.contains("<Fault>")) {
			throw new IOException("Falha no envio ao servico " + endpoint + " (HTTP " + status + "): " + resposta);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int lidos;
			while ((lidos = input.read(buffer)) != -1) {
				out.write(buffer, 0, lidos);
			}
			return out.toByteArray();
		}
	}

	private static String escape(String valor) {
		if (valor == null) {
			return "";
		}
		return valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
