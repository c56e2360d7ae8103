/*
 * Sends one XML payload to an Abaco NFS-e web service over SOAP 1.2 with Axis2 and returns the
 * text of the reply. call wraps the payload in an operation element and builds a one-operation
 * Axis2 service and transport setup on every call. It then derives the SOAP action from the
 * endpoint path, runs a blocking out-in exchange and finally has the transport sender clean up.
 */
package com.evbenix.nfse.abaco.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.axis2.wsdl.WSDLConstants;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeAbacoCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeAbacoCallFactory.class);

	protected String call(final Emitente emitente, final String ambienteNFSe,
			final String xml, final String operationName,
			final String protocolo, final String contentType,
			final String host, final String includeNodeXML,
			final boolean mtom) throws IOException {

		final String namespace = "http://www.e-nfs.com.br";
		
		
		MessageContext messageContext = null;
		
		try {

			final SOAPEnvelope envelope = OMAbstractFactory.getSOAP12Factory().getDefaultEnvelope();
			// Declares the e prefix on the envelope so that the literal e: prefixes in the element
			// names below match a declaration in the serialized XML.
			envelope.addAttribute("xmlns:e", namespace, null);	
	
			final OMElement omElement = envelope.getBody().getOMFactory().
				createOMElement("e:" + operationName + ".Execute", null);
			envelope.getBody().addChild(omElement);
	
			final OMElement element = envelope.getBody().getOMFactory().createOMElement("e:Nfsecabecmsg", null);		
			omElement.addChild(element);
	
			final OMElement element2 = envelope.getBody().getOMFactory().createOMElement("e:Nfsedadosmsg", null);		
			omElement.addChild(element2);		
	
			element.setText("<cabecalho versao=\"201001\"><versaoDados>V2010</versaoDados></cabecalho>" );
			// The header is a fixed cabecalho with versao 201001. The batch XML is set as text, so
			// it is escaped inside Nfsedadosmsg rather than nested as elements.
			element2.setText( xml );			
			
			final Protocol protocol = Protocol.getProtocol("http");
						
			protocolo.toLowerCase();
		    
			final AxisService axisService = new AxisService("servico");
			final OutInAxisOperation operation = new OutInAxisOperation();		
			operation.setName(new QName(namespace, "execute", "e"));
	       	axisService.addOperation(operation);
	       	
			// A configuration context is created on every call with no repository or configuration
			// file path. Both out transports, one named after the emitter's code and the plain
			// http one, share a single CommonsHTTPTransportSender.
			final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);		        		        		    
		    final TransportOutDescription transportOutDescription = new TransportOutDescription("emitente" + emitente.getCodigo() );
		    final CommonsHTTPTransportSender commonsHTTPTransportSender = new CommonsHTTPTransportSender();
		    transportOutDescription.setSender(commonsHTTPTransportSender);		    
		    final TransportOutDescription httpTransportOutDescription = new TransportOutDescription("http");
		    httpTransportOutDescription.setSender(commonsHTTPTransportSender);	    
		    
		    configContext.getAxisConfiguration().addTransportOut(transportOutDescription);
		    configContext.getAxisConfiguration().addTransportOut(httpTransportOutDescription);
		    	
			final ServiceClient sc = new ServiceClient(configContext, axisService);
	        	        
			configureProxySoap12(sc.getOptions());
	        		    
	        sc.getOptions().setProperty("elementFormDefaultQualified", false);
	        sc.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");	        	        
	        sc.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol );
        	sc.getOptions().setTo( new EndpointReference( host ));
       		sc.getOptions().setUseSeparateListener(false);
       		 
       		
       		// action: namespace + "action" + ultimo segmento do endereco em maiusculas + ".Execute"
		    final String urlSoapAction = namespace + "action" + host.substring( host.lastIndexOf("/")).toUpperCase() + ".Execute";
       		
       		final OperationClient mepClient = sc.createClient(operation.getName());
	        mepClient.getOptions().setAction(urlSoapAction);
	        // A SOAP fault raises an exception instead of coming back as a reply, and the exchange
	        // is forced to HTTP/1.0.
	        mepClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
	        mepClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
	        mepClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__","HTTP/1.0");      
	        mepClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");        
	        
	        
	        // build loads the whole envelope tree before the client adds its headers and the
	        // message is sent.
	        envelope.build();
	        sc.addHeadersToEnvelope(envelope);

			messageContext = new MessageContext();
			messageContext.setEnvelope(envelope);
			
	        mepClient.addMessageContext(messageContext);
	        // execute(true) blocks until the response arrives. The result is the text of the first
	        // child of the first body element.
	        mepClient.execute(true);
	        
	        //get response envelope
	        final MessageContext inMsgContext = mepClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);
	        final SOAPEnvelope se = inMsgContext.getEnvelope();
	        return se.getBody().getFirstElement().getFirstElement().getText();
	        
		} catch (final Exception e) {
			// Every failure, a SOAP fault included, is logged and rethrown as a RuntimeException.
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {

			// Cleanup runs only once a message context exists, and it goes through the sender of
			// that context's out transport.
			if (messageContext != null) {
				TransportSender sender = messageContext.getTransportOut().getSender();
				sender.cleanup(messageContext);
			}
		}
	}
}
