/*
 * Sends one SOAP request to the Betha NFS-e webservice through Axis2 and returns the reply payload
 * as a string. Under a lock on the emitente it removes the XML declaration from the body and wraps
 * the body in an element named after the operation. It then builds a fresh Axis2 service,
 * operation, configuration and client for this single call and runs a blocking out-in exchange.
 * Both envelopes are recorded through createSefazMessage. Every failure is logged and rethrown as
 * a RuntimeException, and the transport sender is cleaned up in the finally block.
 */
package com.evbenix.nfse.betha.webservice;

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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

@SuppressWarnings("rawtypes")
public class NFSeBethaCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeBethaCallFactory.class);

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {

		// Calls that share the same Emitente instance run one at a time. Calls for different
		// instances can overlap.
		synchronized (emitente) {
			
			//altera o namespace
			xmlNs = "http://www.betha.com.br/e-nota-contribuinte-ws";
			
			//tratamento de retorno
			String retorno;
			
			//remove a declaração XML do corpo
			body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", ""); 
			
			MessageContext messageContext = null;
			try {

				Protocol protocol = registerProtocol(emitente);

				moduleName = moduleName.toLowerCase();

				OMElement bodyElement = null;

				// For example, operation "ConsultarNfsePorRpsEnvio" produces
				// <ns1:ConsultarNfsePorRpsEnvio xmlns:ns1="..."> + body + the closing tag. Parsing
				// fails unless the body is well-formed XML content.
				bodyElement = AxiomUtil.stringToOM("<ns1:" + operationName + " xmlns:ns1=\"" + xmlNs + "\">" + body + "</ns1:" + operationName +">");

				AxisService service;

				service = new AxisService("servico");
				
				OutInAxisOperation operation = new OutInAxisOperation();

				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				// A new configuration context is created on every call. The null arguments select
				// the Axis2 default repository and configuration.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				TransportOutDescription transport = new TransportOutDescription("emitente"+ emitente.getCodigo());
				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);
		
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
								
				// The action is the namespace, then "/", then the operation name, e.g.
				// ".../e-nota-contribuinte-ws/ConsultarNfsePorRpsEnvio".
				operationClient.getOptions().setAction(xmlNs + "/" + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

				operationClient.getOptions().setProperty("whttp:queryParameterSeparator","&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				messageContext = new MessageContext();

				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				
				env.getBody().addChild(bodyElement);
				env.build();
								
				serviceClient.addHeadersToEnvelope(env);
				
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);
				// Passing true blocks until the reply has been received or an exception is thrown.
				operationClient.execute(true);
				
				// The sent envelope is recorded with FlowType.IN, and the reply below is recorded
				// with FlowType.OUT.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				// This takes the first element inside the first body element, i.e. the payload
				// under the response wrapper. If the body has no such element, the resulting
				// exception is wrapped below. The declaration prepended names ISO-8859-1, and
				// callers that read the encoding from the declaration use that one.
				String result = returnEnv.getBody().getFirstElement().getFirstElement().toString();
				if (result != null) {
					result = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" + result;
				}

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);	
				
				//tratamento de retorno						
				retorno = result;
				
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				// SOAP faults surface here as well, because the option set earlier makes Axis2
				// throw on faults.
				throw new RuntimeException(e);
			} finally {
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			
			return retorno;
		}
		
	}
	
}
