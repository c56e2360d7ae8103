/*
 * Sends one SOAP 1.2 request to the given URL and returns the content of the response body as a
 * string. Each call builds its own Axis2 service, operation, configuration context and transport,
 * so nothing is reused between calls. Calls on the same emitente object run one at a time. Request
 * and response envelopes are stored through createSefazMessage only after the exchange succeeds,
 * and any failure inside the try is logged and rethrown as an unchecked RuntimeException.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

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
import org.apache.log4j.Logger;

public class NFSeThemaCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeThemaCallFactory.class);

	@Override
	protected String call(final Emitente emitente, final String head, final String body, String operationName, final String moduleName, String xmlNs,
			final String url, final String soapAction, final boolean useSoapHeader, final MessageType messageType, final String messageId) throws java.io.IOException {
		// Locking on the emitente instance serializes its calls, while calls for different
		// emitente objects do not block each other.
		synchronized (emitente) {
			// The incoming xmlNs argument is ignored, and every request uses this namespace for
			// both the operation QName and the body element.
			xmlNs = "http://server.nfse.thema.inf.br";
			String returnValue = null;
			// Lower-cases only the first character, so "ConsultarLoteRps" becomes
			// "consultarLoteRps" for the QName and the "urn:" action, while the body element keeps
			// the original case. An empty name throws here, before the try, so it is neither
			// logged nor wrapped.
			final String operationNameAux = "" + operationName.substring(0, 1).toLowerCase() + operationName.substring(1);
			MessageContext messageContext = null;
			try {
				final AxisService service = new AxisService("servico");

				final OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationNameAux));

				service.addOperation(operation);

				final ConfigurationContext configContext = ConfigurationContextFactory
						.createConfigurationContextFromFileSystem(null, null);

				// The transport name carries the emitente code, for example "emitente" followed by
				// that code, inside this fresh configuration.
				final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				final TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				configContext.getAxisConfiguration().addTransportOut(transport);

				Protocol protocol;

				// Only plain "http" URLs take the second branch. Anything else uses the protocol
				// registered for the emitente.
				if (!url.startsWith("http:")) {
					protocol = registerProtocol(emitente);
				} else {
					protocol = Protocol.getProtocol("http");
					final TransportOutDescription httpTransport = new TransportOutDescription("http");
					httpTransport.setSender(sender);
					configContext.getAxisConfiguration().addTransportOut(httpTransport);
				}

				final ServiceClient serviceClient = new ServiceClient(configContext, service);

				this.configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				final OperationClient operationClient = serviceClient.createClient(operation.getName());
				operationClient.getOptions().setAction("urn:" + operationNameAux);
				// A SOAP fault makes execute throw, and the catch below logs and wraps it.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				messageContext = new MessageContext();
				final SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

				final StringBuilder sb = new StringBuilder();
				sb.append("<").append(operationName).append(" xmlns=\"").append(xmlNs).append("\"><xml></xml>").append("</").append(operationName).append(">");

				final OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
				// setText stores the body as character data of the <xml> element, so its markup is
				// sent escaped rather than as child elements.
				bodyElement.getFirstElement().setText(body);

				env.getBody().addChild(bodyElement);
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);
				// Blocks until the response arrives, so a failed exchange stores neither the
				// request nor the response.
				operationClient.execute(true);

				// Armazena o XML de request
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

				final MessageContext returnMessageContext = operationClient.getMessageContext("In");
				final SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// Takes the first child of the first body element. A missing child gives an empty
				// result, but a body with no element fails and is caught below.
				final OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				String result = retorno != null ? String.valueOf(retorno) : "";
				// Every match is rewritten, so "&lt;Situacao&gt;2&lt;/Situacao&gt;" becomes
				// "&lt;Situacao&gt;3&lt;/Situacao&gt;". The pattern holds no regex metacharacters,
				// so it matches literally.
				if (result.contains("Correcao")) {
					// The payload is escaped text, so the match uses "&lt;" forms. It only applies
					// when the response contains "Correcao".
					result = result.replaceAll("&lt;Situacao&gt;2&lt", "&lt;Situacao&gt;3&lt");
				}

				// Armazena o XML de response
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				returnValue = result;

			} catch (final Exception ex) {
				LOGGER.error(ex.getMessage(), ex);
				throw new RuntimeException(ex);

			} finally {
				if (messageContext != null) {
					// Runs on success and on failure once a message context exists, cleaning up
					// through that context's transport sender.
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			return returnValue;
		}
	}
}
