/*
 * Sends one SOAP 1.2 request for an emitter through Axis2 and returns the text of the reply's
 * first payload element. Every call builds its own AxisService, configuration context and HTTP
 * transport. It wraps a fixed header XML and the caller's body as text children of the operation
 * element, then executes the call synchronously. The sent and received envelopes are recorded
 * through createSefazMessage. Calls that share the same Emitente object are serialized by
 * synchronizing on it.
 */
package com.evbenix.nfse.systempro.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeSystemProCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSystemProCallFactory.class);

	/**
	 * The result is the text of the first child of the first body element of the reply, or an
	 * empty string when that child is absent. Any failure is logged and rethrown as a
	 * RuntimeException that wraps the cause, including failures from setup and from the protocol
	 * registration.
	 */
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
			String xmlNs, String url, String soapAction,
			boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		
		// Locking on the emitente object stops two calls for the same emitter from overlapping.
		// Calls for different Emitente instances can still run in parallel.
		synchronized (emitente) {
			
			// The namespace argument is replaced here, so the operation QName and the nfse prefix
			// always use this fixed namespace.
			xmlNs = "http://NFSe.wsservices.systempro.com.br/";	
			MessageContext messageContext = null;
			try {
				// The Protocol returned here is handed to the HTTP sender below through the
				// CUSTOM_PROTOCOL_HANDLER option.
				Protocol protocol = registerProtocol(emitente);

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
				
				// The configuration context is created with no repository and no axis2.xml path,
				// so the transports registered below exist only for this call.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				// One sender is registered under two transport names: one unique to the emitter
				// code, and one named https so that an https endpoint URL finds a sender.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("https");
				httpTransport.setSender(sender);

				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);
				// The timeout comes from getSoapTimeOut for this emitter.
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.1");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// The SOAP action is the endpoint URL, then '#', then the operation name; for
				// operation GerarNfse this gives url#GerarNfse.
				operationClient.getOptions().setAction(url + "#" + operationName);
				// SOAP faults arrive as exceptions, which the catch below logs and wraps.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				messageContext = new MessageContext();
				
				SOAPFactory soapFactory = getSOAPFactory(emitente);
				OMNamespace namespace = soapFactory.createOMNamespace(xmlNs, "nfse");
				SOAPEnvelope env = soapFactory.getDefaultEnvelope(); 
				env.declareNamespace(namespace);

				//MONTAR A MENSAGEM QUE VAI SER ENVIADA PARA O WS 
				OMElement request = soapFactory.createOMElement(operationName, namespace);
				// Header and data are set as text, so their XML is escaped into character content
				// instead of being added as child elements.
				OMElement cabecalho = soapFactory.createOMElement("nfseCabecMsg", null);
				cabecalho.setText(getCabecalho());
				request.addChild(cabecalho);
				
				OMElement dados = soapFactory.createOMElement("nfseDadosMsg", null);
				dados.setText(body);
				request.addChild(dados);
				
				env.getBody().addChild(request);

				// build() completes the whole envelope tree before headers are added and the
				// message is sent.
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				// This is the context handed to the operation client; the finally block uses its
				// transport sender for cleanup.
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				// execute(true) blocks until the response arrives and is stored as the In message
				// context.
				operationClient.execute(true);

				// Logging happens only after execute returns, so a failed call records neither
				// envelope. The request is logged with FlowType.IN and the response with
				// FlowType.OUT, both under the same url and messageId.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				//FORMAR O OBJETO OM PARA RETORNAR UMA STRING
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				String result = (retorno != null) ? retorno.getText() : "";
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				return result;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// messageContext stays null when setup fails before it is created. Otherwise the
				// sender's cleanup runs whether the call succeeded or failed.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}	
	
	/**
	 * Fixed header declaring data version 2.01, sent as the nfseCabecMsg text on every call.
	 */
	private String getCabecalho() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<cabecalho xmlns=\"http://www.abrasf.org.br/nfse.xsd\" versao=\"0.01\">"
				+ "<versaoDados>2.01</versaoDados>"
				+ "</cabecalho>";
	}	
	
}
