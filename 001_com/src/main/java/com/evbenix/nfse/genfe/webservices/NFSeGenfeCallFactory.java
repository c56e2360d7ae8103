/*
 * Sends one SOAP request to the Genfe web service through Axis2 and returns the text of the reply.
 * call builds a fresh service, operation, configuration context and transports on every
 * invocation. It places the body as text inside an inputXML element under the operation element
 * and records both the request and the response envelopes through createSefazMessage. It then digs
 * the answer out three elements below the SOAP body. Calls for the same Emitente object run one at
 * a time because the method locks on it. registerProtocol supplies the protocol handler placed in
 * the client options.
 */
package com.evbenix.nfse.genfe.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CallFactoryException;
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
import org.apache.log4j.Logger;

public class NFSeGenfeCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger.getLogger(NFSeGenfeCallFactory.class);
	/**
	 * Used as the operation QName namespace, as the nfse prefix in the envelope and as the start
	 * of the SOAP action.
	 */
	private static final String XMLNS_DEFAULT = "http://nfse.abrasf.org.br";

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs,
			String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		// Two calls that share an Emitente instance run one after another, while calls for
		// different instances can run in parallel.
		synchronized (emitente) {
			String resultado;
			MessageContext messageContext = null;

			try {
				Protocol protocol = registerProtocol(emitente);

				@SuppressWarnings("deprecation")
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(XMLNS_DEFAULT, operationName));
				service.addOperation(operation);

				// contexto criado sem repositório e sem arquivo de configuração
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				// registra os transportes de saída
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);

				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				// instancia o ServiceClient
				ServiceClient serviceClient = new ServiceClient(configContext, service);
				// aplicar as configurações na transmissão do soap12
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);

				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				// Forces HTTP/1.0 for the exchange.
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// The action is the namespace constant followed by "/" and the operation name, for
				// example ending in /ConsultarNfseRps.
				operationClient.getOptions().setAction(XMLNS_DEFAULT + "/" + operationName);
				// Makes SOAP faults throw, so they reach the catch block below and leave as
				// CallFactoryException.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				messageContext = new MessageContext();
				SOAPFactory soapFactory = getSOAPFactory(emitente);

				OMNamespace namespace = soapFactory.createOMNamespace(XMLNS_DEFAULT, "nfse");
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				env.declareNamespace(namespace);
				OMElement request = soapFactory.createOMElement(operationName, namespace);
				OMElement dados = soapFactory.createOMElement("inputXML", null);
				// The body is set as text, so its XML markup travels as escaped character data
				// inside inputXML, which has no namespace.
				dados.setText(body);

				request.addChild(dados);

				env.getBody().addChild(request);
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				// This second MessageContext is the one that holds the envelope, and it is the one
				// the finally block cleans up.
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);

				// The request is recorded with FlowType.IN before sending, and the response is
				// recorded with FlowType.OUT after it arrives.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url,
						messageId);

				// execute(true) blocks until the response arrives.
				operationClient.execute(true);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");

				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				// monta o retorno do serviço
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement().getFirstElement();
				resultado = retorno != null ? retorno.getText() : "";

			} catch (Exception e) {
				// Every failure, including network errors and SOAP faults, is logged and rethrown
				// as CallFactoryException.
				LOGGER.error(e.getMessage(), e);
				throw new CallFactoryException(e);
			} finally {
				// libera os recursos do transporte
				if (messageContext != null) {
					// Runs on success and on failure once a MessageContext exists, releasing the
					// sender's resources for that exchange.
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}

			return resultado;
		}
	}

	/**
	 * Devolve o protocolo registrado na propriedade CUSTOM_PROTOCOL_HANDLER.
	 */
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		// The default ignores the emitter and returns the globally registered http protocol. The
		// throws clause lets overriding versions report a missing certificate.
		return Protocol.getProtocol("http");
	}

}
