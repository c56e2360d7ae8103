/*
 * Sends one SOAP 1.1 request to a Betha NFS-e endpoint through Axis2 and returns, as an XML
 * string, the first element inside the response body's first element. The caller's XML loses its
 * UTF-8 declaration and is wrapped in an element named after the operation, in the Betha
 * namespace, inside a default envelope. A service, operation, configuration context and HTTP
 * transport are built fresh on every call, and the emitter's SSL protocol is attached as the
 * custom protocol handler. The method is synchronized, so calls on one instance run one at a time.
 * Any failure is logged and rethrown as a RuntimeException.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

/**
 * Realiza a chamada ao webservice através da API Axis2.
 */
public class NFSeBethaCallFactory extends NFSeCallFactoryProxy {
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();
	private static final Logger LOGGER = Logger.getLogger(NFSeBethaCallFactory.class);

	protected synchronized String call(Emitente dadosEmitente, String cabecalho,
			String xml, String methodName, String moduleName,String metodo, String url, String soapAction,
			boolean utilizarAssinatura) throws IOException {
		String namespace = "http://www.betha.com.br/e-nota-contribuinte-ws";
		// Only a declaration written exactly this way, with double quotes and UTF-8, is removed,
		// and only the first one. A declaration left in place would end up nested inside the
		// wrapper element, where XML does not allow it.
		xml = xml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
		MessageContext responseMessage = null;
		try {
			// The returned Protocol is handed to the transport below through the
			// CUSTOM_PROTOCOL_HANDLER option.
			Protocol sSSLProtocol = registerProtocol(dadosEmitente);
			moduleName.toLowerCase();
			OMElement respOM = null;
			
			// Envolve o XML no elemento da operacao, no namespace do servico
			respOM = AxiomUtil.stringToOM(String.format("<ns1:%1$s xmlns:ns1=\"%2$s\">%3$s</ns1:%1$s>",
					methodName,
					namespace, xml));
			
			
			AxisService service = new AxisService("servico");
			OutInAxisOperation opClient = new OutInAxisOperation();
			// The operation's QName uses the same namespace and method name as the wrapper
			// element, and createClient below looks the operation up by this name.
			opClient.setName(new QName(namespace, methodName));
			service.addOperation(opClient);
			
			// With null repository and configuration-file arguments, Axis2 builds a default
			// configuration; a new one is created for each call.
			ConfigurationContext configurationContext = ConfigurationContextFactory
					.createConfigurationContextFromFileSystem(null, null);
			
			// The transport is named after the emitter's code and registered so the client has an
			// HTTP sender for this configuration.
			TransportOutDescription httpTransport = new TransportOutDescription("emitente" + dadosEmitente.getCodigo());
			httpTransport.setSender(new CommonsHTTPTransportSender());
			configurationContext.getAxisConfiguration().addTransportOut(httpTransport);
			ServiceClient sender = new ServiceClient(configurationContext, service);
			
			configureProxySoap12(sender.getOptions());
			sender.getOptions().setProperty("elementFormDefaultQualified", false);
			sender.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			sender.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", sSSLProtocol);
			sender.getOptions().setTo(new EndpointReference(url));
			// With no separate listener, the reply is read back on the same HTTP connection that
			// execute(true) waits on.
			sender.getOptions().setUseSeparateListener(false);
			
			OperationClient mepClient = sender.createClient(opClient.getName());
			
			// For a method name X, the SOAPAction becomes the namespace followed by "/X".
			mepClient.getOptions().setAction(namespace + "/" + methodName);
			// A SOAP fault in the reply is raised as an exception, which the catch below logs and
			// wraps.
			mepClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			mepClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			mepClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			
			responseMessage = new MessageContext();
			SOAPEnvelope env = FACTORY.getDefaultEnvelope();
			
			env.getBody().addChild(respOM);
			
			
			// The envelope is fully built in memory before the client's headers are added and it
			// is sent.
			env.build();
			
			sender.addHeadersToEnvelope(env);
			
			responseMessage.setEnvelope(env);
			
			mepClient.addMessageContext(responseMessage);
			
			mepClient.execute(true);
			
			
			// If the body or its first element has no first element, this chain throws a
			// NullPointerException, which is logged and wrapped like any other failure.
			String retorno = mepClient.getMessageContext("In").getEnvelope().getBody()
					.getFirstElement().getFirstElement()
					.toString();
			
			// Only a declaration is prepended; the characters of the extracted element are not
			// re-encoded.
			if (retorno != null) {
				retorno = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>"
						+ retorno;
			}
			
			return retorno;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// The finally block lets the sender release its transport resources for the outgoing
			// message, whether the call succeeded or failed after this context was created.
			if (responseMessage != null) {
				responseMessage.getTransportOut().getSender().cleanup(responseMessage);
			}
		}
	}
}
