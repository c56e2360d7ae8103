/*
 * Sends one SOAP request for an NFSe operation to the BSIT-BR service and returns the text of the
 * reply's result element. call builds a new Axis2 configuration, service, operation and transport
 * for every request. It then wraps the caller's body as text inside an operation element, records
 * the outgoing envelope, executes synchronously and records the reply. registerProtocol supplies
 * the protocol handler that call installs on the client options.
 */
package com.evbenix.nfse.bsitbr.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.nio.charset.Charset;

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

public class NFSeBsitBrCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger
			.getLogger(NFSeBsitBrCallFactory.class);

	private static final Charset CHARSET = Charset.forName("UTF-8");

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		// Locking on the emitente makes two threads sending for the same emitente wait for each
		// other, while calls for different emitentes run in parallel.
		synchronized(emitente) {
			String namespace = "http://ws.integration.iss.bsit.com.br/";

			MessageContext messageContext = null;
			try {
				
				Protocol protocol = registerProtocol(emitente);

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(namespace, operationName));

				service.addOperation(operation);

				// A new configuration context with no repository is built on every call, so both
				// transport descriptions below must be added by hand before the ServiceClient is
				// created.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();

				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configContext, httpTransport);

				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);

				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", CHARSET.name());
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");

				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// The SOAPAction is the impl namespace path followed by the operation name, which
				// is not the namespace used for the payload element above.
				operationClient.getOptions().setAction("http://impl.ws.integration.iss.bsit.com.br/nfseWS/" + operationName);
				// A SOAP fault becomes an exception here, which the catch below logs and wraps in
				// a RuntimeException.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", CHARSET.name());

				messageContext = new MessageContext();
				
				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				
				StringBuilder bodyBuilder = new StringBuilder();
				bodyBuilder.append("<ws:").append(operationName).append(" xmlns:ws=\"").append(namespace).append("\">");
				// For operation gerarNfse this yields <ws:gerarNfse
				// xmlns:ws="..."><GerarNfseEnvio></GerarNfseEnvio></ws:gerarNfse>. An empty
				// operationName makes substring throw, and that surfaces as a RuntimeException.
				bodyBuilder.append("<").append(operationName.substring(0, 1).toUpperCase()).append(operationName.substring(1)).append("Envio>");
				bodyBuilder.append("</").append(operationName.substring(0, 1).toUpperCase()).append(operationName.substring(1)).append("Envio>");
				
				bodyBuilder.append("</ws:").append(operationName).append(">");
				
				OMElement nodeBody = AxiomUtil.stringToOM(bodyBuilder.toString());
				// The caller's XML body becomes the text of the ...Envio element, so it is sent
				// escaped as character data rather than as child elements.
				nodeBody.getFirstElement().setText(body);
				
				env.getBody().addChild(nodeBody);
				env.build();
				
				serviceClient.addHeadersToEnvelope(env);
				
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				
				operationClient.addMessageContext(messageContext);

				// The outgoing envelope is recorded with FlowType.IN before execution, and the
				// reply is recorded with FlowType.OUT afterwards, both under the same messageId.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(CHARSET), messageType, url, messageId);

				operationClient.execute(true);
				
				MessageContext _returnMessageContext = operationClient.getMessageContext("In");
				
				SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
				
				// The result is taken two levels down, as the first child of the response element
				// inside the body. If that child is missing the result is an empty string, but a
				// body with no element throws a NullPointerException.
				OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
				
				String result = retorno == null? "": retorno.getText();
				
				createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(CHARSET), messageType, url, messageId);
				
				return result;
			} catch (Exception f) {
				LOGGER.error(f.getMessage(), f);
				throw new RuntimeException(f);
			} finally {
				// The sender's cleanup runs on the request context whenever one was created, after
				// both success and failure.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				} 
			}
		}
	}
	
	@Override
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		
		// The emitente is not consulted; the standard registered http protocol is returned for
		// every emitente.
		return Protocol.getProtocol("http");
	}

}
