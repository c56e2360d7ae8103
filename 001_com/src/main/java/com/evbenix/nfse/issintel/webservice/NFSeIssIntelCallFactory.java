/*
 * Sends one SOAP request to the ISS Intel web service through Axis2 and returns the answer as an
 * XML string. While holding a lock on the issuer, it wraps the body in an element named after the
 * operation. It then builds a per-call service, configuration context and transport named after
 * the issuer code, and sets proxy, timeout, encoding, endpoint and action. After executing, it
 * records the request and response through createSefazMessage and extracts the result from the
 * response body. Every failure is logged and rethrown as RuntimeException, and the finally block
 * cleans the transport and releases the client.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.util.Iterator;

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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeIssIntelCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger.getLogger(NFSeIssIntelCallFactory.class);

	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
			String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType,
			String messageId) throws IOException {
		// Serializes calls that share this Emitente instance, so two requests for the same issuer
		// object never set up their clients at the same time.
		synchronized (emitente) {
			xmlNs = url.replace("emitente" + emitente.getCodigo(), "https");
			// The body is later placed inside another element, where an XML declaration would make
			// the markup invalid, so the first exact UTF-8 declaration is removed.
			body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
			ServiceClient serviceClient = null;
			ConfigurationContext configContext = null;
			MessageContext returnMessageContext = null;
			MessageContext messageContext = null;
			OperationClient operationClient = null;
			try {
				Protocol protocol = registerProtocol(emitente);
				moduleName = moduleName.toLowerCase();
				OMElement bodyElement = null;

				bodyElement = AxiomUtil.stringToOM("<" + operationName + ">" + body + "</" + operationName + ">");
				
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
				configContext = ConfigurationContextFactory
						.createConfigurationContextFromFileSystem(null, null);
				// The transport is named with the same "emitente" plus code text that the URL
				// carries, and it is the one the request goes out through.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport);
				serviceClient = new ServiceClient(configContext, service);
				
				configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));

				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				operationClient = serviceClient.createClient(operation.getName());

				// The SOAP action is the derived namespace, a slash and the operation name.
				operationClient.getOptions().setAction(xmlNs + "/" + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");

				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				messageContext = new MessageContext();
				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				env.getBody().addChild(bodyElement);
				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				// Blocks until the response arrives. Because the fault flag is set above, a SOAP
				// fault surfaces as an exception and goes to the outer catch.
				operationClient.execute(true);

				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(),
						messageType, url, messageId);
				returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				String result = "";
				try {
					// The first element of that second child is returned. If that path throws, for
					// example when there is only one child, the first element of the first body
					// element is used instead.
					Iterator<?> childElements = returnEnv.getBody().getFirstElement().getChildElements();

					// o retorno está no segundo filho da resposta
					childElements.next();
					OMElement ombodyElement = (OMElement) childElements.next();
					result = ombodyElement.getFirstElement().toString();
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					OMElement ombodyElement = returnEnv.getBody().getFirstElement().getFirstElement();
					result = ombodyElement.toString();
				}
				if (result != null) {
					// The extracted fragment is given an ISO-8859-1 declaration before it is
					// returned.
					result = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" + result;
				}
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
				return result;
			} catch (Exception ex) {
				LOGGER.error(ex.getMessage(), ex);
				throw new RuntimeException(ex);
			} finally {
				// This cleanup runs on success and failure alike, so the HTTP sender and the
				// per-call configuration context are released either way.
				if (messageContext != null)
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				liberarCliente(serviceClient, configContext);
			}
		}
	}
}
