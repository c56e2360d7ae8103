/*
 * Sends one provider request as a plain HTTP POST with an application/xml body and returns the
 * decoded reply. call holds a lock on the Emitente object, so requests for the same emitter
 * instance run one at a time. For EnviarLoteRpsEnvio it encrypts each rps child and sends only the
 * serialized rps. For ConsultarLoteRps it moves the query values into the URL, posts an empty body
 * and decrypts the rps in the reply. Both directions are recorded through createSefazMessage.
 */
package com.evbenix.nfse.micromap.webservice;

import com.evbenix.nfse.micromap.util.MicromapUtil;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroSistemaDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.webservice.util.HttpUtils;
import com.evbenix.sped.webservice.util.NFSECredentials;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class NFSeMicroMapCallFactory extends NFSeCallFactoryProxy {

	/**
	 * Log
	 */
	private static final Logger LOGGER = Logger.getLogger(NFSeMicroMapCallFactory.class);

	private static final String CONTENT_TYPE = "application/xml";

	private static final String CHARSET = "UTF-8";

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
			String xmlNs, String url, String soapAction, final boolean useSoapHeader, MessageType messageType,
			String messageId) throws IOException {
		synchronized (emitente) {
			// The parser has external general and parameter entities, external DTD loading,
			// XInclude and entity expansion turned off. If parsing fails, the error is logged and
			// the original body is sent unchanged.
			if (operationName.equalsIgnoreCase("EnviarLoteRpsEnvio")) {
				DocumentBuilderFactory dbf;
				try {
					dbf = DocumentBuilderFactory.newInstance();
					dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					dbf.setXIncludeAware(false);
					dbf.setExpandEntityReferences(false);
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document document = db.parse(new ByteArrayInputStream(body.getBytes(Charset.forName("UTF-8"))));
					try {
						Node mensagem = XPathAPI.selectSingleNode(document, "transmissao/mensagem");
						Node rps = XPathAPI.selectSingleNode(document, "transmissao/mensagem/rps");
						// Criptografa todos os filhos do rps, exceto a chave
						for (int i = 0; i < rps.getChildNodes().getLength(); i++) {
							// Every child node is visited, including whitespace text nodes (named
							// #text), so those are encrypted too. Only elements named key,
							// compared ignoring case, keep their plain text. The emitter's
							// getUsuarioUrl value is the key.
							if (!rps.getChildNodes().item(i).getNodeName().equalsIgnoreCase("key")) {
								rps.getChildNodes().item(i).setTextContent(
										MicromapUtil.criptografarNodes(rps.getChildNodes().item(i), emitente.getParametro().getUsuarioUrl()));
							}
						}
						// The new body is only the serialized rps element; the enclosing
						// transmissao and mensagem are not sent.
						String msg = FileFilaScanner.extractElement((Element) rps);
						mensagem.setTextContent(msg);
						body = msg;
					} catch (TransformerException e) {
						LOGGER.error("Erro ao criar arquivo de envio");
					}
				} catch (ParserConfigurationException e) {
					LOGGER.error("Erro ao criar mensagem de envio: ", e);
				} catch (SAXException e) {
					LOGGER.error("Erro ao criar mensagem de envio: ", e);
				}
			} else if (operationName.equalsIgnoreCase("ConsultarLoteRps")) {
				// The body matches the consulta document that WsConsultaLoteRPsMicroMap builds,
				// and the first numero and cnpjTomador anywhere in it are read.
				Document doc=FileFilaScanner.createDocument(body);
				try {
					// Example: with url U, emitter CNPJ 11, tomador 22 and number 5, the request
					// goes to U/11/22/5. If XPath throws, url and body stay as given.
					Node numero = XPathAPI.selectSingleNode(doc, "//numero");
					Node cnpjTom = XPathAPI.selectSingleNode(doc, "//cnpjTomador");

					// A consulta e feita pela URL, sem corpo
					url = url + "/" + emitente.getCnpj() + "/" + cnpjTom.getTextContent()+"/" + numero.getTextContent();
					body = "";
				} catch (TransformerException e) {
					LOGGER.error("Erro ao consultar documento", e);
				}
			}

			// The consultation is sent to the URL built above; other operations go to soapAction.
			String target = operationName.equalsIgnoreCase("ConsultarLoteRps") ? url : soapAction;
			HttpClient client = new HttpClient();
			try {
				// A failure while configuring the client is logged at debug level and the request
				// still goes out.
				HttpUtils.configureHttpClient(client, target, getProxySettings());
			} catch (Exception e) {
				LOGGER.debug("Falha ao configurar o proxy: " + e.getMessage());
			}

			// The POST goes to target; url is also passed to createSefazMessage.
			PostMethod post = new PostMethod(target);
			StringRequestEntity entity = new StringRequestEntity(body, CONTENT_TYPE, CHARSET);
			post.setRequestEntity(entity);

			// The body is recorded as FlowType.IN before the POST and the reply as OUT after it,
			// both under url, which for consults is the rebuilt one.
			createSefazMessage(emitente, FlowType.IN, body.getBytes(Charset.forName(CHARSET)), messageType, url, messageId);

			client.executeMethod(post);
			byte[] responseBody = post.getResponseBody();
			// The response bytes are read before the connection is released, then decoded as
			// UTF-8.
			post.releaseConnection();
			String response = new String(responseBody, Charset.forName(CHARSET));

			createSefazMessage(emitente, FlowType.OUT, response.getBytes(Charset.forName(CHARSET)), messageType, url,
					messageId);

			if (operationName.equalsIgnoreCase("ConsultarLoteRps")) {
				try {
					// Consult replies are parsed with the same restricted settings. The first rps
					// anywhere is decrypted child by child, again skipping key, and replaces the
					// whole response. With no rps element, or on an error, the raw reply is
					// returned.
					DocumentBuilderFactory dbf=DocumentBuilderFactory.newInstance();
					dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
					dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					dbf.setXIncludeAware(false);
					dbf.setExpandEntityReferences(false);
					DocumentBuilder db = dbf.newDocumentBuilder();
					Document document = db.parse(new ByteArrayInputStream(response.getBytes(Charset.forName("UTF-8"))));
					Node rps = XPathAPI.selectSingleNode(document, "//rps");

					if (rps != null) {
						// Decriptografa todos os filhos do rps, exceto a chave
						for (int i = 0; i < rps.getChildNodes().getLength(); i++) {
							if (!rps.getChildNodes().item(i).getNodeName().equalsIgnoreCase("key") ) {
								rps.getChildNodes().item(i)
										.setTextContent(MicromapUtil.decriptografarNodes(rps.getChildNodes().item(i), emitente.getParametro().getUsuarioUrl()));
							}
						}
						String msg = FileFilaScanner.extractElement((Element) rps);
						response = msg;
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao criar arquivo de envio");
				} catch (ParserConfigurationException e) {
					LOGGER.error("Erro ao criar mensagem de envio: ", e);
				} catch (SAXException e) {
					LOGGER.error("Erro ao criar mensagem de envio: ", e);
				}

			}

			return response;
		}
	}

	/**
	 * Builds proxy credentials only when a server is set, decoding the stored password with
	 * Cripto.decode. Returns null otherwise, or after logging any exception.
	 */
	private NFSECredentials getProxySettings() {
		NFSECredentials credentials = null;
		try {
			final ParametroSistemaDAO paramDAO = AbstractDAOFactory.getFactory().getParametroSistemaDAO();
			final ParametroSistema param = paramDAO.getParametroSistema();
			if (param.getServer() != null) {
				credentials = new NFSECredentials(param.getUser(), Cripto.decode(param.getPassword()), param.getServer(),
						param.getDomain(), param.getPort());
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage());
		}
		return credentials;
	}
}
