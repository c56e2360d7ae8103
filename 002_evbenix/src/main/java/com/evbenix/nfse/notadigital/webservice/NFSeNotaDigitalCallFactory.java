package com.evbenix.nfse.notadigital.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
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
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implementação do camada de conexão webservice da NFSe.
 * Esta implementação utiliza o projeto Axis2.
 * 
 */
public class NFSeNotaDigitalCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger.getLogger(NFSeNotaDigitalCallFactory.class);

	/**
	 * Used when no prefeitura record is found for the emitente's municipality or its namespace is
	 * blank.
	 */
	private static final String NAMESPACE_PADRAO = "http://www.ws-nfsd-v001.gov.br/";
	/**
	 * These fields carry values set at the start of call() to the later steps of the same call:
	 * the envelope, the transport setup and the message records.
	 */
	private String action;
	private String operation;
	private String xmlns;
	private String callUrl;
	private String namespace;
	private String soapMessageId;
	private MessageType soapMessageType;
	
	@Override
	protected String call(
			Emitente emitente
			, final String cabecalho
			, final String dadosMsg
			, final String operationName
			, final String moduleName
			, final String xmlNs
			, final String url
			, final String soapAction
			, final boolean useSoapHeader
			, final MessageType messageType
			, final String messageId) throws IOException {

		String retorno;
		
		//Make sure that service call never occurs concurrently for the same taxpayer
		synchronized (emitente) {
			// A local copy is needed because the parameter is final and may be renamed below.
			String operationNameLocal = operationName;
			String xmlNsNfse = "";

			//Utilizado para o webservice de nfses de notasdigitais.
			if("ConsultarNfsePorRps".equals(operationNameLocal)) {
				operationNameLocal = "ConsultarNfsdPorRps";
			}
			
			// Must run before montarEnvelope, which reads namespace and operation from the fields
			// set here.
			configurarUrlsPorPrefeitura(emitente, operationNameLocal, xmlNsNfse, soapAction, url);
			// Must run before configurarClienteWs, because the request and response records read
			// the message type and id set here.
			configurarMensagens(messageId, messageType);

			// Created outside the try so the finally block can release the transport whether the
			// call succeeds or fails.
			MessageContext messageContext = new MessageContext();
			try {
				SOAPEnvelope envelope = montarEnvelope(emitente, dadosMsg);
				OperationClient clienteWs = configurarClienteWs(emitente, url, envelope, messageContext);
				retorno = buscarRetorno(emitente, clienteWs);
			}catch (AxisFault e) {
				LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			}finally{
				// The null checks cover failures that happen before the context is attached to the
				// operation client, when it may still have no transport.
				if( (messageContext!=null)&&(messageContext.getTransportOut()!=null)&&(messageContext.getTransportOut().getSender()!=null) ){
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}//end if
			}//end try
		}//end synchronized
		return retorno;
	}

	/**
	 * Tenta localizar na tabela de parâmetros de municípios registro com código IBGE do município informado
	 * no cadastro de emitente.
	 * Caso localize algum registro, o namespace é obtido dele; caso contrário é usado o namespace padrão.
	 * Também são setados os seguintes atributos:
	 * 	- Action.
	 *  - Operation.
	 *  - CallUrl.
	 *  		
	 * @param emitente Emitente da NFSe.
	 */
	private void configurarUrlsPorPrefeitura(Emitente emitente, String operationName, String xmlNs, String soapAction, String url) {
		Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);
		// Null when the emitente is null or no record matches its IBGE code.
		if (prefeitura != null) {
			this.namespace = prefeitura.getNamespace();
		} else {
			this.namespace = null;
		}

		// A blank namespace from the record is treated the same as a missing one.
		if (StringUtils.isBlank(this.getNamespace())) {
			this.namespace = NAMESPACE_PADRAO;
		}
		// The SOAP action is always sent empty.
		this.action = "";
		this.operation = operationName;
		this.callUrl = url;
	}

	/**
	 * Tenta localizar o registro de prefeitura pelo código IBGE do município do emitente.
	 * @param emitente
	 * @return Retorna a prefeitura encontrada, caso contrário retorna null.
	 */
	private Prefeitura buscarPrefeituraEmitente(Emitente emitente) {
		
		Prefeitura prefeitura;
		if (emitente == null) {
			prefeitura = null;
		} else {
			prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
					.retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
		}
		
		return prefeitura;
	}

	/**
	 * Configura os seguintes atributos da classe:
	 * 	- SoapMessageId.
	 *  - SoapMessageType.
	 * @param messageId
	 * @param messageType
	 */
	private void configurarMensagens(String messageId, MessageType messageType) {
		this.soapMessageId = messageId;
		this.soapMessageType = messageType;
	}

	/**
	 * Monta o envelope da requisição webservice, com o elemento da operação contendo os dados da mensagem.
	 * @param emitente Emitente da NFSe.
	 * @param dadosMsg Body da requisição que contém os dados da nota digitada no layout de requisição
	 * 					de webservice.
	 * @return Retorna o envelope contendo os headers e body montado.
	 */
	private SOAPEnvelope montarEnvelope(Emitente emitente, final String dadosMsg) {

		SOAPFactory soapFactory = getSOAPFactory(emitente);
		SOAPEnvelope env = soapFactory.getDefaultEnvelope();

		OMFactory omFactory = env.getBody().getOMFactory();

		// Binds the prefix "ws" to the namespace so the operation element is qualified, for
		// example ws:ConsultarNfsdPorRps.
		OMNamespaceImpl nmspace = new OMNamespaceImpl(getNamespace(), "ws");
		OMElement bodyElement = omFactory.createOMElement(this.getOperation(), nmspace);
		bodyElement.declareNamespace(nmspace);
		env.getBody().addChild(bodyElement);

		// remove a declaração xml antes de anexar o conteúdo ao body
		String bodySemXmlVersion = dadosMsg.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""); 
		try {
			OMElement bodyElementOm = AxiomUtil.stringToOM(bodySemXmlVersion);
			bodyElement.addChild(bodyElementOm);
			env.build();
		} catch (XMLStreamException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return env;
	}

	/**
	 * Configura o envelope e as opções para chamada do webservice.
	 * Após configuração o método retorna o client já pronto para conexão com o webservice.
	 * @param emitente Emitente da NFSe.
	 * @param url	Url de conexão do webservice.
	 * @param envelope Envelope que contem header e body.
	 * @param contextoEnvio
	 * @return Objeto do tipo client pronto para ser executado.
	 * @throws AxisFault #Axis2.
	 */
	private OperationClient configurarClienteWs(Emitente emitente, final String url, SOAPEnvelope envelope, MessageContext contextoEnvio)	throws AxisFault {

		try {
			OutInAxisOperation axisOperation = new OutInAxisOperation();
			axisOperation.setName(new QName(this.getXmlns(), this.getOperation()));

			AxisService service = new AxisService("servico");
			service.addOperation(axisOperation);

			// A new configuration context, with no repository or axis2.xml path, is built for
			// every call. The transports added below therefore do not accumulate between calls.
			ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

			//configurando transportes
			TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());

			TransportSender sender = new CommonsHTTPTransportSender();
			transport.setSender(sender);

			TransportOutDescription httpTransport = new TransportOutDescription("http");
			httpTransport.setSender(sender);
			// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
			sender.init(configContext, httpTransport);

			configContext.getAxisConfiguration().addTransportOut(transport);
			configContext.getAxisConfiguration().addTransportOut(httpTransport);

			ServiceClient serviceClient = new ServiceClient(configContext, service);
			final Options serviceClientOptions = serviceClient.getOptions();

			//configurando o proxy
			configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));
			serviceClientOptions.setProperty("elementFormDefaultQualified", false);
			serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// HTTP/1.0 has no chunked transfer encoding, so the request goes out as a single body.
			serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
			serviceClientOptions.setTo(new EndpointReference(url));
			// No separate listener is used, so the response is read back on the same connection.
			serviceClientOptions.setUseSeparateListener(false);

			OperationClient operationClient = serviceClient.createClient(axisOperation.getName());

			Options operationClientOptions = operationClient.getOptions();
			operationClientOptions.setAction(this.getAction());
			// SOAP faults become AxisFault here. They are recorded as the output message and then
			// reach call(), which rethrows them as IOException.
			operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
			operationClientOptions.setProperty("whttp:queryParameterSeparator", "&");

			operationClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			serviceClient.addHeadersToEnvelope(envelope);
			contextoEnvio.setEnvelope(envelope);
			operationClient.addMessageContext(contextoEnvio);

			// guarda a mensagem de entrada
			gravaMensagemEntrada(emitente, converteEnvelope(contextoEnvio.getEnvelope()));

			// Blocks until the response has arrived.
			operationClient.execute(true);

			return operationClient;

		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			// grava a mensagem de saida
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}
	}

	/**
	 * Converte um envelope para um array de bytes, charset ISO-8859-1.
	 * @param envelope
	 * @return
	 */
	private byte[] converteEnvelope(SOAPEnvelope envelope) {
		// A null envelope is recorded as an empty byte array.
		String conteudo = (envelope == null ? "" : envelope.toString());
		return getBytes(conteudo);
	}
	
	/**
	 * Converte um objeto do tipo String para array de bytes. Charset {ISO-8859-1}.
	 * @param toByteArray
	 * @return
	 */
	private byte[] getBytes(String toByteArray){
		// Characters outside ISO-8859-1 become '?', so the stored copy can differ from the UTF-8
		// text that is sent.
		return toByteArray.getBytes(Charset.forName("ISO-8859-1"));
	}
	
	/**
	 * Cria o registro de mensagem de entrada.
	 * @param emitente Emitente da NFSe.
	 * @param mensagem Array de bytes que define a mensagem do envelope.
	 */
	private void gravaMensagemEntrada(Emitente emitente, byte[] mensagem){
		createSefazMessage(emitente, FlowType.IN, mensagem, this.getSoapMessageType(), this.getCallUrl(), this.getSoapMessageId());
	}

	/**
	 * Cria o registro de mensagem de saida.
	 * @param emitente
	 * @param mensagem
	 */
	private void gravaMensagemSaida(Emitente emitente, byte[] mensagem){
		createSefazMessage(emitente, FlowType.OUT, mensagem, this.getSoapMessageType(), this.getCallUrl(), this.getSoapMessageId());
	}

	/**
	 * Pega o retorno da execução do client criado e configurado para conexão de webservice.
	 * O retorno deve ser do tipo xml.
	 * @param emitente Empresa Emitente
	 * @param clienteWs Client.
	 * @return String representando o xml de retorno.
	 * @throws AxisFault #Axis2
	 */
	private String buscarRetorno(Emitente emitente, OperationClient clienteWs) throws AxisFault {
		SOAPEnvelope envelopeRetorno = null;

		try {
			// "In" is the label of the response message context in an out-in operation.
			MessageContext contextoRetorno = clienteWs.getMessageContext("In");
			envelopeRetorno = contextoRetorno.getEnvelope();

			// guarda a mensagem de saida
			gravaMensagemSaida(emitente, converteEnvelope(envelopeRetorno));

			// Skips the operation wrapper in the body and returns the first element inside it. An
			// empty wrapper gives "".
			OMElement retorno = (envelopeRetorno.getBody().getFirstElement().getFirstElement());

			return retorno != null ? retorno.toString() : "";

		} catch (AxisFault e) {
			LOGGER.error(e.getMessage(), e);
			// grava a mensagem de saida
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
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
