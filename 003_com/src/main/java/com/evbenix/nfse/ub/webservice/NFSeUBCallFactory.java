/*
 * Sends an XML message to a web service as a SOAP 1.1 RPC-encoded Axis2 call and returns the text
 * of the reply's result element. The call method strips the XML declaration from the message and
 * puts the rest, as string text, into a mensagemXml element under an operation element in the ns1
 * namespace. It then builds a fresh Axis2 configuration with HTTP transport senders and runs an
 * out-in operation against the given address. The synchronized call lets one instance send only
 * one request at a time. registerProtocol supplies the protocol handler that call passes to Axis2
 * as its custom protocol handler.
 */
package com.evbenix.nfse.ub.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPBody;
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

public class NFSeUBCallFactory extends NFSeCallFactoryProxy {
	private static final SOAPFactory FACTORY = OMAbstractFactory
			.getSOAP11Factory();

	private static final Logger LOGGER = Logger
			.getLogger(NFSeUBCallFactory.class);

	/**
	 * Any failure, including a SOAP fault, is logged and rethrown as a RuntimeException. The
	 * finally block releases the transport and client whether the call succeeds or fails.
	 */
	protected synchronized String call(Emitente emitente,
			String namespaceParameterName, String xml, String serviceMethodName,
			String namespace, String prefix, String endereco, String prefixoWs,
			boolean CORRECAO_ERRO)
			throws IOException {
		String namespaceUrl = "http://wsnfe2.dsfnet.com.br";
		// Only the first declaration is removed, and only if it matches exactly: version 1.0,
		// UTF-8, in double quotes. Any other form stays in the message text.
		String msgXml = xml.replaceFirst(
				"\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");

		MessageContext response = null;
		ConfigurationContext configContext = null;
		ServiceClient serviceClient = null;
		try {
			Protocol protocolo = registerProtocol(emitente);

			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
			OMNamespace xsiSchemaName = FACTORY.createOMNamespace(
					"http://www.w3.org/2001/XMLSchema-instance", "xsi");
			OMNamespace xsi = FACTORY.createOMNamespace(
					"http://www.w3.org/2001/XMLSchema", "xsd");
			OMNamespace soap = FACTORY.createOMNamespace(
					"http://schemas.xmlsoap.org/soap/envelope/", "soapenv");

			envelope.declareNamespace(xsi);
			envelope.declareNamespace(xsiSchemaName);
			envelope.declareNamespace(soap);
			
			Object[] params = null;
			

			// Builds the operation element with an empty mensagemXml child, which is filled in
			// below. The method name is used verbatim as both the start tag and the end tag.
			OMElement rootElement = AxiomUtil
					.stringToOM("<"
							+ serviceMethodName
							+ " xmlns:ns1=\""
							+ namespaceUrl
							+ "/\"><mensagemXml/></"
							+ serviceMethodName + ">");
			envelope.getBody().addChild(rootElement);

			OMNamespace namespaceTarget = FACTORY.createOMNamespace(namespaceUrl,"ns1");
			rootElement.declareNamespace(namespaceTarget);
			rootElement.setNamespace(namespaceTarget);

			// The encodingStyle attribute in the soapenv namespace marks the body as SOAP-encoded
			// RPC.
			rootElement.addAttribute("encodingStyle",
					"http://schemas.xmlsoap.org/soap/encoding/", soap);

			OMElement firstElement = rootElement.getFirstElement();
			// xsi:type xsd:string declares the parameter as a plain string for RPC-encoded
			// services.
			firstElement.addAttribute("type", "xsd:string", xsiSchemaName);
			rootElement.addChild(firstElement);

			// The message is set as text, so Axiom escapes its markup on output and the service
			// receives the XML as a string value rather than as child elements.
			firstElement.setText(msgXml);

			AxisService service = new AxisService("servico");
			OutInAxisOperation operation = new OutInAxisOperation();
			operation.setName(new QName(namespaceUrl, serviceMethodName));
			service.addOperation(operation);

			// Each call creates a new configuration context from no repository or config file.
			// liberarCliente in the finally block releases it together with the client.
			configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(
							null, null);

			// Two transport-out descriptions, one named after the emitente's code and one named
			// http, share the same HTTP sender.
			TransportOutDescription outdescription = new TransportOutDescription(
					"emitente" + emitente.getCodigo());
			CommonsHTTPTransportSender httpSender = new CommonsHTTPTransportSender();
			outdescription.setSender(httpSender);

			TransportOutDescription httpDescription = new TransportOutDescription(
					"http");
			httpDescription.setSender(httpSender);

			configContext.getAxisConfiguration().addTransportOut(outdescription);
			configContext.getAxisConfiguration().addTransportOut(
					httpDescription);

			serviceClient = new ServiceClient(configContext,
					service);

			configureProxySoap12(serviceClient.getOptions(), false, 60000);

			serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
			serviceClient
					.getOptions()
					.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			serviceClient.getOptions().setProperty(
					"CUSTOM_PROTOCOL_HANDLER", protocolo);
			serviceClient.getOptions().setTo(new EndpointReference(endereco));
			serviceClient.getOptions().setUseSeparateListener(false);

			OperationClient operationClient = serviceClient
					.createClient(operation.getName());
			// The SOAPAction is sent as an empty string.
			operationClient.getOptions().setAction("");
			// This makes a SOAP fault reply throw, which reaches the catch below instead of being
			// read as a result.
			operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(
					true);
			operationClient.getOptions().setProperty(
					"whttp:queryParameterSeparator", "&");
			operationClient.getOptions().setProperty(
					"CHARACTER_SET_ENCODING", "UTF-8");

			response = new MessageContext();
			// The envelope is fully built before headers are added and it is handed to the
			// operation client.
			envelope.build();
			serviceClient.addHeadersToEnvelope(envelope);
			response.setEnvelope(envelope);

			operationClient.addMessageContext(response);
			// Passing true makes execute block until the reply arrives.
			operationClient.execute(true);

			MessageContext inContext = operationClient.getMessageContext("In");

			SOAPEnvelope enviolpe = inContext.getEnvelope();
			SOAPBody body = enviolpe.getBody();

			// The result is the first child of the body's first element. For example, a body
			// holding <r><return>abc</return></r> gives "abc". If the body has no element, the
			// call throws a NullPointerException, which is wrapped and rethrown.
			OMElement result = (OMElement) body.getFirstElement().getFirstElement();

			return result.getText();

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// The sender's cleanup runs only when the outgoing message context was created, so a
			// failure before that point skips it.
			if (response != null) {
				response.getTransportOut().getSender().cleanup(response);
			}
			liberarCliente(serviceClient, configContext);
		}
	}

	/**
	 * Returns the plain http protocol registered with commons-httpclient. The emitente is ignored
	 * and no certificate is looked up.
	 */
	protected Protocol registerProtocol(Emitente emitente)
			throws CertificadoNotFoundException {
		return Protocol.getProtocol("http");
	}

}
