/*
 * Sends an IPM NFS-e request as a multipart HTTP POST and returns the raw reply text. The decoded
 * credentials and the converted municipality code travel both as form parameters and as parts
 * beside the XML, which is sent as file part f1. The request goes through a proxy taken from the
 * system parameters when one is configured. After the reply is read, the sent and received bytes
 * are recorded under one message id.
 */
package com.evbenix.nfse.ipm.webservice;

import com.evbenix.nfse.util.Util;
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

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpClient;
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

public final class NFSeIPMCallFactory extends NFSeCallFactoryProxy
{

	private static final Logger LOGGER = Logger.getLogger(NFSeIPMCallFactory.class);

	@Override
	protected String call(final Emitente emitente, final String head, final String body, final String operationName, final String moduleName, final String xmlNs, final String url, final String soapAction, final boolean useSoapHeader, final MessageType messageType, final String messageId) throws IOException
	{
		// Locks on the emitter, so calls for one emitter run one at a time while calls for
		// different emitters can run in parallel.
		synchronized(emitente)
		{
			// Nome do arquivo enviado; no envio de lote inclui codigo e CNPJ do emitente
			String nameFile = "arquivo.xml";
			
			// Only the lot send operation, matched ignoring case, gets a distinct file name built
			// from emitter code, CNPJ and the head argument; other operations send arquivo.xml.
			if(operationName.equalsIgnoreCase("EnviarLoteRpsEnvio"))
					nameFile = "Arquivo_" + emitente.getCodigo() + emitente.getCnpj() + head + ".xml";

			Integer codigoMunicipio = emitente.getCodigoMunicipio();
			// The stored IBGE code is mapped to its TOM equivalent, and that mapped value is what
			// both cidade_base and cidade carry.
			codigoMunicipio = Util.deParaCodigoCidades( codigoMunicipio, "IBGE", "TOM");
			PostMethod method = new PostMethod(url);

			String usuario = emitente.getParametro().getUsuarioUrl();
			String senha = emitente.getParametro().getSenhaUrl();
			try
			{
				// If decoding fails, the error is only logged and the password is sent as stored.
				senha = Cripto.decode(senha);
			}
			catch(Exception e1)
			{
				LOGGER.error(e1.getMessage());
			}

			method.addParameter("login", usuario);
			method.addParameter("senha", senha);
			method.addParameter("cidade_base", Integer.toString(codigoMunicipio));

			method.getParams().setBooleanParameter(HttpMethodParams.USE_EXPECT_CONTINUE, true);

			// The XML is encoded with the platform default charset here and again when it is
			// recorded below.
			ByteArrayPartSource fileSource = new ByteArrayPartSource(nameFile, body.getBytes());
			Part[] parts = { new StringPart("login", usuario),
							 new StringPart("senha", senha),
							 new StringPart("cidade", Integer.toString(codigoMunicipio)),
							 new FilePart("f1", fileSource)};
			
			method.setRequestEntity(new MultipartRequestEntity(parts, method.getParams()));
			
			final HttpClient client = new HttpClient();

			this.configurarProxy(client);

			BufferedReader br = null;
			try
			{
				// Only status 501 aborts; any other status, error codes included, falls through
				// and its body is returned as the reply.
				final int codigoRetorno = client.executeMethod(method);
				if(codigoRetorno == 501)
					throw new IllegalArgumentException("A URL informada nao suporta o metodo POST: " + url);

				final StringBuilder result = new StringBuilder();
				br = new BufferedReader(new InputStreamReader(method.getResponseBodyAsStream()));
				String readLine;
				while(((readLine = br.readLine()) != null))
				{
					// Every line, the last one included, ends with CRLF, whatever line ending the
					// server used.
					result.append(readLine).append("\r\n");
				}

				// Gravando a mensagem de envio
				this.createSefazMessage(emitente, FlowType.IN, body.getBytes(), messageType, url, messageId);

				// Gravando a mensagem de retorno
				this.createSefazMessage(emitente, FlowType.OUT, result.toString().getBytes(), messageType, url, messageId);
				
				
				return result.toString();
			}
			finally
			{
				// Runs on success and on failure, releasing the connection before the reader is
				// closed; a close failure is only logged.
				method.releaseConnection();
				if(br != null)
				{
					try
					{
						br.close();
					}
					catch(Exception e)
					{
						LOGGER.error(e.getMessage(), e);
					}
				}
			}
		}
	}

	/**
	 * Applies proxy settings from the system parameters to the client. With no parameter row or a
	 * blank server nothing is set, and a database error is logged so the request goes out
	 * directly.
	 */
	private void configurarProxy(final HttpClient client)
	{
		try
		{
			final ParametroSistema parametroSistema = AbstractDAOFactory.getFactory().getParametroSistemaDAO().getParametroSistema();

			if(parametroSistema != null)
			{
				final String server = parametroSistema.getServer();
				if(server != null && (!server.isEmpty()))
				{
					final String proxyDomain = parametroSistema.getDomain();
					final String proxyUser = parametroSistema.getUser();

					String proxyPassword = parametroSistema.getPassword();
					try
					{
						// Decoding is tried only for a non-empty password; on failure the stored
						// text is used as is.
						if(proxyPassword != null && (!proxyPassword.isEmpty()))
							proxyPassword = Cripto.decode(proxyPassword);
					}
					catch(Exception e)
					{
						LOGGER.error("Erro ao obter a senha do proxy IPM.", e);
					}

					Integer proxyPort = parametroSistema.getPort();
					if(proxyPort == null)
					{
						proxyPort = 80;
					}

					Credentials credentials = null;
					// A non-empty domain selects NT credentials, with the proxy server name passed
					// as the host; otherwise plain user and password credentials are used, and a
					// missing port defaults to 80.
					if(proxyDomain != null && (!proxyDomain.isEmpty()))
					{
						credentials = new NTCredentials(proxyUser, proxyPassword, server, proxyDomain);
					}
					else
					{
						credentials = new UsernamePasswordCredentials(proxyUser, proxyPassword);
					}

					//Ativando a autenticacao pre-emptiva
					client.getParams().setAuthenticationPreemptive(true);

					// These credentials apply to any realm at that proxy host and port.
					client.getState().setProxyCredentials(new AuthScope(server, proxyPort, AuthScope.ANY_REALM), credentials);
					client.getHostConfiguration().setProxy(server, proxyPort);
				}
			}
		}
		catch(SQLException e)
		{
			LOGGER.error(e.getMessage(), e);
		}
	}

}
