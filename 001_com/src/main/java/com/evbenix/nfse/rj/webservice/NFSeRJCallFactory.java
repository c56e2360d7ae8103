/*
 * Sends one SOAP request to the RJ NFS-e service with Axis2 and returns the text of the reply. The
 * payload is escaped and placed as text in an inputXML child of an element named operationName
 * plus Request. For each call the code builds a new service, operation, configuration context and
 * per-emitter HTTP transport, then runs a blocking out-in exchange. The sent and received
 * envelopes are both recorded through createSefazMessage. Calls for the same emitter object are
 * serialized by locking on it.
 */
package com.evbenix.nfse.rj.webservice;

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

public class NFSeRJCallFactory extends NFSeCallFactoryProxy 
{
   private static final Logger LOGGER = Logger.getLogger(NFSeRJCallFactory.class);
	
   protected String call(final Emitente emitente, String head, String body, 
		                 final String operationName, String moduleName, String xmlNs, 
		                 String url, String soapAction, boolean useSoapHeader, 
		                 MessageType messageType, final String messageId) throws IOException 
   {
	  // Two threads using the same Emitente instance wait for each other here, while different
	  // instances run at the same time.
	  synchronized(emitente) 
	  {
	     // Any namespace passed in is replaced by this fixed one, which is then used for the
	     // request element, the operation name and the SOAP action.
	     xmlNs  = "http://notacarioca.rio.gov.br/";
	     // The XML declaration is removed before the body is embedded as text
	     body   = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
	   
	     MessageContext messageContext = null;
	     try
		 {
		   Protocol protocol = registerProtocol(emitente);
		     
	       moduleName = moduleName.toLowerCase();
		
		   OMElement bodyElement = null;
		     
		   // Ampersands must be escaped first, or the entities made for < and > would be escaped
		   // again; for example <a>&b becomes &lt;a&gt;&amp;b, so the payload travels as text
		   // rather than as child elements.
		   body = body.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
		   bodyElement = AxiomUtil.stringToOM("<" + operationName + "Request xmlns=\"" + xmlNs + "\">" + 
		                                        "<inputXML>" + body + "</inputXML>" +
		                                      "</" + operationName + "Request>");
		   AxisService service = new AxisService("servico");
		
	       OutInAxisOperation operation = new OutInAxisOperation();
	       operation.setName(new QName(xmlNs, operationName));
	       service.addOperation(operation);
		
	       ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,null);

	       // The transport is named after the emitter code, so code 12 gives emitente12.
	       TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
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
	       operationClient.getOptions().setAction(xmlNs + operationName);
		    
	       operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

		   operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
		   operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
	         
		   messageContext = new MessageContext();
		     
		   SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
		   env.getBody().addChild(bodyElement);
			
		   env.build();
		     
		   serviceClient.addHeadersToEnvelope(env);
	       messageContext.setEnvelope(env);
		        
	       operationClient.addMessageContext(messageContext);
		   // execute(true) blocks until the response arrives, so the In message context read below
		   // is available.
		   operationClient.execute(true);
			
		   // Save sent message
		   createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
		
		   MessageContext returnMessageContext = operationClient.getMessageContext("In");
		   SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
		    
		   // The result is the text of the first child of the first body element; if the reply
		   // lacks these elements, the null access throws and is wrapped below.
		   String result = returnEnv.getBody().getFirstElement().getFirstElement().getText();
			
		   // Save returned message
		   createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
		   return result;
		}
	    catch (Exception f) 
	    {
		  LOGGER.error(f.getMessage(), f);
		  // Every failure, including IO errors and SOAP faults, is logged and rethrown unchecked.
		  throw new RuntimeException(f);
		}
	    finally
	    {
	      // Cleanup runs only once the message context exists; a failure before it is created
	      // leaves nothing to release here.
	      if(messageContext != null)
	        messageContext.getTransportOut().getSender().cleanup(messageContext);
	    }
      }
    }

}
