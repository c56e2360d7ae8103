/*
 * Sends one SOAP request to the prefeitura through Axis2 and returns the response body as a
 * string. The call override builds a fresh Axis2 configuration, service, operation and HTTP
 * transport for every request, wraps the request XML in a SOAP envelope, and executes it blocking.
 * It records both the request and response envelopes through createSefazMessage. Calls sharing the
 * same Emitente object run one at a time by locking on it, and any failure is logged and rethrown
 * unchecked.
 */
package com.evbenix.nfse.mgm.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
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
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

/**
 * Implementa o WsCallFactory para realizar a comunicação SOAP
 * com a prefeitura
 * 
 */
public class NFSeMGMCallFactory extends NFSeCallFactoryProxy {
    
    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(NFSeMGMCallFactory.class);
    
    /**
     * Override
     */
    protected String call(Emitente emitente, 
                          String head, 
                          String body,
            
                          String operationName,
                          String moduleName,
                          String xmlNs,
                          String url, 
                          String soapAction,
                          boolean useSoapHeader,
            
                          MessageType messageType,
                          String messageId
            
    ) throws IOException {

        // The namespace passed in is replaced by the endpoint URL, so the operation QName and the
        // SOAP action below are both built from the URL; for operation EnvNfe the action is the
        // URL followed by "#EnvNfe".
        xmlNs = url;
        
        // Locks on the Emitente instance, so concurrent calls for the same object run one after
        // another, while different Emitente objects do not block each other.
        synchronized (emitente) {
            String resultado;
            //limpando o body para nao dar erro de parse mais a frente
            body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
            // Stays null until the request context is created, which lets the finally block skip
            // cleanup when the failure happens earlier, e.g. on a body that AxiomUtil cannot
            // parse.
            MessageContext messageContext = null;
            try {
                Protocol protocol = Protocol.getProtocol("http");
                OMElement bodyElement = null;
                bodyElement = AxiomUtil.stringToOM(body);
                 
                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                
                operation.setName(new QName(xmlNs, operationName)); 
                service.addOperation(operation);
            
                // A new configuration context is built on every call with null repository and
                // configuration paths, so no Axis2 configuration carries over between requests.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
             
                // Named after the emitter code, e.g. code 42 gives transport "emitente42"; it
                // shares its sender with the "http" transport registered next.
                TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());
        
                TransportSender sender =  new CommonsHTTPTransportSender();
                transport.setSender(sender);
              
                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);
                
                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);
                // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
                sender.init(configContext, httpTransport);
                
                ServiceClient serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // Hands the commons-httpclient plain-HTTP protocol to the sender as its custom
                // protocol handler, and the next option forces HTTP/1.0.
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);            
                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction(xmlNs+"#"+operationName);
                // With this set, a SOAP fault in the response makes execute throw, so the fault
                // ends in the catch block instead of being returned as a result.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient
                        .getOptions().setProperty(
                                "whttp:queryParameterSeparator", "&");        
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                                            
                messageContext = new MessageContext();
                
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                env.getBody().addChild(bodyElement);
                env.build();
    
                serviceClient.addHeadersToEnvelope(env);
                
                // This second context is the one registered with the operation client; the one
                // created above is replaced before use.
                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                
                operationClient.addMessageContext(messageContext);
                // Blocking send and receive; once it returns, the response context is available
                // under "In".
                operationClient.execute(true);
                
                // Gerando o arquivo com o envelope SOAP da requisição impressa
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
                
                // Obtendo o retorno da requisição
                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
           
                SOAPBody soapBody = returnEnv.getBody();    
                // String.valueOf serialises the whole SOAP Body element, wrapper tag included, so
                // callers receive the body markup rather than only its child; a missing body
                // yields an empty string.
                String result = (soapBody != null) ? String.valueOf(soapBody) : "";
                
                //Gerando o arquivo do retorno impresso
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                
                resultado = result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                // Any exception, SOAP faults and I/O errors included, is logged and rethrown as an
                // unchecked RuntimeException instead of the declared IOException.
                throw new RuntimeException(e);
            } finally {
                // Libera os recursos do transporte
                if (messageContext != null) { messageContext.getTransportOut().getSender().cleanup(messageContext); }
            }
            
            return resultado;
        }
    }
   
}
