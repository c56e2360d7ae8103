/*
 * Sends one Simpliss SOAP operation and returns the first element inside the response's operation
 * result. The request body is wrapped in an element named after the operation, followed by a
 * pParam block carrying the emitter's URL user and password. The request is sent through a fresh
 * Axis2 configuration. The request envelope is recorded with FlowType.IN and the response envelope
 * with FlowType.OUT via createSefazMessage, using the same message type, url and message id. Calls
 * for the same Emitente instance are serialized by locking on it, and all failures surface as
 * RuntimeException.
 */
package com.evbenix.nfse.simpliss.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class NFSeSimplissCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger.getLogger(NFSeSimplissCallFactory.class);

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		// Locking on the emitente means two calls for the same emitter object run one after the
		// other, while different emitters can run at the same time.
		synchronized (emitente) {
			// The caller's xmlNs argument is replaced, so every request and SOAPAction uses this
			// fixed namespace.
			xmlNs = "http://www.sistema.com.br/Sistema.Ws.Nfse";
			MessageContext messageContext = null;
			try {
				// An https URL uses the already registered https protocol; any other URL,
				// including null, goes through registerProtocol, which this class overrides to
				// return plain http.
				Protocol protocol = url != null && url.trim().toLowerCase().startsWith("https:")
						? Protocol.getProtocol("https")
						: registerProtocol(emitente);

				moduleName = moduleName.toLowerCase();

				StringBuilder sb = new StringBuilder();
				sb.append("<").append(operationName).append(" xmlns=\"").append(xmlNs).append("\">");
				// Only this exact UTF-8 declaration is removed so the body can nest inside the
				// operation element; a declaration written differently would stay in place.
				sb.append(body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""));
				
				// Credentials are checked before anything is sent; the RuntimeException thrown
				// here is caught below and wrapped in a second RuntimeException.
				if (emitente.getParametro().getUsuarioUrl()==null
						|| emitente.getParametro().getUsuarioUrl().isEmpty()
						|| emitente.getParametro().getSenhaUrl()==null
						|| emitente.getParametro().getSenhaUrl().isEmpty()) {
					LOGGER.error("Usuario ou senha do SISTEMA DA PREFEITURA(Simpliss/GDN) não foram informados !");
					throw new RuntimeException("Usuario ou senha do SISTEMA DA PREFEITURA(Simpliss/GDN) não foram informados !");
				}
				
				sb.append("<pParam>");
				// Both values are XML-escaped so characters such as & or < in the user or the
				// decoded password keep the envelope well-formed.
				sb.append("<P1 xmlns=\"http://www.sistema.com.br/Sistema.Ws.Nfse.Cn\">").append(StringEscapeUtils.escapeXml10(emitente.getParametro().getUsuarioUrl())).append("</P1>");
				sb.append("<P2 xmlns=\"http://www.sistema.com.br/Sistema.Ws.Nfse.Cn\">").append(StringEscapeUtils.escapeXml10(Cripto.decode(emitente.getParametro().getSenhaUrl()))).append("</P2>");
				sb.append("</pParam>");
				sb.append("</").append(operationName).append(">");

				OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				// The operation's local name has its first letter lowercased, e.g.
				// RecepcionarLoteRps becomes recepcionarLoteRps; an empty operationName would
				// throw here.
				operation.setName(new QName(xmlNs,
						operationName.substring(0, 1).toLowerCase() + operationName.substring(1)));
				service.addOperation(operation);

				// A new configuration context is built on every call, with no repository or
				// axis2.xml path given.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				// A transport named after the emitter code and an "http" transport share the same
				// sender instance.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);

				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);

				configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// SOAPAction keeps the operation name's original case, e.g. namespace +
				// "/INfseService/RecepcionarLoteRps".
				operationClient.getOptions().setAction(xmlNs + "/INfseService/" + operationName);
				// A SOAP fault from the server is raised as an exception and reaches the catch
				// block below.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				env.getBody().addChild(bodyElement);
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();

				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);
				// Passing true makes execute block until the response has been received.
				operationClient.execute(true);

				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// The result is the first child of the body's first element, e.g. the result
				// element inside the operation's response wrapper; a body with no element throws
				// and is wrapped like any other failure.
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				String result = retorno != null ? String.valueOf(retorno) : "";

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				return result;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// The sender is cleaned up only when a message context was created; an early
				// failure skips this step.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}

	@Override
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		return Protocol.getProtocol("http");
	}
}
