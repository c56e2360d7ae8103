/*
 * Sends one SOAP request to a municipal NFSe service and returns the text of the response's
 * outputXML element. Each call builds a new Axis2 configuration, service and HTTP transport. It
 * wraps a fixed header and the caller's body XML as CDATA in nfseCabecMsg and nfseDadosMsg, inside
 * a request element in the "trib" namespace. It records the outgoing and incoming envelopes
 * through createSefazMessage. Calls that share one Emitente instance run one at a time because of
 * the lock on it.
 */
package com.evbenix.nfse.coplan.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMText;
import org.apache.axiom.om.xpath.AXIOMXPath;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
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
import org.apache.commons.lang3.text.WordUtils;
import org.apache.log4j.Logger;

public class NFSeCoplanCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeCoplanCallFactory.class);
	private static final String SEPERADOR = "/";
	
	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
			String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType,
			String messageId) throws IOException {
		// The lock is on the Emitente object passed in, so concurrent calls for different Emitente
		// instances are not serialized against each other.
		synchronized (emitente) {
			// The namespace argument is overwritten, so every operation QName and SOAP action uses
			// this value whatever the caller passed.
			xmlNs = "http://nfse.abrasf.org.br";
			// The body is embedded inside another XML document, so a leading declaration must go;
			// only this exact form (double quotes, UTF-8) is removed, and only its first
			// occurrence.
			body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>","");

			MessageContext messageContext = null;
			try {
				Protocol protocol = null;

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();

				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				ConfigurationContext configContext = ConfigurationContextFactory
						.createConfigurationContextFromFileSystem(null, null);
				// The transport is named after the emitente code, so each emitente gets its own
				// transport-out entry in the new configuration.
				TransportOutDescription transport = new TransportOutDescription(
						"emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);
				configContext.getAxisConfiguration().addTransportOut(transport);

				// Only plain "http" URLs match here; any other scheme gets the protocol returned by
				// registerProtocol.
				if (url.startsWith("http:")) {
					protocol = Protocol.getProtocol("http");

					TransportOutDescription httpTransport = new TransportOutDescription(
							"http");
					httpTransport.setSender(sender);
					sender.init(configContext, httpTransport);
					configContext.getAxisConfiguration().addTransportOut(
							httpTransport);
				} else {
					protocol = registerProtocol(emitente);
				}

				ServiceClient serviceClient = new ServiceClient(configContext,
						service);
				configureProxySoap12(serviceClient.getOptions(), false,
						getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty(
						"elementFormDefaultQualified",
						false);
				serviceClient.getOptions().setProperty(
						"CHARACTER_SET_ENCODING", "UTF-8");
				// Passes either the plain http protocol or the one from registerProtocol, so
				// non-http URLs go through the emitente-specific protocol.
				serviceClient.getOptions().setProperty(
						"CUSTOM_PROTOCOL_HANDLER",
						protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(
						false);

				OperationClient operationClient = serviceClient
						.createClient(operation.getName());
				Options options = operationClient.getOptions();

				options.setAction(xmlNs + SEPERADOR + operationName);
				options.setExceptionToBeThrownOnSOAPFault(true);
				options.setProperty(
						"whttp:queryParameterSeparator", "&");
				options.setProperty(
						"CHARACTER_SET_ENCODING", "UTF-8");

				SOAPFactory soapFactory = getSOAPFactory(emitente);
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				OMNamespace namespace = soapFactory.createOMNamespace("Tributario", "trib");
				env.declareNamespace(namespace);

				// For "RecepcionarLoteRps" this gives parent "nfse_web_service.RECEPCIONARLOTERPS"
				// and child "Recepcionarloterpsrequest"; capitalize only raises the first letter
				// because the name has no spaces.
				OMElement parentRequest = soapFactory.createOMElement("nfse_web_service."+operationName.toUpperCase(),namespace);
				
				String requestName = operationName+"request";
				
				OMElement request = soapFactory.createOMElement(WordUtils.capitalize(requestName.toLowerCase()),namespace);

				parentRequest.addChild(request);

				// A null namespace leaves nfseCabecMsg and nfseDadosMsg unqualified, unlike their
				// trib-prefixed parents.
				OMElement cabecalho = soapFactory.createOMElement("nfseCabecMsg", null);

				// 12 = CDATA section
				OMText cabecalhoText = soapFactory.createOMText(getCabecalho(), 12);
				cabecalho.addChild(cabecalhoText);
				request.addChild(cabecalho);

				OMElement dados = soapFactory.createOMElement("nfseDadosMsg", null);

				OMText bodyText = soapFactory.createOMText(dados,body, 12);
				dados.addChild(bodyText);
				request.addChild(dados);


				env.getBody().addChild(parentRequest);
				// Building the envelope fully here means the headers and the logged string are
				// taken from the complete tree.
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				
				// The request is recorded before execute, so it is stored even when the call then
				// fails.
				operationClient.addMessageContext(messageContext);	

				// Grava envio
				createSefazMessage(emitente, FlowType.IN,
						messageContext.getEnvelope().toString().getBytes(),
						messageType, url, messageId);

				// Passing true makes execute block until the response has arrived.
				operationClient.execute(true);

				MessageContext returnMessageContext = operationClient
						.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
			
				SOAPBody soapBody = returnEnv.getBody();
				
				// Matching on local-name() finds outputXML whatever namespace prefix the service
				// uses.
				AXIOMXPath xpathExpression = new AXIOMXPath("//*[local-name()='"
						+ "outputXML" + "']");

				OMElement retorno =  (OMElement) xpathExpression.selectSingleNode(soapBody);

				// A missing outputXML element yields an empty string rather than null.
				String result = retorno != null ? retorno.getText().trim() : "";

				// Grava retorno
				createSefazMessage(emitente, FlowType.OUT,
						returnEnv.toString().getBytes(), messageType, url,
						messageId);

				return result;

			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// Cleanup runs only once a message context exists, that is, after the envelope was
				// built, and lets the transport sender release what it held for that message.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender()
							.cleanup(messageContext);
				}
			}
		}
	}
	
	/**
	 * The fixed ABRASF header declares data version 2.02; the head argument of call is not used.
	 */
	private String getCabecalho(){
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cabecalho xmlns=\"http://www.abrasf.org.br/nfse.xsd\" versao=\"2.02\"><versaoDados>2.02</versaoDados></cabecalho>";
	}

}
