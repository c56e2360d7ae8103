/*
 * Sends one SOAP call for the Lexsom NFS-e service through Axis2 and returns the service's answer
 * as an XML string. For each request, call builds a fresh service, operation, configuration and
 * client, and wraps the XML body in an element named after the operation. It then executes the
 * call blocking, records the request and response through createSefazMessage, and returns the
 * inner element of the response body. All of this runs while holding the emitente's monitor.
 */
package com.evbenix.nfse.lexsom.webservices;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeLexsomCallFactory extends NFSeCallFactoryProxy
{
	private static final Logger LOGGER = Logger.getLogger(NFSeLexsomCallFactory.class);

	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
			String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType,
			String messageId) throws IOException
	{
		// Locking on the emitente serialises concurrent calls that share the same Emitente object;
		// calls for different emitentes can run in parallel.
		synchronized (emitente)
		{
			// The xmlNs argument is replaced by this fixed namespace, which then feeds the
			// operation QName, the SOAP action and the body wrapper.
			xmlNs = "http://tempuri.org/";
			
			MessageContext messageContext = null;
			try
			{
				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(
						null, null);
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);
				ServiceClient serviceClient = new ServiceClient(configContext, service);

				Protocol protocol;
				// "https" URLs use the protocol registered for the emitente; other URLs use plain
				// http.
				if (url.startsWith("https"))
				{
					protocol = registerProtocol(emitente);
					configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				}
				else
				{
					// For plain http URLs an extra transport named http is registered with the
					// same sender, alongside the per-emitente transport added below.
					protocol = Protocol.getProtocol("http");
					TransportOutDescription httpTransport = new TransportOutDescription("http");
					httpTransport.setSender(sender);
					configContext.getAxisConfiguration().addTransportOut(httpTransport);
					configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
				}

				configContext.getAxisConfiguration().addTransportOut(transport);
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);

				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				final OperationClient operationClient = serviceClient.createClient(operation.getName());
				// o action é definido manualmente a partir do namespace e da operação
				operationClient.getOptions().setAction(xmlNs + "NFSEWSSoap/" + operationName + "Request");
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				messageContext = new MessageContext();
				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				// Only this exact UTF-8 declaration with double quotes is stripped. The body is
				// then inserted unescaped inside the xml element, so it must be well-formed XML
				// for stringToOM to parse the wrapper.
				body = body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");

				String xml = "<" + operationName + " xmlns=\"" + xmlNs + "\"><xml>" + body + "</xml></" + operationName
						+ ">";

				OMElement nodeBody = AxiomUtil.stringToOM(xml);
				env.getBody().addChild(nodeBody);

				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				// execute(true) blocks until the response arrives; the outgoing envelope is then
				// recorded with FlowType.IN and the response with FlowType.OUT.
				operationClient.execute(true);

				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(),
						messageType, url, messageId);

				final MessageContext returnMessageContext = operationClient.getMessageContext("In");
				final SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// The result is the first child element of the body's first element, serialised
				// with String.valueOf; an empty string is returned when that child is absent.
				final OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				final String result = (retorno != null) ? String.valueOf(retorno) : "";

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				return result;
			}
			catch (Exception e)
			{
				// Every failure, checked or not, is logged and rethrown as a RuntimeException
				// wrapping the cause, so this block never surfaces the declared IOException
				// directly.
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			}
			finally
			{
				// Cleanup runs whenever a message context was created, including after a failed
				// execute.
				if (messageContext != null)
					messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		}
	}
}
