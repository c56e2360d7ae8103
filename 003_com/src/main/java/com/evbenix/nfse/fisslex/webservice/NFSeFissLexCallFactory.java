/*
 * Sends one SOAP 1.1 request to a FISS-LEX municipal endpoint and returns the serialized payload
 * of its reply. The call method builds a fresh Axis2 service, configuration context, HTTP
 * transport and operation client on every invocation. It then wraps the caller's body in an
 * element named after the operation, runs the exchange synchronously and extracts the element
 * nested inside the response wrapper. Between calls only the static SOAP factory and logger are
 * kept.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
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

public class NFSeFissLexCallFactory extends NFSeCallFactoryProxy {

    private final static Logger LOGGER = Logger.getLogger(NFSeFissLexCallFactory.class);
	/**
	 * SOAP 1.1 factory that creates each request envelope; it is the only message-building object
	 * kept across calls.
	 */
	private final static SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();      
    
    /**
     * Any failure inside the body, SOAP faults included, is logged and rethrown as a
     * RuntimeException, and the outbound message context is cleaned up on every exit once it
     * exists.
     */
    protected String call(final Emitente emitente, final String cabecalho, String corpo, final String metodoWSMunicipio, final String modulo, final String tipoDocumento, String url, String soapAction, final boolean verifyPeerName) throws IOException {
    	
    	
        // Namespace of the operation QName; only the local part comes from metodoWSMunicipio.
        final String nameSpace = "FISS-LEX";
        
        MessageContext messageContextOut = null;
        
        try {
	 
	        // Registra o protocolo https
	        Protocol protocol = registerProtocol(emitente);
	        
	        // Service configuration
		    AxisService service = new AxisService("servico");
		    
		    // Operation configuration
		    OutInAxisOperation axisOperation = new OutInAxisOperation();
		    axisOperation.setName(new QName(nameSpace, metodoWSMunicipio));   
		    service.addOperation(axisOperation);
		    
		    // A new configuration context with default settings is built on each call, since both
		    // the repository path and the config path are null.
		    ConfigurationContext configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
		    
		    // Outbound transport named after the emitter code, for example code 7 gives
		    // "emitente7", backed by the Commons HttpClient sender.
		    TransportOutDescription transportOut = new TransportOutDescription("emitente" + emitente.getCodigo());
		    transportOut.setSender(new CommonsHTTPTransportSender());
		    
		    configurationContext.getAxisConfiguration().addTransportOut(transportOut);
	        
	        // Service client connfiguration
	        ServiceClient serviceClient = new ServiceClient(configurationContext, service);

	        configureProxySoap12(serviceClient.getOptions());

	        serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
	        serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
	        // Hands the protocol returned by registerProtocol to the HTTP sender so this request
	        // uses that https handler.
	        serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);	        
	        serviceClient.getOptions().setTo(new EndpointReference(url));
	        // With no separate listener, execute(true) receives the reply on the request's own
	        // connection.
	        serviceClient.getOptions().setUseSeparateListener(false);
	        
	        // Operation Client configuration
	        OperationClient operationClient = serviceClient.createClient(axisOperation.getName());
	        operationClient.getOptions().setAction(soapAction);        
	        // Makes a SOAP fault in the reply raise an exception, which the catch below logs and
	        // wraps.
	        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(Boolean.TRUE);
	        operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");	        
	        operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
	        
	        // SOAP envelopes message configuration
	        messageContextOut = new MessageContext();
	        
	        SOAPEnvelope soapEnvelope = FACTORY.getDefaultEnvelope();
	        // Wraps the body so it has a single root for parsing; for example, operation
	        // "WS_X.Execute" and body "<a/><b/>" give "<WS_X.Execute><a/><b/></WS_X.Execute>".
	        corpo = "<" + metodoWSMunicipio + ">" + corpo + "</" + metodoWSMunicipio + ">";
	        
            OMElement node = AxiomUtil.stringToOM(corpo);
	        soapEnvelope.getBody().addChild(node);
	        
	        // Builds the whole envelope tree before headers are added and the message is sent.
	        soapEnvelope.build();
	        serviceClient.addHeadersToEnvelope(soapEnvelope);
	        
	        // Add envelope to the message context
	        messageContextOut = new MessageContext();	        
	        messageContextOut.setEnvelope(soapEnvelope);
	        operationClient.addMessageContext(messageContextOut);
	
	        // Execute request       
	        operationClient.execute(true);
	        
	        // Parse response 
	        final MessageContext messageContextIn = operationClient.getMessageContext("In");	        
	        final SOAPEnvelope envelope = messageContextIn.getEnvelope();
	        // Skips the response wrapper element in the body and takes its first child; if the
	        // wrapper has no child element, an empty string is returned.
	        final OMElement responseNFE = envelope.getBody().getFirstElement().getFirstElement();
	        
	        return responseNFE != null ? String.valueOf(responseNFE) : "";
        
        } catch (Exception e) {
            
        	LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        
        } finally {
        	
        	// Forcefully clean-up the MessageContext
        	if (messageContextOut != null){
        		
        		// Releases the transport sender's resources for this message, such as its HTTP
        		// connection, whether the call succeeded or failed.
        		messageContextOut.getTransportOut().getSender().cleanup(messageContextOut);
        	}
        }        
    }
}
