/*
 * Posts an NFSe XML body to a municipal tax service as an HTTP form and returns the reply text,
 * recording the sent and returned messages with createSefazMessage. call locks on the emitente,
 * registers its protocol and builds a fresh HttpClient. It applies proxy settings that
 * configurarProxy reads from the system parameters, then posts and reads the reply. Any failure is
 * logged and rethrown wrapped in a RuntimeException.
 */
package com.evbenix.nfse.tributosmunicipais.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

public class NFSeTributosMunicipaisCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeTributosMunicipaisCallFactory.class);

	/**
	 * Envia o XML ao servico via POST, no parametro "xml", e grava as mensagens de envio e retorno.
	 * 
	 * @param emitente
	 * @param body
	 * @param url
	 * @return mensagem de retorno do servico
	 */
	@Override
	protected String call(Emitente emitente, String head, String body,//
			String operationName, String moduleName, String xmlNs, String url, String soapAction, //
			final boolean useSoapHeader, //
			final MessageType messageType, String messageId) throws IOException {
		// Calls on the same emitente instance run one after another, while calls on different
		// instances may overlap.
		synchronized (emitente) {

			BufferedReader br = null;
			PostMethod method = null;

			try {

				registerProtocol(emitente);

				method = new PostMethod(url);
				// The XML travels as a single form field named xml rather than as a raw request
				// body.
				method.addParameter("xml", body);

				HttpClient client = new HttpClient();
				configurarProxy(client);
				// Grava a mensagem de envio
				createSefazMessage(emitente, FlowType.IN, body.getBytes(), messageType, url, messageId);
				// Efetua o envio
				int codigoRetorno = client.executeMethod(method);
				// Only status 501 is rejected here, and any other status, error codes included,
				// has its body returned. This exception is caught below and rethrown inside a
				// RuntimeException.
				if (codigoRetorno == HttpStatus.SC_NOT_IMPLEMENTED) {
					throw new IllegalArgumentException("A URL informada nao suporta o metodo POST: " + url);
				}
				StringBuilder result = new StringBuilder();
				br = new BufferedReader(new InputStreamReader(method.getResponseBodyAsStream(), "UTF-8"));

				// grava o resultado de retorno
				String readLine;
				while (((readLine = br.readLine()) != null)) {
					result.append(readLine);
					// Every line, the last included, gets a trailing CRLF, so a one-line reply ok
					// returns as ok\r\n, and an empty body yields an empty string.
					result.append("\r\n");
				}

				String returnMessage = result.toString();

				// Grava a mensagem de retorno
				createSefazMessage(emitente, FlowType.OUT, returnMessage.getBytes(), messageType, url, messageId);
				return returnMessage;

			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {

				if (method != null) {
					method.releaseConnection();
				}

				if (br != null)
					try {
						br.close();
					} catch (Exception fe) {
						LOGGER.error(fe);
						fe.printStackTrace();
					}
			}
		}
	}

	/**
	 * Configura host proxy
	 * 
	 * @param client
	 */
	private void configurarProxy(HttpClient client) {
		try {
			// With no parameter record, or a blank server, the client connects with no proxy.
			ParametroSistema parametroSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO()
					.getParametroSistema();

			if (parametroSistema != null) {
				String server = parametroSistema.getServer();
				// Verifica se host esta vazio
				if (server != null && !server.isEmpty()) {
					// Le parametros do banco
					String proxyDomain = parametroSistema.getDomain();
					String proxyUser = parametroSistema.getUser();
					String proxyPassword = parametroSistema.getPassword();
					try {
						// Descriptografa senha
						if (proxyPassword != null && !proxyPassword.isEmpty())
							proxyPassword = Cripto.decode(proxyPassword);
					} catch (Exception e) {
						// If decoding fails, the still-encoded stored value stays in proxyPassword
						// and goes into the credentials.
						LOGGER.error("Erro ao obter a senha do proxy Tributos Municipais.", e);
					}
					Integer proxyPort = parametroSistema.getPort();
					// Define porta caso esteja nula
					if (proxyPort == null)
						proxyPort = 80;

					// A non-empty domain selects NTLM credentials that carry the proxy host as the
					// workstation name; otherwise plain user and password credentials are used.
					UsernamePasswordCredentials credentials = null;
					// Identifica se eh credencial ou proxy dominio
					if (proxyDomain != null && !proxyDomain.isEmpty()) {
						// Cria autenticacao com proxy
						credentials = new NTCredentials(proxyUser, proxyPassword, server, proxyDomain);
					} else
						credentials = new UsernamePasswordCredentials(proxyUser, proxyPassword);
					// Preemptive mode sends the credentials without waiting for a challenge, and
					// they are bound to the proxy host and port for any realm.
					client.getParams().setAuthenticationPreemptive(true);
					client.getState().setProxyCredentials(new AuthScope(server, proxyPort, AuthScope.ANY_REALM),
							credentials);
					client.getHostConfiguration().setProxy(server, proxyPort);
				}
			}
		} catch (SQLException e1) {
			// A database error is only printed, and the call then proceeds with no proxy.
			e1.printStackTrace();
		}
	}

}
