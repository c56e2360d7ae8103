/*
 * Sends one SOAP 1.2 request to the ISSnet service for an emitente and returns the text found in
 * the response body. Each call builds its own Axis2 service, operation, configuration context and
 * HTTP transport. It wraps the body string inside an element named after the operation, and logs
 * the request envelope through createSefazMessage before sending. After the blocking exchange it
 * logs the response envelope the same way. Calls for the same Emitente instance run one at a time
 * because the whole exchange holds a lock on that object.
 */
package com.evbenix.nfse.issnet.webservice;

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

public class NFSeISSnetCallFactory extends NFSeCallFactoryProxy{
	
	private static final Logger LOGGER = Logger.getLogger(NFSeISSnetCallFactory.class);
	
	protected String call(final Emitente emitente, final String head, final String body,
			final String operationName, final String moduleName, String xmlNs, final String url,
			final String soapAction, final boolean useSoapHeader,
			final MessageType messageType, final String messageId) throws IOException
	{
		
		
		// Locking on the emitente instance serializes calls that share it; calls for different
		// Emitente objects can run in parallel.
		synchronized (emitente) {
			// The namespace is always set to this ISSnet value, whatever value the caller passed
			// in.
			xmlNs = "http://www.issnetonline.com.br/webservice/nfd";
			MessageContext messageContext = null;
			try
			{
				//ISSNet
				final Protocol protocol = registerProtocol(emitente);
				final AxisService service = new AxisService("servico");
				final OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
				final ConfigurationContext configContext = //NOSONAR
				ConfigurationContextFactory.createConfigurationContextFromFileSystem(//NOSONAR
						null, null);//NOSONAR
				// The transport name carries the emitente code, so each emitente's configuration
				// context gets its own named transport.
				final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport); //NOSONAR
				final ServiceClient serviceClient = new ServiceClient(configContext, service); //NOSONAR
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified",Boolean.FALSE);
				serviceClient.getOptions().setProperty(    "CHARACTER_SET_ENCODING",    "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(Boolean.FALSE);
				final OperationClient operationClient = serviceClient.createClient(operation.getName());
				// The SOAP action is the namespace, a slash and the operation name, for example
				// the nfd namespace followed by "/ConsultarLoteRps".
				operationClient.getOptions().setAction(xmlNs + "/" + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty(    "CHARACTER_SET_ENCODING",    "UTF-8");
				messageContext = new MessageContext();
				SOAPEnvelope env = this.getSOAPFactory(emitente).getDefaultEnvelope();
				// Builds the payload as <operation xmlns=ns><xml></xml></operation>. setText then
				// puts the body in as character data, so the body XML travels escaped inside the
				// xml element rather than as child elements.
				final OMElement nodeAction = AxiomUtil.stringToOM("<"+operationName+" xmlns=\""+xmlNs+"\"><xml></xml></"+operationName+">");
				final OMElement nodeXml = (OMElement) nodeAction.getChildElements().next();
				nodeXml.setText(body);
				env.getBody().addChild(nodeAction);
				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				// With true, execute blocks until the response arrives, so the "In" message
				// context is available on the next line.
				operationClient.execute(true);
				final MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// Takes the text of the first grandchild of the response body, which holds the
				// returned XML as text, and removes only the first "<br>" occurrence.
				final String xmlRetornoStr = returnEnv.getBody().getFirstElement().getFirstElement().getText().replaceFirst("<br>", "");
				final String result = xmlRetornoStr;
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
				return result;
			}
			catch(final Exception e)
			{
				// Any failure, including a SOAP fault (enabled above) or a missing response
				// element, is logged and rethrown unchecked.
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e); //NOSONAR
			}
			finally
			{
				// Cleanup runs only when the request context was created. If setup fails before
				// that point, there is no transport to release.
				if(messageContext!=null){
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}

			}
		}
	}
}
