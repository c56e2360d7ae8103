/*
 * Sends one NFS-e request as SOAP over Axis2 to the web service of the emitente's municipality and
 * returns the text of the reply. call locks on the emitente, stores operation, namespace, action,
 * URL, message id and message type in instance fields, then builds the envelope, builds and
 * executes an OperationClient, and reads the answer. The later steps read those fields, so the
 * configuration must run first. The request envelope is recorded as an IN flow and the response
 * envelope or error text as an OUT flow through createSefazMessage.
 */
package com.evbenix.nfse.tiplan.recife.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMTextImpl;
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

public class NFSeTiplanCallFactory extends NFSeCallFactoryProxy {
	/** Variavel de LOG */
	private static final Logger LOGGER = Logger.getLogger(NFSeTiplanCallFactory.class);

	/**
	 * Format for the wrapper element inside the SOAP Body; an operation named "Consultar" gives
	 * "nfse:ConsultarRequest".
	 */
	private static final String REQUISICAO = "nfse:%sRequest";
	/**
	 * Used when the municipality record has no namespace or a blank one.
	 */
	private static final String NAMESPACE_PADRAO = "http://nfse.recife.pe.gov.br/";

	private String action;
	private String operation;
	private String xmlns;
	private String callUrl;
	/**
	 * When no Prefeitura is found, this keeps the value from the previous call on this instance,
	 * or the default if that value is blank.
	 */
	private String namespace;
	private String soapMessageId;
	private MessageType soapMessageType;

