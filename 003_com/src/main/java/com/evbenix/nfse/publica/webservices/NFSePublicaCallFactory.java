/*
 * Sends one SOAP 1.1 request through Axis2 and returns the text of the response's first payload
 * element. call builds a new service with a single out-in operation, a default configuration
 * context, and two outgoing transports that share one HTTP sender. It then sets the client
 * options, puts the caller's XML inside the request envelope, waits for the reply and reads the
 * "In" message. registerProtocol supplies the HTTP protocol handler that call passes to the
 * client. Any failure is logged and rethrown wrapped in a RuntimeException, and the finally block
 * releases the sender's resources.
 */
package com.evbenix.nfse.publica.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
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

public class NFSePublicaCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSePublicaCallFactory.class);
	/**
	 * Every envelope is built from this shared SOAP 1.1 factory.
	 */
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

	@Override
	protected String call(Emitente emitente, String sabecalho, String xml, String operationName,
			String moduleName, String time, String uri, String version,
			boolean isSoap12) throws IOException {
		// The namespace is used three times: in the operation QName, as the namespace of the
		// payload's "publica" prefix, and as the base of the SOAPAction, which is namespace +
		// "Services/" + operationName + "Request".
		String action = "http://service.nfse.integracao.ws.publica/";
		MessageContext inMessage = null;
		try {
			Protocol protocol = registerProtocol(emitente);

			AxisService service = new AxisService("servico");
			OutInAxisOperation operation = new OutInAxisOperation();
			operation.setName(new QName(action, operationName));
			service.addOperation(operation);

			// With both paths null, the configuration has no repository directory and no
			// configuration file.
			ConfigurationContext configctx = ConfigurationContextFactory
			.createConfigurationContextFromFileSystem(null, null);

			// Both transport descriptions use the same sender instance, so the transport named
			// after the emitente code and the one named "http" send through the same HTTP client.
			TransportOutDescription transportOut = new TransportOutDescription(
					"emitente"+emitente.getCodigo());
			final CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
			transportOut.setSender(sender);
			final TransportOutDescription httpTransporteOut = new TransportOutDescription("http");
			httpTransporteOut.setSender(sender);
			configctx.getAxisConfiguration().addTransportOut(transportOut);
			configctx.getAxisConfiguration().addTransportOut(httpTransporteOut);
			ServiceClient clienteWS = new ServiceClient(configctx, service);
			configureProxySoap12(clienteWS.getOptions());

			clienteWS.getOptions().setProperty("elementFormDefaultQualified", false);
			clienteWS.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// The Protocol from registerProtocol is handed to commons-httpclient through this
			// property, and requests are forced to HTTP/1.0.
			clienteWS.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
			clienteWS.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
			clienteWS.getOptions().setTo(new EndpointReference(uri));
			clienteWS.getOptions().setUseSeparateListener(false);

			OperationClient client = clienteWS.createClient(operation.getName());
			client.getOptions().setAction(action+"Services/"+operationName+"Request");
			client.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			client.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			client.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");

			inMessage = new MessageContext();
			// Cria um SOAPEnvelope para encapsular a mensagem SOAP.
			SOAPEnvelope requestEnv = FACTORY.getDefaultEnvelope();

			// The caller's XML becomes the text of the inner <XML> element, not child nodes, so it
			// is escaped when serialized; for example "<a/>" is sent as "&lt;a/&gt;".
			OMElement message = AxiomUtil.stringToOM("<publica:"+operationName+" xmlns:publica=\""+action+"\"><XML>" +
					"</XML></publica:"+operationName+">");

			message.getFirstElement().setText(xml);
			requestEnv.getBody().addChild(message);
			requestEnv.build();
			clienteWS.addHeadersToEnvelope(requestEnv);

			inMessage = new MessageContext();
			inMessage.setEnvelope(requestEnv);

			client.addMessageContext(inMessage);
			client.execute(true);
			MessageContext messageContext = client.getMessageContext("In");

			// This takes the response element inside the body and then its first child. If that
			// child is missing, the method returns "". If the body has no element at all, the call
			// fails and surfaces as the wrapped RuntimeException.
			OMElement result = messageContext.getEnvelope().getBody().getFirstElement().getFirstElement();

			return (result != null ? String.valueOf(result) : "");

		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
			throw new RuntimeException(ex);
		} finally {
			// Cleanup runs only if the request message context was created, so a failure earlier
			// in setup skips it.
			if (inMessage != null) {
				inMessage.getTransportOut().getSender().cleanup(inMessage);
			}
		}
	}

	/**
	 * The emitente is ignored here and the plain "http" protocol handler is returned.
	 */
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		return Protocol.getProtocol("http");
	}

}
