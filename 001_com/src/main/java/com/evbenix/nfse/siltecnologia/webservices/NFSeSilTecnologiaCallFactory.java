/*
 * Sends one SOAP request to the SilTecnologia service and returns the first element inside the
 * response wrapper as a string. The body is assembled as text: operation element, user CPF, hashed
 * password, then the nfd content, which is chosen by operation name. A fresh Axis2 service,
 * operation, configuration context and transport are built on every call, and the request and
 * response are recorded through createSefazMessage. Calls sharing the same Emitente object run one
 * at a time.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

import java.util.Base64;

public class NFSeSilTecnologiaCallFactory extends NFSeCallFactoryProxy{
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSilTecnologiaCallFactory.class);

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		// Locks on the Emitente object, so concurrent calls for that same object are serialized.
		synchronized (emitente) {
			// Overwrites the caller's xmlNs, so every request uses this namespace whatever was
			// passed.
			xmlNs = "http://webservices.sil.com/";
			MessageContext messageContext = null;

			try {
				Protocol protocol = registerProtocol(emitente);
				String usuario 	= emitente.getParametro().getUsuarioUrl();
				// The stored URL password is decoded before hashing.
				String senha	= Cripto.decode(emitente.getParametro().getSenhaUrl());
				
				StringBuffer xmlEnv = new StringBuffer();
				
				xmlEnv.append("<web:").append(operationName).append(" xmlns:web=\"").append(xmlNs).append("\">");

				xmlEnv.append("<cpfUsuario>").append(usuario).append("</cpfUsuario>");
				xmlEnv.append("<hashSenha>").append(getHashSenha(senha)).append("</hashSenha>");
				
				// nfdSaida puts body in as raw XML. nfdEntrada adds municipality code 3 and an
				// empty nfd. Any other operation gets an empty nfd.
				if ("nfdSaida".equals(operationName)) {
					xmlEnv.append(body);
				}else if ("nfdEntrada".equals(operationName)) {
					xmlEnv.append("<codigoMunicipio>").append(3).append("</codigoMunicipio>");
					xmlEnv.append("<nfd></nfd>");
				}else{
					xmlEnv.append("<nfd></nfd>");
				}
				
				xmlEnv.append("</web:").append(operationName).append(">");
				
				// For nfdSaida, body must be a well-formed XML fragment, or parsing fails and the
				// call ends in RuntimeException.
				OMElement bodyElement = AxiomUtil.stringToOM(xmlEnv.toString());

				// O conteúdo da nfd é inserido como texto, escapado pelo axiom
				if (("nfdEntrada".equals(operationName)) || ("nfdEntradaCancelar".equals(operationName))) {
					// The unqualified name matches the nfd element appended above. For
					// nfdEntradaCancelar, that is the empty nfd from the else branch.
					OMElement nfd = bodyElement.getFirstChildWithName(new QName("nfd"));
					nfd.setText(body);
				}
				
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs,operationName));
				service.addOperation(operation);

				// Carrega o contexto com a configuração do diretório
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				// Named from the emitter code, e.g. code 7 gives "emitente7". It shares the sender
				// with the "http" transport registered below.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();		
				transport.setSender(sender);

				// registra o transporte HTTP
				TransportOutDescription httpTransport  = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				// The sender is initialised once, with the "http" description.
				sender.init(configContext, httpTransport);
				
				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);
				
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				
		        serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
		        serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
		        // Passes the handler from registerProtocol, which here is plain http, so
		        // subclasses can swap the protocol by overriding it.
		        serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
		        serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		        serviceClient.getOptions().setTo(new EndpointReference(url));
		        serviceClient.getOptions().setUseSeparateListener(false);
		        
		        OperationClient operationClient = serviceClient.createClient(operation.getName());
		        operationClient.getOptions().setAction(soapAction);
		        // SOAP faults arrive as exceptions and are rethrown as RuntimeException by the
		        // catch below.
		        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		        operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
		        operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				
		        SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
		        env.getBody().addChild(bodyElement);
		        env.build();
		        
		        serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				// The request is recorded before sending, so a failed send leaves only this IN
				// record and no OUT record.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				
				// Blocks until the response arrives.
				operationClient.execute(true);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				    
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				
				// Takes the first child of the response wrapper, serialized with its own tags. It
				// returns an empty string when the wrapper has no child element.
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				String result = retorno != null ? String.valueOf(retorno) : "";
				
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				return result;
			} catch (CertificadoNotFoundException e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} catch(Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}
			finally{
				// Cleans up the transport once a message context exists, whether the call
				// succeeded or failed.
				if(messageContext != null)
					messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		}
	}
	
	/**
	 * @param emitente
	 * @return
	 */
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException{
		// Returns the standard http protocol; subclasses can override this to supply another
		// protocol.
		return Protocol.getProtocol("http");
	}
	
	/**
	 * @param senha
	 * @return hash SHA-1 em Base64 da senha em maiúsculas, ou vazio se não houver senha
	 */
	private String getHashSenha(String senha){
		// A null or empty password yields an empty hashSenha element.
		if(senha == null || senha.isEmpty())
			return "";
		String hashedPassword = null;
		try {
			// Upper-casing first makes "abc" and "ABC" hash the same.
			senha = senha.toUpperCase();
			MessageDigest cript = MessageDigest.getInstance("SHA-1");
			cript.reset();
			cript.update(senha.getBytes("UTF8"));
			// SHA-1 gives 20 bytes, which Base64 turns into 28 characters. That is under the MIME
			// encoder's 76-character line length, so no line break is inserted.
			hashedPassword = Base64.getMimeEncoder().encodeToString(cript.digest());
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e , e.getCause());
		} catch (UnsupportedEncodingException e) {
			LOGGER.error(e , e.getCause());
		}
		// Falls back to an empty string when the digest or encoding is unavailable.
		return hashedPassword != null ? hashedPassword : "";
	}

}