	/**
	 * @param emitente {@link Emitente}
	 * @param head String
	 * @param body String
	 * @param operationName String
	 * @param moduleName String
	 * @param xmlNs String
	 * @param url String
	 * @param soapAction String
	 * @param useSoapHeader boolean
	 * @param messageType {@link MessageType}
	 * @param messageId String
	 * @return String
	 * @throws IOException Exception
	 */
	@Override
	protected String call(final Emitente emitente, final String head, final String body,
			final String operationName, final String moduleName, final String xmlNs,
			final String url, final String soapAction, final boolean useSoapHeader, final MessageType messageType,
			final String messageId) throws IOException {
		String s;
		// Holds the emitente object's monitor for the whole exchange, so calls for the same
		// emitente run one at a time while the fields above are written and read.
		synchronized (emitente) {
			//1. configuraçoes iniciais
			configurarUrlsPorPrefeitura(emitente, operationName, xmlNs, soapAction, url);
			configurarMensagens(messageId, messageType);

			//2. montar e consumir servico
			final MessageContext messageContext = new MessageContext();
			// Any failure, including certificate and Axis faults, is logged and rethrown as
			// RuntimeException, so callers never see the checked IOException from this path.
			try {
				final SOAPEnvelope envelope = montarEnvelope(emitente, body);
				final OperationClient clientWs = configurarClienteWs(emitente, url, envelope, messageContext);
				s = buscarRetorno(emitente, clientWs);
			} catch (final Exception f) {
				LOGGER.error(f.getMessage(), f);
				throw new RuntimeException(f);
			} finally {
				// Releases the HTTP sender's resources after success or failure; the transport
				// check covers a context that failed before a transport was attached.
				if (messageContext != null && messageContext.getTransportOut() != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}

		return s;
	}

	/**
	 * @param action the action to set
	 */
	public void setAction(final String action) {
		this.action = action;
	}

	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(final String operation) {
		this.operation = operation;
	}

	public String getXmlns() {
		return xmlns;
	}

	public void setXmlns(final String xmlns) {
		this.xmlns = xmlns;
	}

	public String getCallUrl() {
		return callUrl;
	}

	public void setCallUrl(final String callUrl) {
		this.callUrl = callUrl;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(final String namespace) {
		this.namespace = namespace;
	}

	public String getSoapMessageId() {
		return soapMessageId;
	}

	public void setSoapMessageId(final String soapMessageId) {
		this.soapMessageId = soapMessageId;
	}

	public MessageType getSoapMessageType() {
		return soapMessageType;
	}

	public void setSoapMessageType(final MessageType soapMessageType) {
		this.soapMessageType = soapMessageType;
	}


	private void configurarUrlsPorPrefeitura(final Emitente emitente, final String operationName,
			final String xmlNs, final String soapAction, final String url) {
		// Looked up by the emitente's municipality IBGE code; a null emitente yields null and no
		// lookup.
		final Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);
		if (prefeitura != null ) {
			namespace = prefeitura.getNamespace();
		}
		if (StringUtils.isBlank(getNamespace())) {
			namespace = NAMESPACE_PADRAO;
		}
		setOperation(operationName);
		setXmlns(namespace);
		setAction(getXmlns() + getOperation());
		setCallUrl(url);
	}

	private Prefeitura buscarPrefeituraEmitente(final Emitente emitente) {
		Prefeitura prefeitura;
		if (emitente == null) {
			prefeitura = null;
		} else {
			prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
					.retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
		}
		return prefeitura;
	}

	private void configurarMensagens(final String messageId, final MessageType messageType) {
		soapMessageId = messageId;
		soapMessageType = messageType;
	}

	/**
	 * Builds Body > nfse:{operation}Request > nfse:inputXML, with the payload as a CDATA section,
	 * so the XML in body is sent without escaping. The nfse prefix is declared on the envelope and
	 * bound to the current namespace.
	 */
	private SOAPEnvelope montarEnvelope(final Emitente emitente, final String body) {
		final SOAPFactory soapFactory = getSOAPFactory(emitente);
		final SOAPEnvelope env = soapFactory.getDefaultEnvelope();
		env.addAttribute("xmlns:nfse", getXmlns(), null);
		final OMFactory bodyFactory = env.getBody().getOMFactory();
		final OMElement bodyElement =
			bodyFactory.createOMElement(String.format(REQUISICAO, getOperation()), null);
		env.getBody().addChild(bodyElement);
		final OMElement inputXml = bodyFactory.createOMElement("nfse:inputXML", null);
		bodyElement.addChild(inputXml);
		// Criamos o text para montar a tag body do soap
		final OMTextImpl xmlDados =
			(OMTextImpl) bodyFactory.createOMText(inputXml, body, XMLStreamConstants.CDATA);
		inputXml.addChild(xmlDados);
		// Completes the object tree before the envelope is logged and sent.
		env.build();
		return env;
	}

	/**
	 * Registers the certificate protocol, creates a fresh Axis2 configuration and service for this
	 * call, sets the options, records the request, then sends it and blocks for the reply. The
	 * returned client holds the response context read by buscarRetorno.
	 */
	private OperationClient configurarClienteWs(final Emitente emitente, final String url,
			final SOAPEnvelope envelope, final MessageContext contextoEnvio) throws CertificadoNotFoundException, AxisFault {
		try {
			//1. Configura certificado no protocolo ssl
			final Protocol protocol = registerProtocol(emitente);

			//2. Configura cliente que vai invocar o webservice
			final OutInAxisOperation axisOperation = new OutInAxisOperation();
			axisOperation.setName(new QName(getXmlns(), getOperation()));
			final AxisService service = new AxisService("servico");
			service.addOperation(axisOperation);
			// A new configuration context is created on every call, with no repository or
			// axis2.xml path.
			final ConfigurationContext configContext =
				ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
			// Two outgoing transports, one named after the emitente code and one named "http",
			// share a single CommonsHTTPTransportSender instance.
			final TransportOutDescription transport =
				new TransportOutDescription("emitente" + emitente.getCodigo());
			final TransportSender sender = new CommonsHTTPTransportSender();
			transport.setSender(sender);
			final TransportOutDescription httpTransport = new TransportOutDescription("http");
			httpTransport.setSender(sender);
			configContext.getAxisConfiguration().addTransportOut(transport);
			configContext.getAxisConfiguration().addTransportOut(httpTransport);
			final ServiceClient serviceClient = new ServiceClient(configContext, service);

			//3. Configura parametros da requisição
			final Options serviceClientOptions = serviceClient.getOptions();
			configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));
			serviceClientOptions.setProperty("elementFormDefaultQualified", false);
			serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// Hands the certificate-bearing Protocol from registerProtocol to the HTTP sender.
			serviceClientOptions.setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
			serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
			serviceClientOptions.setTo(new EndpointReference(url));
			serviceClientOptions.setUseSeparateListener(false);

			//4. Configura cliente para consulta
			final OperationClient operationClient = serviceClient.createClient(axisOperation.getName());
			final Options operationClientOptions = operationClient.getOptions();
			operationClientOptions.setAction(getAction());
			// A SOAP fault in the reply is thrown as AxisFault instead of being returned as a
			// normal envelope.
			operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
			operationClientOptions.setProperty("whttp:queryParameterSeparator", "&");
			operationClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			serviceClient.addHeadersToEnvelope(envelope);
			contextoEnvio.setEnvelope(envelope);
			operationClient.addMessageContext(contextoEnvio);
			// The request is recorded after addHeadersToEnvelope, so the log shows the envelope as
			// it is sent.
			gravaMensagemEntrada(emitente, converteEnvelope(contextoEnvio.getEnvelope()));

			//5. Envia a mensagem e valida retorno
			operationClient.execute(true);

			return operationClient;
		} catch (final CertificadoNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new CertificadoNotFoundException(e.getMessage(), e);
		} catch (final AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
	}

	private byte[] converteEnvelope(final SOAPEnvelope envelope) {
		// A missing envelope is recorded as an empty byte array.
		final String conteudo = (envelope == null ? "" : envelope.toString());
		return getBytes(conteudo);
	}

	private byte[] getBytes(final String toByteArray) {
		// Characters with no ISO-8859-1 code are replaced by '?' in the recorded bytes.
		return toByteArray.getBytes(Charset.forName("ISO-8859-1"));
	}

	private void gravaMensagemEntrada(final Emitente emitente, final byte[] mensagem) {
		createSefazMessage(emitente, FlowType.IN, mensagem,
			getSoapMessageType(), getCallUrl(), getSoapMessageId());
	}

	private void gravaMensagemSaida(final Emitente emitente, final byte[] mensagem) {
		createSefazMessage(emitente, FlowType.OUT, mensagem,
			getSoapMessageType(), getCallUrl(), getSoapMessageId());
	}

	private String buscarRetorno(final Emitente emitente, final OperationClient clienteWs)
			throws AxisFault {
		SOAPEnvelope envelopeRetorno = null;
		try {
			// "In" is the Axis2 label for the response message context of an out-in operation.
			final MessageContext contextoRetorno = clienteWs.getMessageContext("In");
			envelopeRetorno = contextoRetorno.getEnvelope();
			// The raw response is recorded before its content is read.
			gravaMensagemSaida(emitente, converteEnvelope(envelopeRetorno));
			// Takes the first child of the Body, the response wrapper, then that wrapper's first
			// child element, and returns its text; a wrapper with no child element gives "".
			final OMElement retorno = envelopeRetorno.getBody()
				.getFirstElement().getFirstElement();
			return (retorno == null ? "" : retorno.getText());
		} catch (final AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
	}
}
