/*
 * Sends one CtaConsult SOAP 1.2 request and returns the text of the reply. call builds an ad hoc
 * Axis2 service and client for each request, wraps a generated header and the caller's body as
 * text arguments of an "executar" element, and records the outgoing and incoming envelopes through
 * createSefazMessage. It then releases the transport in a finally block. getCabecalho supplies the
 * header argument from the emitente's environment code.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.nio.charset.Charset;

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
import org.apache.log4j.Logger;

public class NFSeCtaConsultCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeCtaConsultCallFactory.class);

	private static final String ISOENCODE 	= "ISO-8859-1";

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs,
			String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
			throws IOException {
		// Locking on the emitente object serializes calls for the same instance, while calls for
		// different emitentes can run at the same time.
		synchronized (emitente) {
			MessageContext messageContext = null;
			try {
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName + "PortBinding"));
				service.addOperation(operation);

				// A new configuration context is built on every call, with no repository or
				// axis2.xml path, so nothing is reused between requests.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(
						null, null);

				// One CommonsHTTPTransportSender serves both the per-emitente transport and the
				// "http" transport, and it is initialised once, with the http description, before
				// both are registered.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				sender.init(configContext, httpTransport);

				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// The SOAP action is derived from the operation name; for operationName
				// "RecepcaoLote" it becomes the "RecepcaoLoteDelegate/executarRequest" path under
				// the ctaconsult host.
				operationClient.getOptions().setAction("http://wsnfselote.ctaconsult.com.br/"+operationName+"Delegate/executarRequest");
				// With this set, a SOAP fault reaches the caller as an AxisFault, which is an
				// IOException, so the catch block below logs and rewraps it.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				messageContext = new MessageContext();

				SOAPFactory soapFactory = getSOAPFactory(emitente);
				OMNamespace namespace = soapFactory.createOMNamespace(xmlNs, "nfse");
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				env.declareNamespace(namespace);

				OMElement request = soapFactory.createOMElement("executar",namespace);

				// arg0 and arg1 are created without a namespace, so they serialize unqualified,
				// and their XML content goes out as escaped text rather than as child elements.
				OMElement cabecalho = soapFactory.createOMElement("arg0", null);
				cabecalho.setText(getCabecalho(emitente));
				request.addChild(cabecalho);

				OMElement dados = soapFactory.createOMElement("arg1", null);

				// replaceAll treats "nfseLote" as a regex and prefixes every occurrence, so
				// "<nfseLote>...</nfseLote>" becomes "<p:nfseLote>...</p:nfseLote>".
				String finalBody = body.replaceAll("nfseLote", "p:nfseLote");
				dados.setText(finalBody);
				request.addChild(dados);

				env.getBody().addChild(request);

				env.build();

				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);
				
				// The request is recorded before execute, so it is stored even when the call then
				// fails; both envelopes are encoded as ISO-8859-1 bytes.
				createSefazMessage(emitente, FlowType.IN,
				        messageContext.getEnvelope().toString().getBytes(Charset.forName(ISOENCODE)),
				        messageType, url, messageId);
				
				operationClient.execute(true);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// The reply text comes from the first child of the body's first element, and only
				// a missing inner child is turned into an empty result.
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
						
				String result = retorno == null ? "" : retorno.getText();
				
				createSefazMessage(emitente, FlowType.OUT,
				        returnEnv.toString().getBytes(Charset.forName(ISOENCODE)),
				        messageType, url, messageId);

				return result;
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);				
				throw new IOException(e);
			} finally {
				// This runs only when a message context was set; it asks the sender to release the
				// connection used by the exchange.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}

	/**
	 * Builds the XML header sent as arg0, with version fixed at 1.00; an environment code of 2
	 * gives "<ambiente>2</ambiente>".
	 */
	private String getCabecalho(Emitente emitente) {
		int ambiente = emitente.getParametro().getTipoAmbiente().getCode();

		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+
		"<cabecalhoNfseLote xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" "+
		"xmlns=\"http://www.ctaconsult.com/nfse\"><versao>1.00</versao><ambiente>" + ambiente + "</ambiente></cabecalhoNfseLote>";
	}
}
