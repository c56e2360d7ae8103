/*
 * Sends one SOAP request in an RPC encoded shape and returns the text of the reply. call builds
 * the envelope with the payload as a string inside a single mensagemXml element, creates a fresh
 * Axis2 configuration, transport and client, records request and response through
 * createSefazMessage and unwraps the answer. registerProtocol supplies the protocol handler put
 * into the client options and can be overridden by subclasses.
 */
package com.evbenix.nfse.saoluis.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.namespace.QName;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeSaoLuisCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeSaoLuisCallFactory.class);
	
	
	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		
		// Calls for the same Emitente instance run one at a time. The xmlNs argument is always
		// replaced by a fixed namespace, and only the first UTF-8 XML declaration in body is
		// removed, since body travels as text inside mensagemXml.
		synchronized (emitente) {
			
			//Hook do XML Namespace para NFS - SaoLuis
			xmlNs = "http://sistemas.semfaz.saoluis.ma.gov.br/WsNFe2/LoteRps.jws";
			
			//Correcao por ter mais de um header (?xml) dentro do body	
			body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
			
			
			// Declared outside try so finally can release the transport once the context exists.
			MessageContext messageContext = null;
			
			try{

				Protocol protocol = registerProtocol(emitente);
		
				SOAPFactory soapFactory = getSOAPFactory(emitente);
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				
	    		//Create namespaces
	    		final OMNamespace xsi  = soapFactory.createOMNamespace( "http://www.w3.org/2001/XMLSchema-instance", "xsi" );
	    		final OMNamespace xsd  = soapFactory.createOMNamespace( "http://www.w3.org/2001/XMLSchema", "xsd" );
	    		final OMNamespace soapEnv  = soapFactory.createOMNamespace( "http://schemas.xmlsoap.org/soap/envelope/", "soapenv" );
				
	    		// Declaring xsd and xsi on the envelope lets the xsi:type value xsd:string on
	    		// mensagemXml resolve.
	    		env.declareNamespace(xsd);
	    		env.declareNamespace(xsi);
	    		env.declareNamespace(soapEnv);
	    		
	    		//Alterado pois SaoLuis usa encodeStyle
				OMElement bodyElement = null;
				// Parsed from text with an empty mensagemXml child; the element is then moved into
				// the lot namespace, so operationName ends up with the lot prefix.
				bodyElement = AxiomUtil.stringToOM(
						"<"+operationName+" xmlns:lot=\""+xmlNs+"/\"><mensagemXml/></"+operationName+">");
				
				
				env.getBody().addChild(bodyElement);
				
				//Create all namespaces
				final OMNamespace lot  = soapFactory.createOMNamespace( "http://sistemas.semfaz.saoluis.ma.gov.br/WsNFe2/LoteRps.jws", "lot" );
				bodyElement.declareNamespace(lot);				
				
	    		//Set Namespace
	    		bodyElement.setNamespace(lot);
	    		
				// encodingStyle is qualified with the soapenv prefix, marking the operation
				// element as SOAP encoded.
				bodyElement.addAttribute("encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/", soapEnv);
				
				OMElement mensagemXML = bodyElement.getFirstElement();
				mensagemXML.addAttribute("type", "xsd:string", xsi);
				bodyElement.addChild(mensagemXML);
				// The payload is set as character data, so its markup is escaped when the envelope
				// is serialized.
				mensagemXML.setText(body);
				
				
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
                // createClient below looks the operation up by this qualified name.
                operation.setName(new QName("http://sistemas.semfaz.saoluis.ma.gov.br/WsNFe2/LoteRps.jws", operationName));
                service.addOperation(operation);
				
                // Null repository and configuration paths give a default configuration, created
                // anew on every call.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                // One sender is shared by the per-emitente transport and the http transport and is
                // initialised once, with the http description.
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);
                sender.init(configContext, httpTransport);

                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);
                
				//Create ServiceClient
				ServiceClient serviceClient = new ServiceClient(configContext, service);
				configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				// The endpoint comes from url; turning the separate listener off keeps the reply
				// on the same HTTP connection.
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);
				
				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// An empty SOAP action is sent, and a SOAP fault is thrown as an exception that
				// the catch below wraps.
				operationClient.getOptions().setAction("");
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator","&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				
				messageContext = new MessageContext();
				
				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext.setEnvelope(env);
				
				// The request is recorded with FlowType.IN before execute, so it is stored even
				// when sending fails; getBytes uses the platform default charset.
				operationClient.addMessageContext(messageContext);
				
				//Registrando o envelope enviado
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				
				// execute(true) blocks until the reply arrives, which is then read from the In
				// message context.
				operationClient.execute(true);
				
				//Recuperando o contexto da mensagem de retorno
				final MessageContext returnMessageContext = operationClient.getMessageContext("In");
				
				final SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
		        // The reply is the text of the first child of the first element in the body; if
		        // either is missing, the NullPointerException is wrapped like any other failure.
		        String result = returnEnv.getBody().getFirstElement().getFirstElement().getText();

		        //Caso for o SaoLuis
		        if (result != null && !result.trim().isEmpty() && result.equalsIgnoreCase("enviarReturn")){
		        	//Varrendo filhos
		        	Iterator<?> iterator = returnEnv.getBody().getFirstElement().getChildElements();
		        	// When that text is enviarReturn, the answer is the text of the child with
		        	// that name; result is reassigned inside the loop without a break, so later
		        	// children are compared against the new text.
		        	while (iterator.hasNext()) {
		        		OMElement child = (OMElement) iterator.next();
		        		//Caso o nome do filho coincida com o retorno
		        		if (child.getLocalName().trim().equalsIgnoreCase(result.trim()))
		        			result = child.getText();
		        	}
		     	}				
		        
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
				
				return result;
				
			} catch(Exception e){
				// Every failure, including IOException and SOAP faults, is logged and rethrown as
				// an unchecked RuntimeException.
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally{
				// Frees the sender's resources for this message context; skipped when the failure
				// came before the context was created.
				if (messageContext != null)
					messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		
		}
	}	
	
    /**
	 * @param emitente 
	 * @return
	 * @throws CertificadoNotFoundException 
	 */
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		// Returns the http Protocol of commons-httpclient without consulting the emitente.
		return Protocol.getProtocol("http");
	}	
	
}
