package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.io.IOException;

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

/**
 * Sends each request as a hand-built Axis2 SOAP call, with the header and data XML carried as text
 * inside nfseCabecMsg and nfseDadosMsg.
 */
public class NFSePortalFacil2CallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSePortalFacil2CallFactory.class);

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction,
			boolean isSoap1, MessageType messageType, String chave) throws IOException {
		// The Emitente object is the lock, so calls for the same emitente run one at a time, and
		// any other code locking on it waits too.
		synchronized (emitente) {
			// The xmlNs argument is always replaced here, so the namespace depends only on the
			// environment: homologation or production.
			xmlNs = "http://nfevaladares.portalfacil.com.br/nfseserv/webservice/nfse.wsdl";
			if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
				xmlNs = "http://nfevaladares.portalfacil.com.br/homologacao/webservice/nfse.wsdl";
			}
			MessageContext messageContext = null;
			try {
				/* Protocolo usado pelo handler HTTP do cliente */
				Protocol protocol = registerProtocol(emitente);

				AxisService sevice = new AxisService("servico");

				/* Define a operacao do WebService para o Axis */
				OutInAxisOperation outInAxisOperation = new OutInAxisOperation();

				/* Define o xmlns do Service */
				outInAxisOperation.setName(new QName(xmlNs, operationName));

				/*
				 * Adiciona qual a WebService que ele está
				 * enviando a requisição.
				 */
				sevice.addOperation(outInAxisOperation);

				/*
				 * Recebe o ConfigurationContext que é criado de
				 * forma default no Axis2.
				 */
				ConfigurationContext configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				/* Cria o transport de envio do emitente */
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				// The same sender is also registered under "http", the transport name Axis2 looks
				// up for an http endpoint.
				TransportOutDescription defaultTransport = new TransportOutDescription("http");
				defaultTransport.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configurationContext, defaultTransport);

				configurationContext.getAxisConfiguration().addTransportOut(transport);
				configurationContext.getAxisConfiguration().addTransportOut(defaultTransport);

				/* Cria o Client do WebService, */
				ServiceClient serviceClient = new ServiceClient(configurationContext, sevice);

				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
				// Whatever registerProtocol returns becomes the connection handler for this
				// client.
				serviceClient.getOptions().setProperty(org.apache.axis2.transport.http.HTTPConstants.CUSTOM_PROTOCOL_HANDLER, protocol);
				// HTTP/1.0 has no chunked transfer coding, so the body goes out in one piece.
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");

				/*
				 * Coloca o endpoint reference, para chamar a
				 * URL que deve ser utilizada.
				 */
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				/*
				 * Cria o client para quem será realizada a
				 * requisição.
				 */
				OperationClient operationClient = serviceClient.createClient(outInAxisOperation.getName());
				// The SOAPAction is the URL plus "#" and the operation. For ConsultarLoteRps it
				// ends in "#ConsultarLoteRps".
				operationClient.getOptions().setAction(url + "#" + operationName);

				// A SOAP fault becomes an exception, and the catch below rethrows it, so a fault
				// body is never returned as the result.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
				messageContext = new MessageContext();

				// Cria o SOAPFactory referente à versão do SOAP.
				SOAPFactory factory = getSOAPFactory(emitente);

				// Cria o namespace nfse.
				OMNamespace namespace = factory.createOMNamespace(xmlNs, "nfse");

				// Cria o envelope com o namespace nfse.
				SOAPEnvelope env = factory.getDefaultEnvelope();
				// Declaring nfse on the envelope puts the prefix in scope for the request element
				// created below.
				env.declareNamespace(namespace);

				// Cria o elemento principal.
				OMElement request = factory.createOMElement(operationName + "Request", namespace);

				// Cria o elemento referente ao cabecalho.
				OMElement cabecalho = factory.createOMElement("nfseCabecMsg", null);
				// setText escapes the XML, so the header goes out as a string, not as child
				// elements.
				cabecalho.setText(getCabecalho());
				request.addChild(cabecalho);

				// Cria o elemento referente ao dados.
				OMElement dados = factory.createOMElement("nfseDadosMsg", null);
				// The body XML is also sent as escaped text.
				dados.setText(body);
				request.addChild(dados);

				// Adiciona na body do envelope
				// SOAP o elemento da requisição.
				env.getBody().addChild(request);

				env.build();

				serviceClient.addHeadersToEnvelope(env);

				/*
				 * Adiciona o Envelope SOAP dentro do
				 * MessageContext da requisição.
				 */
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);

				/*
				 * Executa a chamada para o WebService,
				 * aguardando o retorno.
				 */
				operationClient.execute(true);

				// Log da requisição WebService.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, chave);

				MessageContext returnContext = operationClient.getMessageContext(org.apache.axis2.wsdl.WSDLConstants.MESSAGE_LABEL_IN_VALUE);

				SOAPEnvelope returnEnv = returnContext.getEnvelope();
				// The result is the text of the first child of the first body element. A wrapper
				// with no child gives "". A body with no element throws, and the catch turns that
				// into a RuntimeException.
				OMElement ele = returnEnv.getBody().getFirstElement().getFirstElement();
				String retorno = (ele != null) ? ele.getText() : "";

				// The response is logged as OUT, after the request was logged as IN.
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, chave);
				return retorno;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				// Every failure, IOException included, leaves this method unchecked.
				throw new RuntimeException(e);
			} finally {
				// Cleanup runs only once a MessageContext exists. It releases the transport's
				// resources even after a failure.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}

	private String getCabecalho() {
		// The same header, version 2.00, is sent for every operation.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cabecalho versao=\"2.00\"><versaoDados>2.00</versaoDados></cabecalho>";
	}

	/**
	 * Returns the registered plain "http" protocol, so no client certificate is attached.
	 * Overriding this changes how connections are opened.
	 */
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		return Protocol.getProtocol("http");
	}
}
