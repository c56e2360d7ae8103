/*
 * Sends one request to the municipal NFS-e SOAP service over Axis2 and returns the text of the
 * reply. The SOAP 1.1 body is a metodo+"Request" element with two children: a header element
 * holding cabecalho as text, and an nfseDadosMsg element holding the batch XML as text. Both
 * pieces therefore travel as escaped character data, not as child nodes. Every call builds a fresh
 * Axis2 configuration, service, operation and HTTP sender, then waits for the reply. The method is
 * synchronized, so calls on one instance run one at a time.
 */
package com.evbenix.nfse.bh.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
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

public class NFSeBHCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeBHCallFactory.class);
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

	@Override
	protected synchronized String call(Emitente emitente, String cabecalho, String envioLote, String metodo,
			String nomeServico, String namespace, String urlServico, String urlNamespace, boolean addWsa, MessageType messageType, String messageId) throws IOException {
		
		// The namespace argument is overwritten; the request element, the operation QName and the
		// SOAPAction all use this fixed value.
		urlNamespace = "http://ws.bhiss.pbh.gov.br";
		
		// Only the first exactly matching UTF-8 declaration is removed before the batch is
		// embedded as text. A declaration with other spacing, quotes or encoding stays in place.
		envioLote = envioLote.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
		
		MessageContext messageContext = null;
		try {
			
			// The protocol registered for this issuer is handed to Axis2 below as
			// CUSTOM_PROTOCOL_HANDLER.
			Protocol protocol = registerProtocol(emitente);
			
			nomeServico = nomeServico.toLowerCase();

			OMElement payload = null;
			
			StringBuilder nfseDadosMsg = new StringBuilder()
			.append("<ns1:").append(metodo).append("Request")
			.append(" xmlns:ns1=\"").append(urlNamespace).append("\">")
			.append("</ns1:").append(metodo).append("Request>");
	
			payload = AxiomUtil.stringToOM(nfseDadosMsg.toString());
			
			// The header element name comes from the lower-cased service name; for example, a
			// service named Nfse gives nfseCabecMsg.
			StringBuilder nfseCabecMsg = new StringBuilder("<").append(nomeServico).append("CabecMsg>").append("</").append(nomeServico).append("CabecMsg>");
			
			OMElement cahecalhoElemento = AxiomUtil.stringToOM(nfseCabecMsg.toString()); 
			// setText stores the header markup as text, so it is escaped when serialized rather
			// than parsed into elements.
			cahecalhoElemento.setText(cabecalho);
			
			payload.addChild(cahecalhoElemento);
			
			nfseDadosMsg = new StringBuilder("<nfseDadosMsg>").append("</nfseDadosMsg>");
	
			OMElement dadosMsgElement = AxiomUtil.stringToOM(nfseDadosMsg.toString());
			payload.addChild(dadosMsgElement);
			// The batch XML is also stored as text and escaped on output.
			dadosMsgElement.setText(envioLote);
			
			final AxisService axisService = new AxisService("servico");
	    
			OutInAxisOperation operation = new OutInAxisOperation();
			operation.setName(new QName(urlNamespace, metodo));
			axisService.addOperation(operation);
	    
			// Null repository and configuration paths give Axis2's default configuration, and a
			// new one is created on every call.
			ConfigurationContext configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
	    
			// The HTTP transport is named after the issuer code and registered only in this call's
			// configuration.
			TransportOutDescription out = new TransportOutDescription("emitente" + emitente.getCodigo());
			CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
			out.setSender(sender);
	    
			configurationContext.getAxisConfiguration().addTransportOut(out);
	    
			ServiceClient serviceClient = new ServiceClient(configurationContext, axisService);
			configureProxySoap12(serviceClient.getOptions());
			serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
			serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
			
			serviceClient.getOptions().setTo(new EndpointReference(urlServico));
			// The reply is read on the same connection, without a separate listener.
			serviceClient.getOptions().setUseSeparateListener(false);
	
			OperationClient operationClient = serviceClient.createClient(operation.getName());
			
			operationClient.getOptions().setAction(urlNamespace + "/" + metodo);
			
			// A SOAP fault becomes an exception, which the catch below logs and rethrows
			// unchecked.
			operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			messageContext = new MessageContext();
			
			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
			envelope.getBody().addChild(payload);
			// The envelope is fully built before client headers are added and it is attached to
			// the message context.
			envelope.build();
			
			serviceClient.addHeadersToEnvelope(envelope);
			
			messageContext.setEnvelope(envelope);
			
			operationClient.addMessageContext(messageContext);
			// The request is sent and the call waits for the reply, which Axis2 keeps as the "In"
			// message context read next.
			operationClient.execute(true);
	    
			MessageContext msgInfo = operationClient.getMessageContext("In");
			
			// The result is the text of the first child of the body's first element. If either
			// element is missing, the resulting NullPointerException is wrapped by the catch.
			return msgInfo.getEnvelope().getBody().getFirstElement().getFirstElement().getText();
		} catch (Exception ex) {
			LOGGER.error(ex.getMessage(), ex);
			// Every failure, checked or not, leaves this method as a RuntimeException.
			throw new RuntimeException(ex);
		} finally {
			// The sender's connection is released only if the message context was created; a
			// failure before that point skips cleanup.
			if (messageContext != null) {
				messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		}
	}
}
