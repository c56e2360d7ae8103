/*
 * Sends one NFS-e request as a SOAP call over Axis2 and returns the text of the response. The
 * payload goes as text inside the msg element of a wrapper built by toXML. That wrapper is placed
 * in a SOAP envelope and sent through a fresh configuration context and service client that use
 * the issuer's protocol handler. The envelopes are recorded before and after the exchange through
 * createSefazMessage. Calls for the same issuer object are serialized by locking on it.
 */
package com.evbenix.nfse.jm.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

/**
 * <code>NFSeCallFactoryProxy</code> para NF de serviço.
 */
public class NFSeJMCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeJMCallFactory.class);

	@Override
	protected String call(final Emitente emitente, final String head, String body, 
			final String operationName, final String moduleName, String xmlNs, 
 			final String url, final String soapAction, final boolean useSoapHeader, 
 			final MessageType messageType, final String messageId) throws IOException {

		// Locking on the emitente object makes concurrent calls for that issuer wait for one
		// another, while different issuer objects proceed in parallel.
		synchronized (emitente) {

			String bodyCallback = null;
			xmlNs = "http://tempuri.org";
			
			// Removes only the first exact UTF-8 XML declaration; a declaration with other
			// spacing, quotes or encoding stays in the body text.
			body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>","");
			
			MessageContext messageContext = null ;
			ConfigurationContext configContext = null;
			ServiceClient serviceClient = null;
			
			try {
				final Protocol protocol = registerProtocol(emitente);

				final String moduleNameLower = moduleName.toLowerCase();

				OMElement bodyElement = null;
				OMElement inputXML;
				
				bodyElement = toXML(operationName, xmlNs);
				// The wrapper from toXML holds cabec and then msg, so the sibling after the first
				// element is msg, which then receives the body as text.
				inputXML = (OMElement) bodyElement.getFirstElement().getNextOMSibling();
				bodyElement.addChild(inputXML);
				//// body
				inputXML.setText(body);
				
				AxisService service = new AxisService("servico"); //$NON-NLS-1$
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName("http://tempuri.org/", operationName));
				service.addOperation(operation);
				
				// A new configuration context and a transport named after the issuer code are
				// created on every call. Both the client and the context are handed to
				// liberarCliente in the finally block.
				configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				
				final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo()); //$NON-NLS-1$
				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport);
				
				serviceClient = new ServiceClient(configContext, service);
				
				// configura proxy			
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
				serviceClient.getOptions().setProperty(org.apache.axis2.transport.http.HTTPConstants.CUSTOM_PROTOCOL_HANDLER, protocol);			
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);				
				
				OperationClient operationClient = serviceClient.createClient(operation.getName());
				operationClient.getOptions().setAction(xmlNs + "/INfseServices/" + operationName);
				
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
				
				messageContext = new MessageContext();
				
				final SOAPFactory soapFactory = getSOAPFactory(emitente);
				
				final SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				final OMNamespace xsi = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
				final OMNamespace xsd = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xsd");
				env.getBody().addChild(bodyElement);
				env.declareNamespace(xsd);
				env.declareNamespace(xsi);
				env.build();
				
				serviceClient.addHeadersToEnvelope(env);

				messageContext.setEnvelope(env);
				
				operationClient.addMessageContext(messageContext);
				
				// The outgoing envelope is recorded before execute, so it is stored even if the
				// call then fails.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope()
						.toString().getBytes(), messageType, url, messageId);
				
				operationClient.execute(true);

				MessageContext _returnMessageContext = operationClient.getMessageContext("In");
				
				SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
				// Takes the text of the first child of the first body element. A response lacking
				// either element makes this line throw, which ends in the RuntimeException below.
				bodyCallback = _returnEnv.getBody().getFirstElement().getFirstElement().getText();

				createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), 
						messageType, url, messageId);
				
			} catch (final Exception f) {				
				LOGGER.error(f.getMessage(), f);				
				// Every failure, including SOAP faults since those are set to throw, is logged and
				// rethrown unchecked rather than as IOException.
				throw new RuntimeException(f);
			} finally {
				// Transport cleanup runs only when the message context was created.
				if (messageContext != null)
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				liberarCliente(serviceClient, configContext);
			}
			return bodyCallback;
		}
	}
	
	private static synchronized OMElement toXML(final String operationName, String xmlNs) throws XMLStreamException {		
		return AxiomUtil.stringToOM("<" +operationName + " xmlns=\"" + xmlNs + "/\"><cabec/><msg></msg></"+ operationName +">");
	}	
}
