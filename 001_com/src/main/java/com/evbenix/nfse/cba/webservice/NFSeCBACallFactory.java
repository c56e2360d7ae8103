/*
 * Sends one NFS-e SOAP request to the CBA web service through Axis2 and returns the inner result
 * element as text. The body string is wrapped in an operation element under a fixed namespace,
 * placed into a fresh SOAP envelope, and sent through a per-call ServiceClient. That client uses
 * the emitente's registered protocol handler and timeout. Both the request and response envelopes
 * are recorded with createSefazMessage before the result is returned.
 */
package com.evbenix.nfse.cba.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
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

public class NFSeCBACallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeCBACallFactory.class);

	protected String call(final Emitente emitente, String head, String body,
			String operationName, String moduleName, String xmlNs, final String url, final String soapAction,
			final boolean useSoapHeader, final MessageType messageType, final String messageId) throws IOException {
		// Calls sharing the same Emitente object run one at a time, so protocol registration,
		// sending and message logging for one emitente do not interleave.
		synchronized (emitente) {
			
			String returnValue;
		
			// The xmlNs argument is overwritten, so every operation is sent under this namespace
			// whatever the caller passes.
			xmlNs = "http://www.e-governeapps2.com.br/";

			// Strips the first XML declaration written exactly as version "1.0" and encoding
			// "UTF-8" in double quotes. A declaration left inside the wrapper element built below
			// would make the XML not well-formed. Other spellings are not removed.
			body = body.replaceFirst( "\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
			
			MessageContext messageContext = null;
			try {
				OMFactory fac = OMAbstractFactory.getOMFactory();
				OMNamespace xsi = fac.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
				OMNamespace xsd = fac.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xsd");

				Protocol protocol = this.registerProtocol(emitente);
	
				moduleName = moduleName.toLowerCase();

				OMElement bodyElement = AxiomUtil.stringToOM("<" + operationName + " xmlns=\"" + xmlNs + "\">" + body + "</" + operationName + ">");
				AxisService axisService = new AxisService("servico");
			    OutInAxisOperation operation = new OutInAxisOperation();
			    operation.setName(new QName(xmlNs, operationName));
			    axisService.addOperation(operation);
			
				// A new default configuration context, with no repository and no axis2.xml, is
				// built on every call, so nothing is shared between calls.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				
				// The outgoing transport is named after the emitente code and uses the
				// commons-httpclient sender, which reads the custom protocol handler set below.
				TransportOutDescription transport = new TransportOutDescription("emitente"+ emitente.getCodigo());
				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport);

				ServiceClient _serviceClient = new ServiceClient(configContext, axisService);
				
				this.configureProxySoap12(_serviceClient.getOptions(), true, this.getSoapTimeOut(emitente));

				_serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				_serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				_serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				_serviceClient.getOptions().setTo(new EndpointReference(url));
				_serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = _serviceClient.createClient(operation.getName());
				
				// The action is the namespace followed directly by the operation name. For
				// RecepcionarLoteRps it is the namespace URL ending in "/RecepcionarLoteRps".
				operationClient.getOptions().setAction(xmlNs + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
	
				messageContext = new MessageContext();
	
				SOAPEnvelope env = this.getSOAPFactory(emitente).getDefaultEnvelope();
	
				env.getBody().addChild(bodyElement);
	
				env.declareNamespace(xsd);
				env.declareNamespace(xsi);
	
				env.build();
	
				_serviceClient.addHeadersToEnvelope(env);
		
				messageContext.setEnvelope(env);
	
				operationClient.addMessageContext(messageContext);
	
				// Blocks until the response arrives. A SOAP fault is thrown as an exception
				// because of the option set above.
				operationClient.execute(true);
				
				// The sent request envelope is recorded with FlowType.IN, and the response below
				// with FlowType.OUT.
				this.createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				// Takes the first child of the first body element. If either level is missing,
				// getFirstElement returns null and the toString call throws, which ends up in the
				// catch below.
				String result = returnEnv.getBody().getFirstElement().getFirstElement().toString();
				
				this.createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				returnValue = result;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// Releases the sender's resources on both success and failure. messageContext
				// stays null if the failure happened before it was created.
				if (messageContext != null && messageContext.getTransportOut() != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			
			return returnValue;
		}
		
	}

}
