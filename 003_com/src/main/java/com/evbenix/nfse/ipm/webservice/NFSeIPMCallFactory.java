/*
 * Sends a request to IPM as a multipart HTTP POST and returns the response body as text. The POST
 * carries the login, the decoded password, the municipality code and the request XML as a file
 * part. configurarProxy first routes the client through the proxy in the system parameters, if one
 * is set. The caller receives the response lines joined with CRLF.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.SQLException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

public final class NFSeIPMCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger.getLogger(NFSeIPMCallFactory.class);
	@Override
	protected String call(Emitente emitente, String cnpj,
			String soapRequest, 
			String root,
			String namespaceSoap,
			String method,
			String urlToSend, 
			String contentType, 
			boolean urlCertificadoCadeia) throws IOException {

		// Only the batch-send root gets a specific file name. It is built from the emitente code,
		// the emitente CNPJ and the cnpj argument joined without separators, so code 5, "11" and
		// "22" give "Arquivo_51122.xml".
		String str_nameFile = "arquivo.xml";
		
		if(root.equalsIgnoreCase("EnviarLoteRpsEnvio")) {
			str_nameFile = "Arquivo_" + emitente.getCodigo() + emitente.getCnpj() + cnpj + ".xml";
		}
		// Converts the emitente municipality code from IBGE to TOM numbering through Util.
		Integer cod = Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "TOM");

		PostMethod post = new PostMethod(urlToSend);
		
		String user = emitente.getParametro().getUsuarioUrl();
		String passwd = emitente.getParametro().getSenhaUrl();
		
		// The stored password is encoded. If decoding fails, the error is logged and the stored
		// value is sent unchanged.
		try{
			passwd = Cripto.decode(passwd);
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}
		
		post.addParameter("login", user);
		post.addParameter("senha", passwd);
		post.addParameter("cidade_base", Integer.toString(cod));
		// Makes the client send the headers first and wait for the server to accept them before
		// sending the multipart body.
		post.getParams().setBooleanParameter(HttpMethodParams.USE_EXPECT_CONTINUE, true);

		// The XML is turned into bytes with the platform default charset and sent as the file part
		// named "f1".
		ByteArrayPartSource f1 = new ByteArrayPartSource(str_nameFile, soapRequest.getBytes());

		Part[] parts = {
			new StringPart("login", user),
			new StringPart("senha", passwd),
			new StringPart("cidade", Integer.toString(cod)),
			new FilePart("f1", f1)
		};

		post.setRequestEntity(new MultipartRequestEntity(parts, post.getParams()));
		HttpClient client = new HttpClient(); 
		// The proxy has to be set before executeMethod, or the request goes out directly.
		this.configurarProxy(client);
		BufferedReader reader = null;
		try {

			// Only 501 is rejected. Every other status, including error codes, falls through, and
			// its body is returned as a normal result.
			if (client.executeMethod(post) == HttpStatus.SC_NOT_IMPLEMENTED) {
				throw new IllegalArgumentException("A URL informada nao suporta o metodo POST: "
						+ urlToSend);
			}

			StringBuilder soapResult = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(post
					.getResponseBodyAsStream()));

			String line = null;

			// Every line, the last included, gets CRLF appended, so a non-empty result always ends
			// with CRLF.
			while ((line = reader.readLine()) != null) {
				soapResult.append(line);
				soapResult.append("\r\n");
			}

			return soapResult.toString();
		} finally {
			// The connection is released even when reading fails. A failure to close the reader is
			// logged and not rethrown.
			post.releaseConnection();

			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					LOGGER.error(e);
					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * Sets no proxy when the parameters or the server name are missing. The port defaults to 80,
	 * and NT credentials are used when a domain is set, basic credentials otherwise. An
	 * SQLException is printed and the request goes out without a proxy.
	 */
	private void configurarProxy(HttpClient httpClient) {
		try {
			ParametroSistema param = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();

			if ( param == null )
				return;
			
			final String server = param.getServer();
			if ( server == null || server.isEmpty() )
				return;

			final String domain = param.getDomain();
			final String user = param.getUser();
			final String password = param.getPassword();
			Integer port = param.getPort();

			if ( port == null )
				port = 80;

			Credentials creds = null;

			if ( domain != null && !domain.isEmpty() )
				creds = new NTCredentials(user, password, server, domain);
			else
				creds = new UsernamePasswordCredentials(user, password);

			// Preemptive authentication sends the proxy credentials on the first request instead
			// of waiting for a challenge.
			httpClient.getParams().setAuthenticationPreemptive(true);
			httpClient.getState().setProxyCredentials(
					new AuthScope(server, port, AuthScope.ANY_REALM),
					creds);

			httpClient.getHostConfiguration().setProxy(server, port);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
