package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeTiplanCallFactory extends NFSeCallFactoryProxy
{
	private static final Logger LOGGER = Logger
			.getLogger(NFSeTiplanCallFactory.class);

	/**
	 * Performs one synchronous SOAP call and returns the text of the first child inside the
	 * response body's first element. The xmlNs argument is replaced by a fixed namespace, which is
	 * used for the request element, the operation QName and the action.
	 */
	protected String call(Emitente emitente, String head, String body,
			String operationName, String moduleName, String xmlNs, String url,
			String soapAction, boolean useSoapHeader,
			MessageType messageType, String messageId) throws IOException
	{
		// Locking on the emitente object serializes calls for the same issuer, including protocol
		// registration.
		synchronized (emitente)
		{
			xmlNs = "http://www.nfe.com.br/";
			MessageContext messageContext = null;

			try
			{
				Protocol protocol = registerProtocol(emitente);

				moduleName = moduleName.toLowerCase();

				// create the input
				StringBuilder sb = new StringBuilder();

				sb.append("<").append(operationName).append("Request xmlns=\"")
						.append(xmlNs).append("\">");
				// The body is set below as the text of inputXML, so it is serialized as escaped
				// character data, not as child elements.
				sb.append("<inputXML></inputXML>");
				sb.append("</").append(operationName).append("Request>");

				OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
				OMElement inputXML = bodyElement.getFirstElement();
				inputXML.setText(body);

				AxisService service = new AxisService("servico");

				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				// A new configuration with no repository is created for every call. The transport
				// is named after the emitente code, so emitente 42 gives "emitente42".
				ConfigurationContext configContext = ConfigurationContextFactory
						.createConfigurationContextFromFileSystem(null, null);

				TransportOutDescription transport = new TransportOutDescription(
						"emitente" + emitente.getCodigo());
				transport.setSender(new CommonsHTTPTransportSender());

				configContext.getAxisConfiguration().addTransportOut(transport);

				ServiceClient serviceClient = new ServiceClient(configContext,
						service);

				// define o proxy
				configureProxySoap12(serviceClient.getOptions(), true,
						getSoapTimeOut(emitente));

				// setando a opção para não qualificar os elementos no envelope
				// com o namespace do xsd
				serviceClient.getOptions().setProperty(
						"elementFormDefaultQualified",
						false);

				// configure o encoding de UTF-8
				serviceClient.getOptions().setProperty(
						"CHARACTER_SET_ENCODING",
						"UTF-8"); // do not change this

				// seta o custom protocol
				serviceClient.getOptions().setProperty(
						"CUSTOM_PROTOCOL_HANDLER", protocol);

				// configura o uri de acesso
				serviceClient.getOptions().setTo(
						new EndpointReference(url));
				// The response is read on the same connection, not through a separate listener.
				serviceClient.getOptions().setUseSeparateListener(false);

				// instancia o objeto responsavel pela comunicação SOAP
				OperationClient operationClient = serviceClient
						.createClient(operation.getName());

				// actions
				operationClient.getOptions().setAction("http://www.nfe.com.br/"
						+ operationName);

				// setando a opção para lençar exceções em caso de retornos soap
				// fault
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(
						true);

				// configuração para que a soma dos parametros de get seja
				// separado
				// pelo caracter "&".
				operationClient.getOptions().setProperty(
						"whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty(
						"CHARACTER_SET_ENCODING",
						"UTF-8");

				// cria e seta o contexto de mensagens, Envelopes SOAP de
				// entrada
				// e saida ficam armazenador nele
				messageContext = new MessageContext();

				// The envelope comes from the emitente's SOAP factory. Client headers are added
				// only after the body is in place.
				SOAPEnvelope env = getSOAPFactory(emitente)
						.getDefaultEnvelope();
				env.getBody().addChild(bodyElement);
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				// realiza a execução (comunicação) com o WebService
				operationClient.execute(true);

				// streamXML
				createSefazMessage(emitente, FlowType.IN,
						((Object) messageContext.getEnvelope()).toString().getBytes(), messageType,
						url, messageId);

				// letura do retorno do servidor de forma synchrona, le apenas
				// um parametro de retorno
				MessageContext m = operationClient
						.getMessageContext("In");
				SOAPEnvelope envOut = m.getEnvelope();
				// If the response lacks the expected nested element, a NullPointerException is
				// thrown here and wrapped by the catch.
				String resultado = envOut.getBody().getFirstElement()
						.getFirstElement().getText();

				// streamXML
				createSefazMessage(emitente, FlowType.OUT,
						((Object) envOut).toString().getBytes(),
						messageType, url, messageId);

				return resultado;
			}
			catch (Exception e)
			{
				LOGGER.error(e.getMessage(), e);
				// Every failure, including SOAP faults and I/O errors, reaches the caller as a
				// RuntimeException.
				throw new RuntimeException(e);
			}
			finally
			{
				// Cleanup runs only once a message context exists. Earlier failures have nothing
				// to release.
				if (messageContext != null)
				{
					messageContext.getTransportOut().getSender()
							.cleanup(messageContext);
				}
			}
		}
	}
}
