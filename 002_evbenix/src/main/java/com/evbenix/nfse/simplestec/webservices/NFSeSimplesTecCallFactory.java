/*
 * Sends one RPS import request to a SimplesTec SOAP 1.2 service through Axis2 and returns the
 * reply. The call method builds a fresh Axis service, configuration context and HTTP transport on
 * every call. It reads the user and the encoded password from the emitter's parameters and fills a
 * fixed ImportarWebRPSXml body with them and the caller's payload. Both the sent and the received
 * envelopes are passed to createSefazMessage before the result element is returned as markup.
 */
package com.evbenix.nfse.simplestec.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import g2ka.nfe.encode.cripto.Cripto;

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

/**
 * Implementa a interface de CallFactoryProxy
 * com suporte do padrão XML de SimplesTec.
 * <p>
 * Permite a conexão com WebService de SimplesTec
 * utilizando a chamada SOAP.
 *
 */
public class NFSeSimplesTecCallFactory extends NFSeCallFactoryProxy{
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSimplesTecCallFactory.class);	
	
	/**
	 * Sends one RPS import request and returns the result element as markup, or null when the
	 * user or password is missing.
	 */
	@Override
	protected String call(Emitente emitente, String head, String body,
			String operationName, String moduleName, String xmlNs, String url,
			String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
			throws IOException {
		
		
		// Calls for the same emitter object run one at a time, while requests for different
		// emitters can proceed in parallel.
		synchronized(emitente){				
		
			// The namespace argument is overwritten, so the operation name and body are always
			// qualified with the SimplesTec namespace.
			xmlNs = "http://www.simplestec.com.br/";			
			
			MessageContext messageContext = null;
			
			try{		
				
				Protocol protocol = Protocol.getProtocol("http");
							
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				
				service.addOperation(operation);										
									
				ConfigurationContext configContext;							
				// With both paths null, Axis2 falls back to its built-in default configuration,
				// and because a new context is made on each call, no client state carries over
				// between requests.
				configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,null);		
				// The transport name carries the emitter code, so code 7 gives emitente7, and it
				// is registered only on this call's own configuration.
				TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());
				transport.setSender(new CommonsHTTPTransportSender());		
										
				configContext.getAxisConfiguration().addTransportOut(transport);			
									
				ServiceClient serviceClient;
									
				serviceClient = new ServiceClient(configContext, service);				
				
				// Proxy settings, SOAP 1.2 and the emitter's timeout come from the parent class
				// before the SimplesTec-specific properties below are added.
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);	
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			    serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");			 			
					
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);				
												
				OperationClient operationClient;	
				operationClient = serviceClient.createClient(operation.getName());			
							
				// The SOAP action is fixed to the import operation regardless of the soapAction
				// argument.
				operationClient.getOptions().setAction("http://www.simplestec.com.br/ImportarWebRPSXml");
				// SOAP faults surface as exceptions, which the catch block logs and rethrows
				// wrapped.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				
				messageContext = new MessageContext();
				
				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();				
				
				String usuario = emitente.getParametro().getUsuarioUrl(); //CNPJ do PRESTADOR de serviço
				String senha = emitente.getParametro().getSenhaUrl();
				
				// Credentials are checked only after the client is configured, and returning null
				// here sends nothing and records no message.
				if (usuario == null || usuario.isEmpty()){
					
					LOGGER.error("O usuario do padrão SimplesTec não foi informado!");
					
					return null;					
				}
				
				if(senha == null || senha.isEmpty()){
					
					LOGGER.error("A senha do usuário do padrão SimplesTec não foi informada!");
					
					return null;
				}
				
				// The stored password must be decoded before it goes into the body.
				senha = Cripto.decode(senha);		
				
				StringBuilder sb = new StringBuilder();
				
				// The template starts with empty cnpj, senha and inner string elements, which are
				// filled in once the template is parsed.
				sb.append("<ImportarWebRPSXml xmlns=\"http://www.simplestec.com.br/\">");				
				sb.append("<cnpj></cnpj>");					
				sb.append("<senha></senha>");
				
				sb.append("<conteudoDoArquivo><string></string></conteudoDoArquivo>");
				sb.append("</ImportarWebRPSXml>");				
					
				OMElement nodeBody = AxiomUtil.stringToOM(sb.toString());
				
				// credenciais atribuídas como texto para que caracteres especiais sejam escapados
				nodeBody.getFirstChildWithName(new QName("http://www.simplestec.com.br/","cnpj")).setText(usuario);
				nodeBody.getFirstChildWithName(new QName("http://www.simplestec.com.br/","senha")).setText(senha);
								
				// The payload goes into the string element nested in conteudoDoArquivo, so any
				// markup in body travels as escaped text rather than as child elements.
				OMElement node = nodeBody.getFirstChildWithName(new QName("http://www.simplestec.com.br/","conteudoDoArquivo"))
										 .getFirstElement();					
												
				node.setText(body);
							
				env.getBody().addChild(nodeBody);					
				
				// necessário para refletir as alterações no objeto soapEnvelope
				env.build();					
								
				// Adds any headers configured on the service client before the envelope is
				// attached to the message context.
				serviceClient.addHeadersToEnvelope(env);
				
				messageContext = new MessageContext();					
												    
				messageContext.setEnvelope(env);		    
							
				operationClient.addMessageContext(messageContext);				
				// Passing true blocks until the response has been received.
				operationClient.execute(true);				
						
				// The outgoing request envelope is recorded with FlowType.IN, and the reply below
				// with FlowType.OUT.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
							
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();			
				
				// Takes the first element inside the body's first element, the response wrapper;
				// its serialized markup is returned, or an empty string if there is none.
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();				
				
				String result = (retorno != null? String.valueOf(retorno) : "");			
				
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);		
											
				return result;
				
			}catch(Exception f){
			
				LOGGER.error(f.getMessage(), f);
				
				// Every failure, including SOAP faults and parsing errors, reaches the caller as
				// an unchecked RuntimeException wrapping the cause.
				throw new RuntimeException(f);
			}
			finally{
				
				// Releases the resources held by the transport sender once the exchange ends,
				// whether it succeeded or failed.
				if(messageContext != null && messageContext.getTransportOut() != null)
					
					messageContext.getTransportOut().getSender().cleanup(messageContext);				
			}	
		}
	}	
}
