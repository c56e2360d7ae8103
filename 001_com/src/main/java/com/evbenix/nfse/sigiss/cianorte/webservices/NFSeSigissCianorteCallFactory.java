/*
 * Sends one SOAP request to a SIGISS web service through Axis2 and returns the response body as
 * text. call locks on the emitter and stores the operation, URL, SOAP action, message id and type
 * in instance fields. It then builds the envelope, configures and runs a blocking client, and
 * reads the reply. The private helpers read those fields, so they must be set first. The request
 * and the reply or fault text are each recorded through createSefazMessage. Axis2, certificate,
 * XML and Jaxen exceptions reach the caller wrapped in IOException.
 */
package com.evbenix.nfse.sigiss.cianorte.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.OMNamespaceImpl;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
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
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jaxen.JaxenException;

public class NFSeSigissCianorteCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeSigissCianorteCallFactory.class);
	
	/**
	 * Used for the envelope prefix, the operation QName and, joined with SEPARADOR, the SOAP
	 * action.
	 */
	private static final String NAMESPACE_PADRAO = "urn:sigiss_ws";
	private static final String NAMESPACE_PREFIXO = "urn";
	private static final String HTTP = "http";
	private static final String HTTPS = "https";
	private static final String EMITENTE = "emitente";
	private static final String SEPARADOR = "#";
	private static final String ELEMENT_FORM_QUALIFIED = "elementFormDefaultQualified";
	private static final String SERVICO = "servico";
	private static final String AND = "&";
	
	/**
	 * Per-call state written by configurarUrls and configurarMensagens at the start of call and
	 * read later by the helpers that build, send and record messages.
	 */
	private String namespace;
	private String operation;
	private String action;
	private String callUrl;
	private String soapMessageId;
	private MessageType soapMessageType;

	@Override
	protected String call(Emitente emitente, String head, String body,
			String operationName, String moduleName, String xmlNs, String url,
			String soapAction, boolean useSoapHeader,
			MessageType messageType, String messageId) throws IOException {
		
		String retorno;
		
		// Calls for the same emitter run one at a time, and the fields written next are read
		// throughout this request.
		synchronized (emitente) {
			configurarUrls(operationName, url);
			configurarMensagens(messageId, messageType);
			
			// Created outside the try so the finally block can reach its transport even when
			// building or sending fails.
			MessageContext messageContext = new MessageContext();
			
			try {
				SOAPEnvelope envelope = montarEnvelope(emitente, body);
				OperationClient clienteWs = configurarClienteWs(
						emitente, url, envelope, messageContext);

				retorno = buscarRetorno(emitente, clienteWs);
			} catch (AxisFault e) {
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			} catch (CertificadoNotFoundException e) {
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			} catch (XMLStreamException e) {
				LOGGER.error("Erro durante a criação do envelope SOAP: " + e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			} catch (JaxenException e) {
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			} finally {
				// The transport is only present once the client has been configured; cleanup lets
				// the HTTP sender release resources tied to this context.
				if ((messageContext.getTransportOut() != null)
					&& (messageContext.getTransportOut().getSender() != null)) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}					
			}
		}
		
		return retorno;
	}
	
	private void configurarUrls(String operationName, String url) {
		this.namespace = NAMESPACE_PADRAO;
		this.callUrl = url;
		this.operation = operationName;
		// For an operation named X the action becomes urn:sigiss_ws#X.
		this.action = this.getNamespace() + SEPARADOR + this.getOperation();		
	}
	
	private void configurarMensagens(String messageId, MessageType messageType) {
		this.soapMessageId = messageId;
		this.soapMessageType = messageType;		
	}
	
	/**
	 * Wraps the caller's body XML in an element named after the operation under the urn prefix.
	 * For example, body <a/> with operation X gives <urn:X><a/></urn:X> inside the SOAP Body.
	 * build() completes the tree before it is serialized and sent, and an XMLStreamException
	 * propagates to call.
	 */
	private SOAPEnvelope montarEnvelope(Emitente emitente, String body) throws XMLStreamException {
		SOAPFactory soapFactory = getSOAPFactory(emitente);
		SOAPEnvelope env = soapFactory.getDefaultEnvelope();
		OMNamespaceImpl nmspace = new OMNamespaceImpl(this.getNamespace(), NAMESPACE_PREFIXO);
		env.declareNamespace(nmspace);
		
		OMFactory bodyFactory = env.getOMFactory();
		OMElement bodyElement = bodyFactory.createOMElement(this.getOperation(), nmspace);
		env.getBody().addChild(bodyElement);
		
		OMElement bodyElementOm = AxiomUtil.stringToOM(body);
		bodyElement.addChild(bodyElementOm);
		env.build();
		
		return env;		
	}
	
	/**
	 * Sending happens inside finalizarConfiguracaoClienteWs. Any AxisFault, including a SOAP fault
	 * from the server, is therefore recorded here as the outbound message before being rethrown.
	 */
	private OperationClient configurarClienteWs(Emitente emitente, String url, SOAPEnvelope envelope, MessageContext contextoEnvio)  throws AxisFault, CertificadoNotFoundException {
		OperationClient operationClient;
		try {
			Protocol protocol = registerProtocol(emitente, url);
			
			operationClient = finalizarConfiguracaoClienteWs(emitente, url, envelope, contextoEnvio, protocol);
		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente, getBytes(e.toString()));
			throw new AxisFault(e.getMessage(), e);
		} catch (CertificadoNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
			throw new CertificadoNotFoundException(e.getMessage(), e);
		}
		return operationClient;
	}
	
	/**
	 * Runs only after execute has completed. It reads the envelope from the In message context,
	 * records it, and returns the body serialized as a string, or an empty string when there is no
	 * body.
	 */
	private String buscarRetorno(Emitente emitente, OperationClient clienteWs) throws AxisFault, JaxenException {
		SOAPEnvelope envelopeRetorno = null;
		
		try {
			MessageContext contextoRetorno = clienteWs.getMessageContext("In");
			envelopeRetorno = contextoRetorno.getEnvelope();
			
			this.gravaMensagemSaida(emitente, this.converteEnvelope(envelopeRetorno));
			
			OMElement retorno = this.getOMElementFromReturn(envelopeRetorno);
			
			return (retorno == null) ? StringUtils.EMPTY : String.valueOf(retorno);
		} catch (AxisFault e) {
			this.gravaMensagemSaida(emitente, this.getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
	}
	
	private Protocol registerProtocol(Emitente emitente, String urlPref) throws CertificadoNotFoundException {
		Protocol ret;
		if (StringUtils.startsWithAny(urlPref.toLowerCase(), HTTPS, EMITENTE)) {
			ret = registerProtocol(emitente);
		} else {
			ret = Protocol.getProtocol(HTTP);
		}
		return ret;
	}
	
	/**
	 * Builds a one-operation service and a fresh configuration context on every call. Headers and
	 * the envelope must be attached before execute(true), which blocks until the response arrives.
	 * The request is recorded just before sending.
	 */
	private OperationClient finalizarConfiguracaoClienteWs(Emitente emitente, String url, SOAPEnvelope envelope, MessageContext contextoEnvio, Protocol protocolo) throws AxisFault {
		OperationClient operationClient;
		OutInAxisOperation axisOperation = new OutInAxisOperation();
		axisOperation.setName(new QName(this.getNamespace(), this.getOperation()));

		AxisService service = new AxisService(SERVICO);
		service.addOperation(axisOperation);

		TransportOutDescription httpTransport = getHttpTransportDescription(emitente.getCodigo(), protocolo);

		// Null repository and configuration paths make Axis2 fall back to its default
		// configuration.
		ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
		configContext.getAxisConfiguration().addTransportOut(httpTransport);

		ServiceClient serviceClient = new ServiceClient(configContext, service);	

		configurarServiceClient(serviceClient, emitente, protocolo, url);
		
		operationClient = serviceClient.createClient(axisOperation.getName());
		
		configurarOperationClient(operationClient);

		serviceClient.addHeadersToEnvelope(envelope);
		contextoEnvio.setEnvelope(envelope);
		operationClient.addMessageContext(contextoEnvio);

		gravaMensagemEntrada(emitente, this.converteEnvelope(contextoEnvio.getEnvelope()));
		operationClient.execute(true);
		return operationClient;
	}
	
	/**
	 * Plain http keeps the transport name http, matching the scheme. Any other protocol gets a
	 * per-emitter name; for example, emitter code 15 gives emitente15.
	 */
	private TransportOutDescription getHttpTransportDescription(int codigoEmitente,
			Protocol protocolo) {
		TransportOutDescription httpTransport;
		CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
		if (protocolo == Protocol.getProtocol(HTTP)) {
			httpTransport = new TransportOutDescription(HTTP);
		} else {
			httpTransport = new TransportOutDescription(EMITENTE + codigoEmitente);
		}
		httpTransport.setSender((TransportSender) sender);
		return httpTransport;
	}
	
	private void configurarServiceClient(ServiceClient serviceClient, Emitente emitente, Protocol protocolo, String url) {
		
		Options serviceClientOptions = serviceClient.getOptions();
		
		configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));

		// Unqualified child elements and UTF-8 encoding apply to every request from this client.
		serviceClientOptions.setProperty(ELEMENT_FORM_QUALIFIED, Boolean.valueOf(false));
		serviceClientOptions.setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, this.getCharset().displayName());
		
		// Plain http is sent as HTTP/1.0; otherwise the emitter protocol is handed to the HTTP
		// sender as its custom handler.
		if (protocolo == Protocol.getProtocol(HTTP)) {
			serviceClientOptions.setProperty(org.apache.axis2.transport.http.HTTPConstants.HTTP_PROTOCOL_VERSION, "HTTP/1.0"); 
		} else {
			serviceClientOptions.setProperty(org.apache.axis2.transport.http.HTTPConstants.CUSTOM_PROTOCOL_HANDLER, protocolo);
		}

		serviceClientOptions.setTo(new EndpointReference(url));
		// The reply is read back on the same connection rather than through a separate listener.
		serviceClientOptions.setUseSeparateListener(false);
	}
	
	private void configurarOperationClient(OperationClient operationClient) {
		
		Options operationClientOptions = operationClient.getOptions();
		
		operationClientOptions.setAction(this.getAction());
		// Turns SOAP faults into AxisFault, which configurarClienteWs records and call wraps in
		// IOException.
		operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
		operationClientOptions.setProperty("whttp:queryParameterSeparator", AND);
		operationClientOptions.setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, this.getCharset().displayName());		
	}
	
	/**
	 * A null envelope is recorded as an empty message instead of failing.
	 */
	private byte[] converteEnvelope(SOAPEnvelope envelope) {
		String conteudo = (envelope == null) ? StringUtils.EMPTY : envelope.toString();
		return this.getBytes(conteudo);
	}
	
	private OMElement getOMElementFromReturn(SOAPEnvelope envelope) {
		return envelope.getBody();
	}
	
	private void gravaMensagemEntrada(Emitente emitente, byte[] mensagem) {
		gravaMensagem(emitente, mensagem, FlowType.IN);
	}
	
	private void gravaMensagemSaida(Emitente emitente, byte[] mensagem) {
		gravaMensagem(emitente, mensagem, FlowType.OUT);
	}
	
	/**
	 * Every recorded message carries the type, URL and id stored for the current call. The debug
	 * copy is decoded with the platform default charset.
	 */
	private void gravaMensagem(Emitente emitente, byte[] mensagem, FlowType fluxo) {
		createSefazMessage(emitente,
				fluxo,
				mensagem,
				this.getSoapMessageType(),
				this.getCallUrl(),
				this.getSoapMessageId());
		
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("Dados da mensagem SOAP: " + new String(mensagem));
		}		
	}
	
	private byte[] getBytes(String toByteArray) {
		return toByteArray.getBytes(getCharset());
	}
	
	/**
	 * UTF-8 is used both for the encoding options and for the bytes of recorded messages.
	 */
	private Charset getCharset() {
		return Charset.forName("UTF-8");
	}
	
	private String getCallUrl() {
		return callUrl;
	}
	
	private String getNamespace() {
		return namespace;
	}

	private String getSoapMessageId() {
		return soapMessageId;
	}
	
	private MessageType getSoapMessageType() {
		return soapMessageType;
	}

	private String getOperation() {
		return operation;
	}
	
	private String getAction() {
		return action;
	}
}
