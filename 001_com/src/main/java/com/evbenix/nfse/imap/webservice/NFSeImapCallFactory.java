/*
 * Sends NFS-e requests for the IMAP layout as SOAP over Axis2 and returns the text of the reply.
 * call first rewrites some operation, namespace and action names, then stores per-call settings in
 * instance fields that montarEnvelope, configurarClienteWs and the message recording helpers read
 * through private getters, so those fields must be set before the envelope is built. The request
 * XML travels as CDATA inside an nfse:param element. Request and reply envelopes are recorded
 * through createSefazMessage, and the result is the text of the first xmlString element in the
 * reply.
 */
package com.evbenix.nfse.imap.webservice;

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
import org.apache.axiom.om.xpath.AXIOMXPath;
import org.apache.axiom.soap.SOAPBody;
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
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jaxen.JaxenException;

public class NFSeImapCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeImapCallFactory.class);
	
	private static final String VERSAO = "2.02";
	/**
	 * Body element name pattern; %s receives the operation, so EnviarLoteRpsSincrono yields
	 * nfse:EnviarLoteRpsSincronoEnvio.
	 */
	private static final String REQUISICAO = "nfse:%sEnvio";
	/**
	 * Base namespace used when the prefeitura gives a blank one.
	 */
	private static final String NAMESPACE_PADRAO = "http://tempuri.org/";
	
	/**
	 * Per-call settings written by configurarUrlsPorPrefeitura and configurarMensagens and read by
	 * the later steps of the same call.
	 */
	private String action;
	private String operation;
	private String xmlns;
	private String callUrl;
	private String namespace;
	private String soapMessageId;
	private MessageType soapMessageType;

	@Override
	protected String call(Emitente emitente, String soapHeader, String soapBody, String operacao, String nomeServico, String namespace, 
			String url, String action, boolean soap12, MessageType messageType, String identificadorMensagemSoap) throws IOException {
		
		// Calls that share the same Emitente object run one at a time; a null emitente throws
		// here.
		synchronized (emitente) {
			String retorno = null;
			MessageContext messageContext = null;
			
			// Ajusta operação, namespace e action aos nomes esperados pelo serviço
			if(operacao.equals("ConsultarSituacaoLoteRps")){
				// Both query names map to ConsultarLoteRps, which becomes the operation name and,
				// through REQUISICAO, the body element nfse:ConsultarLoteRpsEnvio; operacao,
				// namespace and action must not be null, since equals is called on them.
				operacao = "ConsultarLoteRps";
			}
			
			if(operacao.equals("ConsultarLoteRpsEnvio")){
				operacao = "ConsultarLoteRps";
			}
			
			if(operacao.equals("EnviarLoteRpsSincronoEnvio")){
				operacao = "EnviarLoteRpsSincrono";
			}
			
			// The portal WSDL namespace is replaced by the service name INfse, which
			// configurarUrlsPorPrefeitura appends to the base namespace.
			if(namespace.equals("http://www.portalfiscal.inf.br/nfse/wsdl/NfseWSService")){
				namespace = "INfse";
			}
			
			if(action.equals("http://www.portalfiscal.inf.br/nfse/wsdl/NfseWSService/ConsultarSituacaoLoteRps")){
				// Both query actions become /ConsultarLoteRpsEnvio, so with the default base the
				// SOAP action is that base followed by INfse/ConsultarLoteRpsEnvio.
				action = "/ConsultarLoteRpsEnvio";
			}
			
			if(action.equals("/ConsultarLoteRps")){
				action = "/ConsultarLoteRpsEnvio";
			}
			
			// Must run before montarEnvelope and configurarClienteWs, which read the namespace,
			// operation, action and xmlns it stores.
			configurarUrlsPorPrefeitura(emitente, operacao, namespace,
					action, url);
			
			// The id and type stored here tag every message recorded during this call.
			configurarMensagens(identificadorMensagemSoap, messageType);
			
			messageContext = new MessageContext();
			
			try {
				
				// The steps run in this order: configurarClienteWs already executes the request,
				// and buscarRetorno only reads the reply it left.
				SOAPEnvelope envelope = montarEnvelope(emitente, soapBody);
				OperationClient clienteWs = configurarClienteWs(emitente, url, envelope, messageContext);
				retorno = buscarRetorno(emitente, clienteWs);
				
			} catch (CertificadoNotFoundException e) {
				// Failures reach the caller as IOException with the original as cause; a
				// JaxenException from reading the reply arrives here wrapped in an AxisFault.
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
				
			} catch (AxisFault e) {
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
				
			} finally {
				// Cleanup runs on success and failure alike; the null checks cover a failure
				// before the context was attached to a transport or service.
				if (messageContext != null && messageContext.getTransportOut() != null && messageContext.getTransportOut().getSender() != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
				// Discards the Axis2 configuration built for this call.
				if (messageContext != null && messageContext.getServiceContext() != null
						&& messageContext.getServiceContext().getConfigurationContext() != null) {
					try {
						messageContext.getServiceContext().getConfigurationContext().terminate();
					} catch (AxisFault e) {
						// A failure while terminating is only logged, so it cannot replace the
						// result or the exception already in flight.
						LOGGER.error(e.getMessage(), e);
					}
				}
			}
			
			// Holds the xmlString text, or an empty string when the reply lacks that element.
			return retorno;
		}
	}

	/**
	 * Reads the reply from the operation client's In message context and records the whole reply
	 * envelope as OUT flow. It then returns the text of the first element whose local name is
	 * xmlString, whatever its prefix.
	 */
	private String buscarRetorno(Emitente emitente, OperationClient clienteWs) throws AxisFault {
		SOAPEnvelope envelopeRetorno = null;
		String retorno;
		
		try {
			MessageContext contextoRetorno = clienteWs.getMessageContext("In"); 
			envelopeRetorno = contextoRetorno.getEnvelope();
			gravaMensagemSaida(emitente, converteEnvelope(envelopeRetorno));
			
			SOAPBody body = envelopeRetorno.getBody();
			AXIOMXPath xpathExpression = new AXIOMXPath("//*[local-name()='xmlString']");
			OMElement nodeRetorno = (OMElement) xpathExpression.selectSingleNode(body);
			retorno = nodeRetorno != null ? nodeRetorno.getText() : "";
			
		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			// Errors are recorded in place of the reply before being rethrown, so the message log
			// still shows the failure.
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
			
		} catch (JaxenException e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
		
		return retorno;
	}

	/**
	 * The parameter namespace is the service name and shadows the field, which holds the base
	 * namespace taken from the prefeitura. When no prefeitura is found, the base left by an
	 * earlier call on this instance is kept, and NAMESPACE_PADRAO applies only when the base is
	 * blank.
	 */
	private void configurarUrlsPorPrefeitura(Emitente emitente,
			String operacao, String namespace, String action, String url) {
		
		Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);

		if(prefeitura != null){
			this.namespace = prefeitura.getNamespace();
		}
		
		if(StringUtils.isBlank(getNamespace())){
			this.namespace = NAMESPACE_PADRAO;
		}
		
		// The action joins base, service name and action, and xmlns joins base and service name;
		// with the default base, INfse and /ConsultarLoteRpsEnvio, xmlns ends in INfse and the
		// action ends in INfse/ConsultarLoteRpsEnvio.
		this.action = getNamespace().concat(namespace).concat(action);
		this.xmlns = getNamespace().concat(namespace);
		this.operation = operacao;
		this.callUrl = url;
	}

	private Prefeitura buscarPrefeituraEmitente(Emitente emitente) {
		// Looks up the prefeitura by the emitente's IBGE municipality code; a null emitente gives
		// null.
		return emitente == null? null : AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
	}

	private void configurarMensagens(String identificadorMensagemSoap, MessageType messageType) {
		this.soapMessageId = identificadorMensagemSoap;
		this.soapMessageType = messageType;
	}

	private SOAPEnvelope montarEnvelope(Emitente emitente, String soapBody) {
		SOAPFactory soapFactory= getSOAPFactory(emitente);
		SOAPEnvelope env = soapFactory.getDefaultEnvelope();

        // Adicionando o namespace ao envelope
        env.addAttribute("xmlns:nfse", getNamespace(), null);

        // Obter factory para criar elementos do body
        OMFactory bodyFactory = env.getBody().getOMFactory();
        
        // Cria o elemento de envio (ex: <nfse:GerarNfseEnvio>) e o adiciona no body.
        OMElement bodyElement = bodyFactory.createOMElement(String.format(REQUISICAO, getOperation()), null);
        env.getBody().addChild(bodyElement);

        // Body layout is nfse:<operation>Envio holding one nfse:param, whose prefix is bound by
        // the xmlns:nfse attribute added above.
        OMElement elDadosMsg = bodyFactory.createOMElement("nfse:param", null);
        bodyElement.addChild(elDadosMsg);

        // soapBody goes in as CDATA text, so the request XML reaches the service as a string and
        // not as child elements.
        OMTextImpl elDados = (OMTextImpl) bodyFactory.createOMText(elDadosMsg, soapBody, XMLStreamConstants.CDATA);
        elDadosMsg.addChild(elDados);
        
        // Finalizando a construção do envelope soap
        env.build();

        return env;
	}

	/**
	 * Builds a fresh Axis2 configuration with an out-in operation named from xmlns and operation.
	 * It then records the request envelope and executes the call, returning the client that holds
	 * the reply; contextoEnvio is the caller's context, which call cleans up afterwards.
	 */
	private OperationClient configurarClienteWs(Emitente emitente, String url, SOAPEnvelope envelope, MessageContext contextoEnvio) 
			throws CertificadoNotFoundException, AxisFault {
		try {
			TransportSender sender;
			 
			OutInAxisOperation axisOperation = new OutInAxisOperation();
			axisOperation.setName(new QName(getXmlns(), getOperation()));
		        
			AxisService service = new AxisService("servico");
			service.addOperation(axisOperation);
			
			ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
			
			// Two transport descriptions share one HTTP sender: one named after the emitente's
			// code and one named http.
			TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
			sender = new CommonsHTTPTransportSender();
			transport.setSender(sender);
			
			TransportOutDescription httpTransport = new TransportOutDescription("http");
			httpTransport.setSender(sender);

			configContext.getAxisConfiguration().addTransportOut(transport);
			configContext.getAxisConfiguration().addTransportOut(httpTransport);
			// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
			sender.init(configContext, httpTransport);
			
			ServiceClient serviceClient = new ServiceClient(configContext,service);
	        Options serviceClientOptions = serviceClient.getOptions();
	        
	        // The timeout comes from the emitente, and HTTP/1.0 is forced below.
	        configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));
	        serviceClientOptions.setProperty("elementFormDefaultQualified", false);
	        serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
	        serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
	        serviceClientOptions.setTo(new EndpointReference(url));
	        serviceClientOptions.setUseSeparateListener(false);
			
	        OperationClient operationClient = serviceClient.createClient(axisOperation.getName());
	        Options operationClientOptions = operationClient.getOptions();
	        operationClientOptions.setAction(getAction());
	        // SOAP faults from the service are thrown as AxisFault instead of being returned as a
	        // reply.
	        operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
	        operationClientOptions.setProperty("whttp:queryParameterSeparator","&");
	        operationClientOptions.setProperty("CHARACTER_SET_ENCODING","UTF-8");
	        
	        serviceClient.addHeadersToEnvelope(envelope);
	        contextoEnvio.setEnvelope(envelope);
	          
	        operationClient.addMessageContext(contextoEnvio);
	        // The request is recorded as IN flow before it is sent, so it is logged even when the
	        // call then fails.
	        gravaMensagemEntrada(emitente, converteEnvelope(contextoEnvio.getEnvelope()));
	        // Blocking execute: the method returns only after the reply has arrived or a fault was
	        // thrown.
	        operationClient.execute(true);
	        
			return operationClient;
		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
	}

	/**
	 * A null envelope is recorded as zero bytes.
	 */
	private byte[] converteEnvelope(SOAPEnvelope envelope) {
		String conteudo = envelope == null? "" : envelope.toString();
		return getBytes(conteudo);
	}

	private void gravaMensagemEntrada(Emitente emitente, byte[] mensagem) {
		createSefazMessage(emitente, FlowType.IN, mensagem, getSoapMessageType(), getCallUrl(), getSoapMessageId());
	}

	private void gravaMensagemSaida(Emitente emitente, byte[] mensagem) {
		createSefazMessage(emitente, FlowType.OUT, mensagem, getSoapMessageType(), getCallUrl(), getSoapMessageId());
	}

	/**
	 * Encodes as ISO-8859-1; characters outside that set become the charset's replacement byte.
	 */
	private byte[] getBytes(String toByteArray) {
		return toByteArray.getBytes(Charset.forName("ISO-8859-1"));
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
