/*
 * Builds a SOAP 1.2 submission call with Axis2, sends it and returns the response payload as text.
 * Each call creates its own service, configuration context and HTTP transport. It wraps the
 * invoice body together with a city code, a provider user value and a password in one request
 * element. It saves the outgoing and incoming envelopes through createSefazMessage. City codes
 * come from a properties resource that is loaded into an instance field on first use and reused
 * after that.
 */
package com.evbenix.nfse.ariss.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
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

public class NFSeArissCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeArissCallFactory.class);
	
	/**
	 * Maps the emitter's municipality code, written in decimal, to the value sent in
	 * codPrefeitura. It stays null until retornaCodigoMunicipio first loads it.
	 */
	private Properties cidadesArissProp;
	
	/**
	 * Sends one EnviarNota-style SOAP 1.2 call and returns the first child of the response
	 * wrapper serialized as XML, which the reply processors parse. SOAP faults come back as a string starting with "Erro:" instead of an
	 * exception.
	 */
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		// Calls for the same Emitente object run one at a time, while calls for different emitters
		// can overlap.
		synchronized (emitente) {

			// A fixed namespace replaces the argument, whatever the caller passes. The operation
			// QName, the SOAP action and the request element's xmlns all take this value.
			xmlNs = "http://susesu.com.br/";
			// Declared outside the try so the finally block can reach it. If setup fails before
			// this is assigned, it stays null and no transport cleanup runs.
			MessageContext messageContext = null;
		    try {
	    	
		    	// Looked up here and handed to the client below as CUSTOM_PROTOCOL_HANDLER.
		    	Protocol protocol = Protocol.getProtocol("http");
		    	
		    	//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Criar o Service
				//-- -----------------------------------------------------------------------------------------------------------
				AxisService service = new AxisService("servico");
				// An out-in operation, so execute waits for a reply, which is read later from the
				// "In" message context.
				OutInAxisOperation operation = new OutInAxisOperation();
				QName opName = new QName(xmlNs, operationName);
				operation.setName(opName);
				service.addOperation(operation);
		    	
		    	//-- -----------------------------------------------------------------------------------------------------------
		    	//-- ------ Criar servico de comunicacao
		    	//-- -----------------------------------------------------------------------------------------------------------
		    	ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
		    	
				// -- -----------------------------------------------------------------------------------------------------------
		    	// -- ------ Criar o servicoClient
		    	// -- -----------------------------------------------------------------------------------------------------------
		    	
		    	TransportOutDescription transportOut = new TransportOutDescription("emitente" + emitente.getCodigo());
				// One sender instance backs both transport descriptions created here.
				TransportSender ts = new CommonsHTTPTransportSender();
				transportOut.setSender(ts);
				
				TransportOutDescription transportOut2 = new TransportOutDescription("http");
				transportOut2.setSender(ts);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				ts.init(configContext, transportOut2);
				
				//Adiciona o transportOut no axisConfiguration
				configContext.getAxisConfiguration().addTransportOut(transportOut);
				// Both the emitter-specific transport and the "http" transport go into a
				// configuration context created fresh for this call, so these registrations do not
				// carry over to other calls.
				configContext.getAxisConfiguration().addTransportOut(transportOut2);
				
				ServiceClient serviceClient = new ServiceClient(configContext, service);
				
				// The timeout comes from the emitter through getSoapTimeOut; the SOAP 1.2 envelope
				// URI is also set explicitly a few lines below.
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");		
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol); 
				// Forces the request onto HTTP/1.0.
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				
				serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope") ;
				
				EndpointReference destUrl = new EndpointReference(url);
				serviceClient.getOptions().setTo(destUrl); 
				serviceClient.getOptions().setUseSeparateListener(false); 
						
				// The QName must be the one added to the service above, because createClient looks
				// the operation up by that name.
				OperationClient mepClient = serviceClient.createClient(operation.getName());
				mepClient.getOptions().setAction(xmlNs + operationName);                
				// With this option a SOAP fault surfaces as an AxisFault, and the catch below
				// turns that into an "Erro:" string.
				mepClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				
				mepClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				mepClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------	Criar o Envelope SOAP
				//-- -----------------------------------------------------------------------------------------------------------
				SOAPFactory soapFactory = getSOAPFactory(emitente);
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				
				/*
				Chamada soap genérica de todos os municípios

				URI1 - http://xxx/
				
				<?xml version="1.0" encoding="utf-8"?>
				<soap12:Envelope xmlns:soap12="http://www.w3.org/2003/05/soap-envelope" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns:xsd="http://www.w3.org/2001/XMLSchema">
				  <soap12:Body>
				    <EnviarNota xmlns="url-prefeitura">   <!-- De acordo com cada município -->
				      <codPrefeitura>XX</codPrefeitura>   <!-- De acordo com cada município -->
				      <notaFiscal>..</notaFiscal>         <!-- Não é sempre como xml, cada município define o formato -->
				      <cnpjPrestador>xxxx</cnpjPrestador> <!-- Não é obrigado -->
				      <senhaNFD></senhaNFD>               <!-- Não é obrigado -->
				    <EnviarNota>
				  </soap12:Body>
				</soap12:Envelope>
				*/
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Criar o nodo EnviarNota
				//-- -----------------------------------------------------------------------------------------------------------
				OMElement enviarNotaNode = soapFactory.createOMElement(new QName(operationName));
				// The child elements get no namespace of their own. This literal xmlns attribute
				// places them under the service namespace in the serialized request.
				enviarNotaNode.addAttribute("xmlns", xmlNs, null);
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Objeto - codPrefeitura
				//-- -----------------------------------------------------------------------------------------------------------
				OMElement codPrefeituraNode = soapFactory.createOMElement(new QName("codPrefeitura"));
				// A municipality code missing from the properties, or a properties load that
				// failed, leaves codPrefeitura empty.
				codPrefeituraNode.setText(retornaCodigoMunicipio(Integer.toString(emitente.getCodigoMunicipio())));
				enviarNotaNode.addChild(codPrefeituraNode);
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Objeto - notaFiscal
				//-- -----------------------------------------------------------------------------------------------------------
				OMElement notaFiscalNode = soapFactory.createOMElement(new QName("notaFiscal"));
				// setText stores the body as a text node, so an XML body is sent escaped inside
				// notaFiscal rather than as child elements.
				notaFiscalNode.setText(body);
				enviarNotaNode.addChild(notaFiscalNode);
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Objeto - cnpjPrestador
				//-- -----------------------------------------------------------------------------------------------------------
				OMElement cnpjPrestadorNode = soapFactory.createOMElement(new QName("cnpjPrestador"));
				// The element is added in every case and stays empty when the emitter has no
				// parameters or no user value.
				if (emitente.getParametro() !=  null && emitente.getParametro().getUsuarioUrl() != null) {
					cnpjPrestadorNode.setText(emitente.getParametro().getUsuarioUrl());
				}
				enviarNotaNode.addChild(cnpjPrestadorNode);
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Objeto - senhaNFD
				//-- -----------------------------------------------------------------------------------------------------------
				OMElement senhaNFDNode = soapFactory.createOMElement(new QName("senhaNFD"));
				if (emitente.getParametro() !=  null && emitente.getParametro().getSenhaUrl() != null) {
					// The stored value goes through Cripto.decode before it is sent; without a
					// value the element is sent empty.
					senhaNFDNode.setText(Cripto.decode(emitente.getParametro().getSenhaUrl()));
				}
				enviarNotaNode.addChild(senhaNFDNode);
				
				env.getBody().addChild(enviarNotaNode);
				// Completes the envelope tree before the client's headers are added and the
				// message is sent.
				env.build();
				serviceClient.addHeadersToEnvelope(env);

		    	//-- -----------------------------------------------------------------------------------------------------------
		    	//-- ------ Enviar a mensagem
		    	//-- -----------------------------------------------------------------------------------------------------------
		    	messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				mepClient.addMessageContext(messageContext);
				// Passing true blocks until the reply arrives. The outgoing envelope is saved only
				// after this returns, so a send that fails or faults saves neither message.
				mepClient.execute(true);
				
		    	//-- -----------------------------------------------------------------------------------------------------------
		    	//-- ------ Salva mensagem de envio
		    	//-- -----------------------------------------------------------------------------------------------------------
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				
				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Busca o retorno
				//-- -----------------------------------------------------------------------------------------------------------
				MessageContext _returnMessageContext = mepClient.getMessageContext("In");
				// The reply envelope comes from the "In" message context filled in by execute.
				SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
				// Skips the response wrapper: for a body holding EnviarNotaResponse with an
				// EnviarNotaResult inside, the result element is returned. A body with no element
				// at all throws here and reaches the generic catch.
				OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
				// A wrapper with no child element gives an empty string.
				String result = (retorno != null) ? String.valueOf(retorno) : "";

				//-- -----------------------------------------------------------------------------------------------------------
				//-- ------ Salva mensagem de retorno
				//-- -----------------------------------------------------------------------------------------------------------
				createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), messageType, url, messageId);
				return result;
				
		    } catch (AxisFault f) {
		    	// A fault is returned as text with its message appended. It is not logged, and no
		    	// messages are saved for it.
		    	return "Erro:" + f.getMessage();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				// Any other failure is logged and rethrown unchecked, so callers see a
				// RuntimeException rather than the declared IOException.
				throw new RuntimeException(e);
			} finally {
				// Releases the sender's resources for this message once a message context exists,
				// whether the call succeeded or failed.
				if (messageContext != null)
	        		messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		}
	}

	/**
	 * Reads "cidades_ariss.properties" from the classpath on the first call and looks up the code.
	 * An unknown key or an IOException gives an empty string. After a failed load the field stays
	 * set, so later calls look up in whatever was read and never reload.
	 */
	private String retornaCodigoMunicipio(final String cidadeIBGE) {
		try {
			if (cidadesArissProp == null) {
				cidadesArissProp = new Properties();
				InputStream stream = this.getClass().getClassLoader().getResourceAsStream("cidades_ariss.properties");
				cidadesArissProp.load(stream);
			}
			return cidadesArissProp.getProperty(cidadeIBGE, "");
		} catch (IOException e) {
			LOGGER.error(e,e.getCause());
			return "";
		}
	}
	
}
