/*
 * Sends one NFS-e request to the municipal SOAP service and returns the XML text of its reply.
 * call strips the XML declaration from the body, escapes the rest and places it as text inside an
 * inputXML element of an <operacao>Request wrapper. It then builds a one-operation Axis2 service
 * with its own HTTP transport sender and the protocol from registerProtocol, sends the wrapper in
 * a SOAP 1.1 envelope and reads the text two levels below the reply body. The method is
 * synchronized, so calls on one instance run one at a time, and any failure is logged and rethrown
 * as a RuntimeException.
 */
package com.evbenix.nfse.rj.webservice;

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
import org.apache.axis2.wsdl.WSDLConstants;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeRJCallFactory extends NFSeCallFactoryProxy {

    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();
    
    private static final Logger LOGGER = Logger.getLogger(NFSeRJCallFactory.class);
    
    protected synchronized String call(Emitente emitente, String cabecalho, String body,
            String operacao, String versao, String uf, String wsURLOfClient, String pathConfigAxis2,
            boolean xmlDTD) throws IOException {
        
    	// Namespace of the request wrapper element; joined directly with the operation name, it
    	// also forms the SOAP action.
    	String xmlns = "http://notacarioca.rio.gov.br/";
    	
    	// The declaration must be stripped before escaping. Once "<" becomes "&lt;" this pattern
    	// can no longer match.
    	body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
    	
    	MessageContext messageContext = null;
        
    	try {

    		Protocol authhttps = registerProtocol(emitente);
    		
    		versao = versao.toLowerCase(); 
    		
    		String config = null;
    		
    		// O XML e enviado como texto dentro de inputXML
    		body = body.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;");
    		
    		// Escaping & first keeps the later entities from being escaped twice; e.g. <a>&</a>
    		// arrives as &lt;a&gt;&amp;&lt;/a&gt; and parses as plain text inside inputXML.
    		OMElement soapBodyContent = AxiomUtil.stringToOM("<"+operacao +"Request xmlns=\""+xmlns+"\"" + "><inputXML>"+body+"</inputXML></"+operacao +"Request>");
    		
    		AxisService service = new AxisService("servico");
    		
    		OutInAxisOperation operationOut = new OutInAxisOperation();
    		// createClient below reads the name back from this operation, so both must stay the
    		// same QName.
    		operationOut.setName(new QName(xmlns,operacao));
    		
    		service.addOperation(operationOut);
            
    		ConfigurationContext context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
    		
    		// The transport name includes the issuer code, so each issuer gets its own outgoing
    		// transport entry in the freshly created configuration.
    		TransportOutDescription outDescription = new TransportOutDescription("emitente"+emitente.getCodigo());
    		
    		CommonsHTTPTransportSender httpTransportSender = new CommonsHTTPTransportSender();
    		
    		outDescription.setSender(httpTransportSender);
    		
    		context.getAxisConfiguration().addTransportOut(outDescription);
    		
    		ServiceClient serviceClient = new ServiceClient(context, service);
    		
            configureProxySoap12(serviceClient.getOptions(), true, 50000);
    		
    		serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
    		
    		serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
    		
    		// Passes the protocol from registerProtocol to the commons-httpclient sender, which
    		// uses it for this issuer's HTTPS connection.
    		serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER",authhttps);
    		
    		
    		serviceClient.getOptions().setTo(new EndpointReference(wsURLOfClient));
    		
    		serviceClient.getOptions().setUseSeparateListener(false);
    		
    		//Executa o metodo WS
    		OperationClient operationClient = serviceClient.createClient(operationOut.getName());
    		// The namespace already ends in a slash, so operation RecepcionarLoteRps yields the
    		// action namespace + "RecepcionarLoteRps" with no extra separator.
    		operationClient.getOptions().setAction(xmlns+operacao);
    		
    		
    		//Config
    		operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
    		operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
    		operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
    		
    		messageContext = new MessageContext();
    		
    		SOAPEnvelope envelopeComDefaultNamespace = FACTORY.getDefaultEnvelope();

            
            envelopeComDefaultNamespace.getBody().addChild(soapBodyContent);

            envelopeComDefaultNamespace.build();

            serviceClient.addHeadersToEnvelope(envelopeComDefaultNamespace);
    		
            messageContext.setEnvelope(envelopeComDefaultNamespace);
    		
    		operationClient.addMessageContext(messageContext);
    		// Blocks until the reply arrives; because of the fault option set above, a SOAP fault
    		// is thrown and ends in the catch block.
    		operationClient.execute(true);

    		MessageContext msgIn = operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);
    		
    		// The first element of the reply body is the operation response, and its first child
    		// holds the answer as text, which getText returns unescaped; if either element is
    		// missing, a NullPointerException is raised and rethrown by the catch.
    		return msgIn.getEnvelope().getBody().getFirstElement().getFirstElement().getText();
    		
    		
        } catch (Exception ex) {
        	
        	LOGGER.error(ex.getMessage(),ex);
        	
        	throw new RuntimeException(ex);
        	
        } finally {
        	
            if (messageContext != null) {
            	
            	messageContext.getTransportOut().getSender().cleanup(messageContext);
            	
            }

        }
        
    }

	
}
