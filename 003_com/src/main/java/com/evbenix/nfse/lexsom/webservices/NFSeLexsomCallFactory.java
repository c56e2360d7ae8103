/*
 * Sends one SOAP 1.2 request to the Lexsom invoice web service through Axis2 and returns the reply
 * body as a string. call builds a new service description, configuration context and client on
 * every invocation. It picks the plain HTTP protocol or the emitente's registered protocol from
 * the URL scheme, wraps the lot XML in an element named after the operation, and blocks until the
 * response arrives. Any failure surfaces as a RuntimeException, and the transport sender is
 * cleaned up afterwards.
 */
package com.evbenix.nfse.lexsom.webservices;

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

public class NFSeLexsomCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger
			.getLogger(NFSeLexsomCallFactory.class);
	
	/**
	 * Shared across calls and used only to obtain a new default envelope for each request.
	 */
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();

	protected String call(Emitente emitente, String action, String msg, String method, 
			String urlTimeOut,String proxy,String url, String proxyURLFinal, boolean ssl) throws IOException {

		// This namespace feeds the operation QName, the SOAP action and the request body element,
		// which keeps all three consistent.
		String namespace = "http://tempuri.org/";

        MessageContext retorno = null;
        try {
            AxisService service = new AxisService("servico");
            OutInAxisOperation operation = new OutInAxisOperation();
            
            operation.setName(new QName(namespace,method));
            service.addOperation(operation);
              
            ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,null);
            
            // The transport is named after the emitente code, so emitente 42 gives emitente42; it
            // is registered below for both branches.
            TransportOutDescription transI = new TransportOutDescription("emitente" + emitente.getCodigo());
            CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender(); 
            transI.setSender(sender);
            
            ServiceClient c = new ServiceClient(configContext, service);

            Protocol protocol;
            // Only URLs starting with "http:" take the else branch; https and other
            // schemes use the protocol registered for the emitente.
            if (! url.startsWith("http:")) {
				protocol = registerProtocol(emitente);
				configureProxySoap12(c.getOptions());
            } else {
            	protocol = Protocol.getProtocol("http");
                TransportOutDescription transI2 = new TransportOutDescription("http");
                transI2.setSender(sender);
                configContext.getAxisConfiguration().addTransportOut(transI2);
                
                configureProxySoap12(c.getOptions(), false, 60000);
            }

            configContext.getAxisConfiguration().addTransportOut(transI);
              
            c.getOptions().setProperty("elementFormDefaultQualified", false);
            c.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            c.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
            
            c.getOptions().setTo(new EndpointReference(url));
            c.getOptions().setUseSeparateListener(false);
            
        	OperationClient op = c.createClient(operation.getName());
        	op.getOptions().setAction(namespace + "NFSEWSSoap/"+method+"Request");
    		// SOAP faults become exceptions, which the catch below wraps.
    		op.getOptions().setExceptionToBeThrownOnSOAPFault(true);
    		op.getOptions().setProperty("whttp:queryParameterSeparator", "&");
    		op.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            
			retorno = new MessageContext();
    		SOAPEnvelope se = FACTORY.getDefaultEnvelope();
			// The lot is nested inside another element, where an XML declaration is not allowed;
			// only this exact declaration text with double quotes is removed.
			msg = msg.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
			
			// o XML do lote vai dentro do elemento <xml> da operacao
			OMElement aux = AxiomUtil.stringToOM("<"+method+ " xmlns=\"http://tempuri.org/\"><xml>" + msg + "</xml></"+method+">");
    		se.getBody().addChild(aux);

    		
    		se.build();
    		
    		c.addHeadersToEnvelope(se);
    		
    		// This message context carries the request, and it is the one cleaned up in the
    		// finally block.
    		retorno = new MessageContext();
    		retorno.setEnvelope(se);
    		op.addMessageContext(retorno);
    		op.execute(true);
    		
        	// Skips the operation's response wrapper and returns its first child element, or an
        	// empty string when the wrapper has none.
        	OMElement ome = op.getMessageContext("In").getEnvelope().getBody().getFirstElement().getFirstElement();
            return ome != null ? String.valueOf(ome) : "";

        } catch (Exception e) {
        	// Every failure, including the cases of the declared IOException, is logged and then
        	// rethrown unchecked.
        	LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
        	// Cleanup runs only if the message context was created, that is, once request setup
        	// got that far.
        	if (retorno != null) {
        		retorno.getTransportOut().getSender().cleanup(retorno);        		
        	}
        }

	}	
}
