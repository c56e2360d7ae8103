/*
 * Sends one SOAP request to the Ceiss municipal web service through Axis2 and returns the first
 * element inside the response body as a string. call locks on the emitter and stores the action,
 * operation, URL, message id and type in instance fields. It then builds the envelope, builds and
 * executes a fresh Axis2 client, and reads the reply, with the private getters reading those
 * fields later in the same call. The outgoing envelope and the reply, or the fault text, are
 * recorded through createSefazMessage as ISO-8859-1 bytes. Each call creates its own configuration
 * context and tears it down in finally.
 */
package com.evbenix.nfse.ceiss.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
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
import org.apache.axis2.util.XMLUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class NFSeCeissCallFactory extends NFSeCallFactoryProxy  {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeCeissCallFactory.class);

	/**
	 * Fallback namespace used when the emitter's municipality is not found or has a blank
	 * namespace.
	 */
	private static final String NAMESPACE_PADRAO = "http://www.ws-nfsd-v001.gov.br/";
	
	/**
	 * Per-call state written at the start of call and read through the getters below; call holds
	 * the emitter's monitor while these are used, so two calls sharing one Emitente object cannot
	 * interleave their values.
	 */
	private String action;
	private String operation;
	private String xmlns;
	private String callUrl;
	private String namespace;
	private String soapMessageId;
	private MessageType soapMessageType;
	
	/**
	 * Precondition: urlSoap must be non-null because it is edited with replace, and emitente must
	 * be non-null because its code names a transport. Axis faults are logged and rethrown as
	 * IOException with the same message; the returned string is the serialized reply element or
	 * empty.
	 */
	protected String call(Emitente emitente, String cabecalho, String urlSoap, String metodo, String uri,
			String xmlns, String url, String soapAction, boolean isSoap12, MessageType messageType, String uuid) throws IOException {
		synchronized (emitente) {
			
			// Must run before the envelope and client are built, since those steps read the stored
			// action, operation and URL.
			configurarUrlsPorPrefeitura(emitente, metodo, soapAction, url);
			
			configurarMensagens(uuid, messageType);
			
			// Created outside the try so finally can release whatever transport and configuration
			// context were attached to it, even when building the client fails part way.
			MessageContext contextoDeEnvio = new MessageContext();
			
			try {
				SOAPEnvelope envelope = montarEnvelope(emitente, urlSoap);

				OperationClient clienteWs = configurarClienteWs(emitente, url, envelope, contextoDeEnvio);

				return buscarRetorno(emitente, clienteWs);
			} catch (AxisFault e) {
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			} finally {
				// Both null checks cover the case where configurarClienteWs failed before
				// attaching a transport or context.
				if (contextoDeEnvio.getTransportOut() != null && contextoDeEnvio.getTransportOut().getSender() != null) {
					contextoDeEnvio.getTransportOut().getSender().cleanup(contextoDeEnvio);
				}
				if (contextoDeEnvio.getConfigurationContext() != null) {
					try {
						// Terminating the per-call context releases it; a failure here is only
						// logged so it cannot replace the call's own result or exception.
						contextoDeEnvio.getConfigurationContext().terminate();
					} catch (AxisFault e) {
						LOGGER.error(e.getMessage(), e);
					}
				}
			}
			
		}
	}

	private void configurarUrlsPorPrefeitura(Emitente emitente, String metodo, String soapAction, String url) {
		Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);

		if (prefeitura != null) {
			this.namespace = prefeitura.getNamespace();
		}
		
		// Example: with no municipality for the emitter's IBGE code, or one whose namespace is
		// null, empty or only whitespace, namespace ends up as NAMESPACE_PADRAO.
		if (StringUtils.isBlank(getNamespace())) {
			this.namespace = NAMESPACE_PADRAO;
		}
		
		this.action = soapAction;
		this.operation = metodo;
		this.callUrl = url;
	}

	private Prefeitura buscarPrefeituraEmitente(Emitente emitente) {
		// Looks the municipality up by the emitter's IBGE municipal code; a null emitter yields
		// null without a lookup.
		return emitente == null ? null : AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
	}
	
	private void configurarMensagens(String uuid, MessageType messageType) {
		this.soapMessageId = uuid;
		this.soapMessageType = messageType;
	}
	
	private SOAPEnvelope montarEnvelope(Emitente emitente, String urlSoap) {
		SOAPFactory soapFactory = getSOAPFactory(emitente);
		final SOAPEnvelope env = soapFactory.getDefaultEnvelope(); //cria o envelope
		
		// declara os namespaces
		env.declareNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
		env.declareNamespace("http://www.w3.org/2001/XMLSchema", "xsd");
		env.declareNamespace("http://schemas.xmlsoap.org/soap/encoding/", "soapenc");
		env.declareNamespace("urn:server.issqn", "urn");
		
		// ajusta os parâmetros do XML da mensagem
		urlSoap = urlSoap.replace("<servicos>", "<servicos soapenc:arrayType=\"urn:Servico[]\">");
		urlSoap = urlSoap.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
		urlSoap = urlSoap.replace("<params>", "<params xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\">");

		// cria o Body
		OMFactory ofactory = env.getBody().getOMFactory();
		// The payload is nested under urn:gravaNota, whose prefix resolves through the urn
		// namespace declared on the envelope above.
		OMElement elmt = ofactory.createOMElement("urn:gravaNota", null); // cria o o primeiro filho do Body
		elmt.addAttribute("soapenv:encodingStyle", "http://schemas.xmlsoap.org/soap/encoding/", null);
		env.getBody().addChild(elmt); // o objeto elmt que representa o primeiro filho do Body deve ser adicionado
										// ao Body
		String mensagem = "Erro ao converter o XML(String) em um OMElement";
		// Any parse or conversion failure is only logged; the envelope is still returned with an
		// empty urn:gravaNota element and the call continues.
		try {
			// converte a string com a messagem em ELEMENTO
			Document doc = FilaScanner.createDocument(urlSoap);
			Element elBody = doc.getDocumentElement();
			OMElement bodyElement = XMLUtils.toOM(elBody);
			// adiciona o OMElement no ELEMENTO criado acima
			elmt.addChild(bodyElement);
		} catch (XMLStreamException xmlStreamException) {
			LOGGER.error(mensagem, xmlStreamException);
		} catch (ParserConfigurationException parserConfigurationException) {
			LOGGER.error(mensagem, parserConfigurationException);
		} catch (Exception e) {
			LOGGER.error(mensagem, e);
		}
		
		// Fully builds the envelope tree before it is handed to the client.
		env.build();
		
		return env;
	}


	private OperationClient configurarClienteWs(Emitente emitente, String url, SOAPEnvelope envelope, MessageContext contextoEnvio) throws AxisFault {
		
		try {
			OutInAxisOperation axisOperation = new OutInAxisOperation();

			axisOperation.setName(new QName(getXmlns(), getOperation()));

			AxisService service = new AxisService("servico");
			service.addOperation(axisOperation);

			ServiceClient serviceClient;
			ConfigurationContext configContext;

			// A new configuration context per call, attached to the send context so the finally
			// block in call can terminate it.
			configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
			contextoEnvio.setConfigurationContext(configContext);
			// The same HTTP sender is registered under an emitter-specific transport name and
			// under http; it is initialized once, with the http description.
			TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
			TransportSender sender = new CommonsHTTPTransportSender();
			transport.setSender(sender);

			TransportOutDescription httpTransport = new TransportOutDescription("http");
			httpTransport.setSender(sender);
			sender.init(configContext, httpTransport);

			configContext.getAxisConfiguration().addTransportOut(transport);
			configContext.getAxisConfiguration().addTransportOut(httpTransport);

			serviceClient = new ServiceClient(configContext, service);

			Options serviceClientOptions = serviceClient.getOptions();
			configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));
			serviceClientOptions.setProperty("elementFormDefaultQualified", false);
			serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// Requests go out as HTTP/1.0 with UTF-8 encoding to the given URL, and the reply is
			// read on the same connection rather than through a separate listener.
			serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
			serviceClientOptions.setTo(new EndpointReference(url));
			serviceClientOptions.setUseSeparateListener(false);

			OperationClient operationClient = serviceClient.createClient(axisOperation.getName());
			Options operationClientOptions = operationClient.getOptions();
			operationClientOptions.setAction(getAction());
			// A SOAP fault in the reply raises AxisFault, which reaches the catch below.
			operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
			operationClientOptions.setProperty("whttp:queryParameterSeparator", "&");
			operationClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			serviceClient.addHeadersToEnvelope(envelope);
			contextoEnvio.setEnvelope(envelope);
			operationClient.addMessageContext(contextoEnvio);

			// The outgoing envelope is recorded as FlowType.IN before sending, so it is stored
			// even when execute fails.
			gravaMensagemEntrada(emitente, converteEnvelope(contextoEnvio.getEnvelope()));

			// Blocking send; once it returns, the reply context is available under the In label.
			operationClient.execute(true);

			return operationClient;
		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			// On failure only the fault message is recorded, as FlowType.OUT, and the fault is
			// rethrown wrapped; call then turns it into an IOException.
			gravaMensagemSaida(emitente,getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
		
	}

	private byte[] converteEnvelope(SOAPEnvelope envelope) {
		// A null envelope is recorded as an empty byte array.
		String toByteArray = envelope == null ? "" : envelope.toString();
		return getBytes(toByteArray);
	}

	private byte[] getBytes(String toByteArray) {
		// Characters outside ISO-8859-1 become '?' in the recorded bytes.
		return toByteArray.getBytes(Charset.forName("ISO-8859-1"));
	}
	private void gravaMensagemEntrada(Emitente emitente, byte[] mensagem) {
		createSefazMessage(emitente, FlowType.IN, mensagem, getSoapMessageType(), getCallUrl(), getSoapMessageId());
		
	}
	
	private void gravaMensagemSaida(Emitente emitente, byte[] mensagem) {
		createSefazMessage(emitente, FlowType.OUT, mensagem, getSoapMessageType(), getCallUrl(), getSoapMessageId());
	}
	
	private String buscarRetorno(Emitente emitente, OperationClient clienteWs) throws AxisFault {
		SOAPEnvelope envelopeRetorno = null;
		try {
			
			// In is the Axis2 label for the response message context of an out-in operation.
			MessageContext contextoRetorno = clienteWs.getMessageContext("In");
			envelopeRetorno = contextoRetorno.getEnvelope();
			
			gravaMensagemSaida(emitente,converteEnvelope(envelopeRetorno));
			// Takes the first child of the first body element; when that element has no child
			// element the method returns an empty string.
			OMElement retorno = envelopeRetorno.getBody().getFirstElement().getFirstElement();
			return retorno == null ? "" : retorno.toString();
			
		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente,getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
	}

	private String getAction() {
		return action;
	}

	private String getOperation() {
		return operation;
	}
	
	private String getXmlns() {
		return xmlns;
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
}
