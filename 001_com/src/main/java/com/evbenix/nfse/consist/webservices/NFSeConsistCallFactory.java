/*
 * Sends one SOAP 1.2 request for an emitente and returns the inner response element as text. Each
 * call builds a fresh Axis2 configuration, service, operation and HTTP transport, and wraps the
 * XML body into the envelope. It records the outgoing and incoming envelopes through
 * createSefazMessage and then extracts the nested response element. Calls are serialized per
 * Emitente object, and any failure surfaces as a logged RuntimeException.
 */
package com.evbenix.nfse.consist.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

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
import org.apache.log4j.Logger;

public class NFSeConsistCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeConsistCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
    	// Locking on the emitente instance stops two threads sharing that object from overlapping
    	// here; different emitentes run in parallel.
    	synchronized (emitente) {
			String respostaSefaz;
			// The endpoint is derived from the given base, e.g. "base" becomes
			// "base.eISSWServiceHttpSoap12Endpoint/", so callers pass the address without this
			// suffix.
			url = url + ".eISSWServiceHttpSoap12Endpoint/";
			// The operation name replaces the passed namespace and becomes the local name of the
			// operation's QName.
			xmlNs = operationName;
			MessageContext messageContext = null;
			try {
				// Removes this exact UTF-8 XML declaration so the body can be embedded in the
				// wrapper element parsed below; a declaration written differently stays in the
				// body.
				body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
				moduleName = moduleName.toLowerCase();
				AxisService service = new AxisService("servico");
				OutInAxisOperation outInAxisOperation = new OutInAxisOperation();
				outInAxisOperation.setName(new QName(xmlNs));
				service.addOperation(outInAxisOperation);
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				// Both transport descriptions, one named after the emitente's codigo and one named
				// "http", share a single CommonsHTTPTransportSender, which is initialised against
				// the "http" description.
				TransportOutDescription outTransportDescription = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				outTransportDescription.setSender(sender);
				TransportOutDescription httpTransportDescription = new TransportOutDescription("http");
				httpTransportDescription.setSender(sender);
				sender.init(configContext, httpTransportDescription);
				configContext.getAxisConfiguration().addTransportOut(outTransportDescription);
				configContext.getAxisConfiguration().addTransportOut(httpTransportDescription);
				ServiceClient serviceClient = new ServiceClient(configContext, service);
				// Applies the parent's proxy and SOAP 1.2 settings with the emitente's timeout,
				// then forces UTF-8 and HTTP/1.0, and receives the reply without a separate
				// listener.
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);
				OperationClient operationClient = serviceClient.createClient(outInAxisOperation.getName());
				// The SOAP action is "urn:" plus the operation name; SOAP faults become
				// exceptions, handled by the catch below.
				operationClient.getOptions().setAction("urn:" + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");		
				messageContext = new MessageContext();
				SOAPEnvelope env = this.getSOAPFactory(emitente).getDefaultEnvelope();
				SOAPFactory soapFactory = this.getSOAPFactory(emitente);
				// The eiss prefix is declared on the envelope, and the body is parsed inside a
				// temporary Body element that also declares it, so prefixed request elements
				// resolve; only the wrapper's first child is moved into the SOAP body.
				OMNamespace ns = soapFactory.createOMNamespace("http://eISS", "eiss");
				env.declareNamespace(ns);
				env.getHeader().setText("");
				OMElement bodyElement = AxiomUtil.stringToOM("<Body xmlns:eiss=\"http://eISS\">" + body + "</Body>");
				env.getBody().addChild(bodyElement.getFirstOMChild());
				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);
				// The request is recorded with FlowType.IN before execute and the response with
				// FlowType.OUT afterwards, under the same url and messageId.
				this.createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				operationClient.execute(true);
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// The result is the first element inside the first element of the response body;
				// an empty string is returned when that inner element is absent.
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				respostaSefaz = retorno != null ? String.valueOf(retorno) : "";
				this.createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			return respostaSefaz;
		}
    }
}
