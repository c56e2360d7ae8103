/*
 * Sends MicroMap NFS-e requests as plain HTTP instead of SOAP. call resolves the operation
 * description to an OperationName and builds an HttpMessage by operation index: 0-1 send, 4-9
 * query, 10 cancel. It records the outgoing and incoming bodies as Sefaz messages, executes the
 * request and, for query indexes, decrypts the returned rps. Send and cancel bodies are encrypted
 * field by field using the emitente's usuarioUrl parameter as the key, and query replies are
 * decrypted with the same key. Proxy settings are read from the system parameters on every
 * request.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.micromap.util.HttpMessage;
import com.evbenix.nfse.micromap.util.MicromapUtil;
import com.evbenix.nfse.util.OperationName;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;
import com.telnolia.fw.impl.xml.XMLParser;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.transform.TransformerException;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * CallFactory para as integrações com o padrão Micromap
 */
public class NFSeMicroMapCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeMicroMapCallFactory.class);

	private static final String CONTENT_TYPE = "application/xml";
	private static final String CHARSET = "UTF-8";

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, //NOSONAR
			String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException { //NOSONAR
		// Calls for the same Emitente instance run one at a time; the head, soapAction,
		// useSoapHeader and xmlNs arguments are not used.
		synchronized (emitente) {
			OperationName opName = OperationName.getOperationNameByDescription(operationName);

			// An unknown description stops the call before any HTTP traffic or message logging.
			if (opName == null) {
				throw new IllegalArgumentException("Não foi possível identificar o tipo de "
						+ "OperationName para a operação informada: " + operationName);
			}

			// configurando o HttpClient com os parametros
			HttpClient client = configurarHttpClient(url);
			// configurando a Mensagem Http
			HttpMessage httpMessage = configurarMensagem(emitente, body, url, opName);
			// The IN record is written before execution, so the request is stored even if the HTTP
			// call fails. For queries it holds the descriptive text from
			// configurarMensagemConsulta rather than a real body.
			createSefazMessage(emitente, FlowType.IN,
					httpMessage.getBodyMessage().getBytes(Charset.forName(CHARSET)), messageType, url, messageId);
			// executando o HttpClient
			byte[] responseBody = executeHttpClient(client, httpMessage);
			// A failed request yields an empty byte array, so response is then an empty string.
			String response = new String(responseBody, Charset.forName(CHARSET));
			createSefazMessage(emitente, FlowType.OUT, response.getBytes(Charset.forName(CHARSET)), messageType, url,
					messageId);
			// operações de consulta: o retorno vem criptografado
			switch (opName.getIndice()) {
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
				response = extrairRetornoDaConsulta(emitente, body, response);
				break;
			default:
				break;
			}

			return response;
		}
	}

	private HttpClient configurarHttpClient(String url) {
		// Setup a new instance of HttpClient
		HttpClient client = new HttpClient();
		try {
			HttpUtils.configureHttpClient(client, url, getProxySettings());
		} catch (Exception e) {
			// A proxy configuration failure is logged only at debug level, and the client is still
			// returned and used.
			LOGGER.debug("Falha ao configurar o proxy: " + e.getMessage(), e);
		}
		return client;
	}

	private HttpMessage configurarMensagem(Emitente emitente, String body, String url, OperationName opName)
			throws IOException {
		HttpMessage ret = new HttpMessage();

		// seleciona a mensagem pelo índice da operação: envio, consulta ou cancelamento
		switch (opName.getIndice()) {
		case 0:
		case 1:
			ret = configurarMensagemEnvio(emitente, body, url);
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
			ret = configurarMensagemConsulta(emitente, body, url);
			break;
		case 10:
			ret = configurarMensagemCancelamento(emitente, body, url);
			break;
		default:
			break;
		}

		return ret;
	}

	private HttpMessage configurarMensagemEnvio(Emitente emitente, String body, String url)
			throws IOException {
		String finalBody = body;

		// The body is parsed as UTF-8 XML and must contain transmissao/mensagem/rps.
		Document document = XMLParser.parse(new ByteArrayInputStream(body.getBytes(Charset.forName(CHARSET))));
		try {
			Node mensagem = XPathAPI.selectSingleNode(document, "transmissao/mensagem");
			Node rps = XPathAPI.selectSingleNode(document, "transmissao/mensagem/rps");
			// Every child of rps except one named key (case-insensitive) has its text replaced by
			// the Base64 ciphertext of that text, using the emitente's usuarioUrl parameter as the
			// key.
			for (int i = 0; i < rps.getChildNodes().getLength(); i++) {
				if (!"key".equalsIgnoreCase(rps.getChildNodes().item(i).getNodeName())) { //NOSONAR
					rps.getChildNodes().item(i).setTextContent(
							MicromapUtil.criptografarNodes(rps.getChildNodes().item(i), emitente.getParametro().getUsuarioUrl()));
				}
			}

			// Only the serialized rps element is posted, not the surrounding transmissao envelope.
			String msg = FileFilaScanner.extractElement((Element) rps);
			// Recupera o Conteúdo Criptografado
			mensagem.setTextContent(msg);
			finalBody = msg;
		} catch (TransformerException e) {
			// On a TransformerException, finalBody stays as the original body.
			LOGGER.error("Erro ao criar arquivo de envio", e);
		}

		PostMethod method = new PostMethod(url);
		StringRequestEntity entity = new StringRequestEntity(finalBody, CONTENT_TYPE, CHARSET);
		method.setRequestEntity(entity);

		return new HttpMessage(method, finalBody, url);
	}

	private HttpMessage configurarMensagemConsulta(Emitente emitente, String body, String url) {
		String finalBody;
		Document doc = FileFilaScanner.createDocument(body);
		// The query body's root must carry numero and cnpjTomador elements, which become path
		// segments.
		String numero = TypeUtils.getElementValue(doc.getDocumentElement(), "numero");
		String cnpjTom = TypeUtils.getElementValue(doc.getDocumentElement(), "cnpjTomador");
		String cnpjEmitente = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		// Example: numero 15 and cnpjTomador T give url/<emitente CNPJ formatted by
		// CNPJFormatter>/T/15.
		String finalUrl = url + "/" + cnpjEmitente + "/" + cnpjTom + "/" + numero;
		// A GET sends no body, so finalBody is only a readable record of the called URL for the
		// Sefaz message log.
		finalBody = "<nfse>URL chamada através de GET: " + finalUrl + "</nfse>";
		GetMethod method = new GetMethod(finalUrl);
		// Allows up to three retries, but a request that was already fully sent is not retried.
		method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler(3, false));

		return new HttpMessage(method, finalBody, finalUrl);
	}

	private HttpMessage configurarMensagemCancelamento(Emitente emitente, String body, String url)
			throws IOException {
		String finalBody = body;

		Document document = XMLParser.parse(new ByteArrayInputStream(body.getBytes(Charset.forName(CHARSET))));
		try {
			Node mensagem = XPathAPI.selectSingleNode(document, "transmissao/mensagem");
			// Applies the same scheme as configurarMensagemEnvio to cartaCancelamento: each
			// non-key child is encrypted, and only that element is posted.
			Node cartaCancelamento = XPathAPI.selectSingleNode(document, "transmissao/mensagem/cartaCancelamento");

			for (int i = 0; i < cartaCancelamento.getChildNodes().getLength(); i++) {
				if (!"key".equalsIgnoreCase(cartaCancelamento.getChildNodes().item(i).getNodeName())) { //NOSONAR
					cartaCancelamento.getChildNodes().item(i).setTextContent(MicromapUtil
							.criptografarNodes(cartaCancelamento.getChildNodes().item(i), emitente.getParametro().getUsuarioUrl()));
				}
			}

			String msg = FileFilaScanner.extractElement((Element) cartaCancelamento);
			// Recupera o Conteúdo Criptografado
			mensagem.setTextContent(msg);
			finalBody = msg;
		} catch (TransformerException e) {
			LOGGER.error("Erro ao criar arquivo de cancelamento", e);
		}

		PostMethod method = new PostMethod(url);
		StringRequestEntity entity = new StringRequestEntity(finalBody, CONTENT_TYPE, CHARSET);
		method.setRequestEntity(entity);

		return new HttpMessage(method, finalBody, url);
	}

	/**
	 * Recupera os dados do proxy do banco de dados
	 * 
	 * @return dados do proxy ou null em caso de erro
	 */
	private NFSECredentials getProxySettings() {
		NFSECredentials credentials = null;
		try {
			ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
			ParametroSistema param = paramDAO.getParametroSistema();
			// Credentials are built only when a proxy server is configured; the stored password is
			// decoded with Cripto before use.
			if (param.getServer() != null) {
				credentials = new NFSECredentials(param.getUser(), Cripto.decode(param.getPassword()),
						param.getServer(), param.getDomain(), param.getPort());
			}
		} catch (Exception e) {
			// Any failure, including DAO errors, is logged and leaves credentials null, which is
			// what configurarHttpClient then passes on.
			LOGGER.error(e.getMessage(), e);
		}
		return credentials;
	}

	private byte[] executeHttpClient(HttpClient client, HttpMessage httpMessage) {
		byte[] ret = new byte[0];
		try {
			int statusCode = client.executeMethod(httpMessage.getMethod());
			// A non-200 status is only logged; the response body is still read and returned.
			if (statusCode != HttpStatus.SC_OK) {
				LOGGER.error("Ocorreu um erro durante a chamada do método HTTP: "
						+ httpMessage.getMethod().getStatusLine());
			}
			// The body is read before releaseConnection in the finally block, which runs on every
			// path.
			ret = httpMessage.getMethod().getResponseBody();
		} catch (HttpException e) {
			LOGGER.error("Não foi possível efetuar a chamada HTTP para o padrão MicroMap", e);
		} catch (IOException e) {
			LOGGER.error("Não foi possível obter o retorno da chamada HTTP para o padrão MicroMap", e);
		} finally {
			// Release the connection.
			httpMessage.getMethod().releaseConnection();
		}
		return ret;
	}

	private String extrairRetornoDaConsulta(Emitente emitente, String body, String response) throws IOException {
		String ret = response;
		try {
			Document document = XMLParser
					.parse(new ByteArrayInputStream(response.getBytes(Charset.forName(CHARSET))));
			// A reply without an rps element is returned as received.
			Node rps = XPathAPI.selectSingleNode(document, "//rps");
			if (rps == null) {
				return ret;
			}

			// Each non-key child of the first rps found anywhere in the reply is decrypted with
			// the same usuarioUrl key used for sending, and its bytes are decoded with
			// CipherUtil's charset.
			for (int i = 0; i < rps.getChildNodes().getLength(); i++) {
				if (!"key".equalsIgnoreCase(rps.getChildNodes().item(i).getNodeName())) { //NOSONAR
					rps.getChildNodes().item(i).setTextContent(MicromapUtil
							.decriptografarNodes(rps.getChildNodes().item(i), emitente.getParametro().getUsuarioUrl()));
				}
			}

			// The caller receives only the decrypted rps element, not the whole reply; on a
			// TransformerException the raw reply is returned instead.
			String msg = FileFilaScanner.extractElement((Element) rps);
			ret = msg;
		} catch (TransformerException e) {
			LOGGER.error("Erro ao criar arquivo de envio", e);
		}
		return ret;
	}
	
}
