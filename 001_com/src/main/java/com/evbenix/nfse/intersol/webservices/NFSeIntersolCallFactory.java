/*
 * Sends one SOAP request to an Intersol endpoint and returns the reply's SOAP body as text. Each
 * call builds its own Axis2 context, service, operation and HTTP sender, then places a fixed
 * header and the given body as escaped text inside an nfse-prefixed operation element. Both
 * envelopes are recorded through createSefazMessage, and the sender is cleaned up in finally.
 */
package com.evbenix.nfse.intersol.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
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

public class NFSeIntersolCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeIntersolCallFactory.class);

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
						  String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType,
						  String messageId ) throws IOException {
		// Locking on the emitente instance makes two calls for the same object run one after
		// another, while calls for different Emitente objects can overlap.
		synchronized (emitente) {
			// The xmlNs argument is replaced, so the operation name and the nfse prefix always use
			// this one namespace.
			xmlNs = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";

			MessageContext messageContext = null;

			try {

				Protocol protocol = null;
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();

				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				// Null repository and config paths give a context built afresh for this call, so
				// no Axis2 configuration is shared between requests.
				ConfigurationContext configContext = ConfigurationContextFactory
						.createConfigurationContextFromFileSystem(null, null);
				// Both transport descriptions share the one sender created below; this one is
				// named after the emitter code, e.g. code 7 gives emitente7.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);
				configContext.getAxisConfiguration().addTransportOut(transport);

				protocol = Protocol.getProtocol("http");
				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configContext, httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);
				configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.FALSE);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());

				Options options = operationClient.getOptions();
				options.setAction(soapAction);
				options.setExceptionToBeThrownOnSOAPFault(true);
				options.setProperty("whttp:queryParameterSeparator", "&");
				options.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				env.addAttribute("xmlns:nfse", xmlNs, null);

				// The name carries the nfse prefix with no namespace object; it resolves through
				// the xmlns:nfse attribute declared on the envelope.
				OMElement bodyElement = env.getBody().getOMFactory().createOMElement("nfse:" + operationName, null);
				env.getBody().addChild(bodyElement);
				OMElement elCabecalho = env.getBody().getOMFactory().createOMElement("header", null);
				bodyElement.addChild(elCabecalho);
				// The header text comes from getHead(), not the head argument, and setText stores
				// header and body XML as escaped text, e.g. <x/> is sent as &lt;x/&gt;.
				elCabecalho.setText(getHead());
				OMElement elDados = env.getBody().getOMFactory().createOMElement("parameters", null);
				bodyElement.addChild(elDados);
				elDados.setText(body);

				env.getBody().addChild(bodyElement);
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				operationClient.execute(true);

				// After execute, the request envelope is recorded with FlowType.IN and the reply
				// below with FlowType.OUT, under the same message id.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(),
						messageType, url, messageId);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				String result;
				SOAPBody soapBody = returnEnv.getBody();

				// With no body the result is empty; otherwise the whole Body element is
				// serialised, wrapper included.
				result = (soapBody != null) ? String.valueOf(soapBody) : "";

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType,
						url, messageId);

				return result;

			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// Cleanup runs only once a message context exists, so failures while building the
				// client or envelope skip it.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}

	/**
	 * Returns the fixed Intersol header: version 0001 both in the versao attribute and in
	 * versaoDados, independent of emitter or operation.
	 */
	public String getHead(){
		StringBuilder sb = new StringBuilder();
		sb.append("<p:cabecalho versao=\"0001\" xmlns:p=\"http://ws.speedgov.com.br/cabecalho_v1.xsd\">");
		sb.append("<versaoDados>");
		sb.append("0001");
		sb.append("</versaoDados>");
		sb.append("</p:cabecalho>");
		return sb.toString();
	}
}
