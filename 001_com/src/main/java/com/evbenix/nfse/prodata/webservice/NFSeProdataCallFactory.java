/*
 * Sends one NFS-e request to a Prodata endpoint over plain HTTP through a hand-built Axis2 client
 * and returns the reply's text content. call builds a fresh configuration, transport and operation
 * for each request. It places the fixed ABRASF header from getCabecalho and the caller's body,
 * both as text, inside a ser:<operation>Request element. It records the outgoing and incoming
 * envelopes through createSefazMessage and falls back to the fixed rejection XML from
 * getXmlPadraoRejeicao when the reply text is empty. registerProtocol supplies the HTTP protocol
 * handler that call installs on the client.
 */
package com.evbenix.nfse.prodata.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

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
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Configura a chamada de metodo. de acordo com a segurança WS Prodata (http).
 */
public class NFSeProdataCallFactory extends NFSeCallFactoryProxy
{
	private static final Logger	LOGGER	= Logger.getLogger(NFSeProdataCallFactory.class);


	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url,
			String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException
	{
		// Calls sharing the same Emitente object run one at a time; calls for different emitter
		// objects can run in parallel.
		synchronized (emitente) {
			// Whatever namespace the caller passed is replaced here, and this value then drives
			// the operation QName, the SOAP action and the ser prefix.
			xmlNs = "http://services.nfse";

			MessageContext messageContext = null;
			try {
				// In this class this is the plain http protocol; it is installed below as
				// CUSTOM_PROTOCOL_HANDLER.
				Protocol protocol = registerProtocol(emitente);

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				// A new configuration context with no repository or configuration file is made on
				// every call, so the transports added below belong to this request.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				// One sender instance backs both the emitter-named transport and the plain http
				// transport.
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configContext, httpTransport);

				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);

				// Inherited helper applied with the SOAP 1.2 flag set and the emitter's timeout,
				// before the request-specific properties below.
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				// HTTP/1.0 has no chunked transfer encoding, so the request body is sent in one
				// piece.
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());

				operationClient.getOptions().setAction(xmlNs + "/" + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				messageContext = new MessageContext();

				SOAPFactory soapFactory = getSOAPFactory(emitente);
				OMNamespace namespace = soapFactory.createOMNamespace(xmlNs, "ser");

				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				env.declareNamespace(namespace);
				// Request element name is the operation plus "Request", for example
				// ser:RecepcionarLoteRpsRequest.
				OMElement request = soapFactory.createOMElement(operationName + "Request", namespace);
				
				// Header and body go in as text of elements with no namespace, so their XML is
				// escaped inside the envelope rather than nested as elements.
				OMElement cabecalho = soapFactory.createOMElement("nfseCabecMsg", null);
				cabecalho.setText(getCabecalho());
				request.addChild(cabecalho);

				OMElement dados = soapFactory.createOMElement("nfseDadosMsg", null);
				dados.setText(body);
				request.addChild(dados);

				env.getBody().addChild(request);
				env.build();

				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();

				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				// The outgoing envelope is recorded before execute, so a request that then fails
				// still leaves its entry.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

				// Blocks until the reply arrives; a SOAP fault comes back as an exception because
				// of the option set above.
				operationClient.execute(true);
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				OMElement retorno = returnEnv.getBody();

				// The payload is expected two levels below the body (response element, then return
				// element); when either level is missing, the body's own text is used.
				if (retorno.getFirstElement() != null && retorno.getFirstElement().getFirstElement() != null) {
					retorno = retorno.getFirstElement().getFirstElement();
				}
				// Empty or missing text becomes the fixed E999 rejection, so callers still get a
				// response in the EnviarLoteRpsResposta form.
				String result = StringUtils.isNotEmpty(retorno.getText()) ? retorno.getText() : getXmlPadraoRejeicao();

				// The incoming envelope is recorded only when a reply was read; any failure skips
				// this step.
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
				return result;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// Releases the sender's resources for the request context; skipped when the
				// failure came before any context was created.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}

	private String getCabecalho()
	{
		 // Fixed ABRASF header declaring version 2.00, sent as the nfseCabecMsg text of every
		 // request.
		 return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cabecalho xmlns=\"http://www.abrasf.org.br/nfse.xsd\" versao=\"2.00\"><versaoDados>2.00</versaoDados></cabecalho>";
	}

	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException
	{
		return Protocol.getProtocol("http");
	}

	protected String getXmlPadraoRejeicao()
	{
		// Returned when the endpoint answers with empty text; code E999 marks that empty answer.
		return "<EnviarLoteRpsResposta xmlns=\"http://www.abrasf.org.br/nfse.xsd\"><ListaMensagemRetorno><MensagemRetorno><Codigo>E999</Codigo><Mensagem>Prefeitura retornou XML vazio</Mensagem><Correcao>Entre em contato com a prefeitura e verifique o envelope de envio</Correcao></MensagemRetorno></ListaMensagemRetorno></EnviarLoteRpsResposta>";
	}
}
