/*
 * Sends an NFS-e XML message to a SOAP service through Axis2. toXML builds the operation wrapper,
 * and the request XML, stripped of its declaration, goes in as the text of msg. Each call builds
 * its own Axis service, configuration and HTTP transport with the emitter's protocol handler. The
 * response text is pulled from the body and returned; any failure is logged and rethrown as
 * RuntimeException, and the finally block always releases the client and configuration.
 */
package com.evbenix.nfse.jm.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMAbstractFactory;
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

public class NFSeJMCallFactory extends NFSeCallFactoryProxy {

	private static final SOAPFactory FACTORY = OMAbstractFactory
			.getSOAP11Factory();

	private static final Logger LOGGER = Logger.getLogger(NFSeJMCallFactory.class);

	
	@Override
	protected synchronized String call(final Emitente emitente,final  String versao,
			final String xmlStr, final String nomeOperacao, final String isHomologacao,final 
			String usuario,final String endpoint, final String senha, final boolean debug)
			throws IOException {

		final String namespace = "http://tempuri.org";
		// Removes only an exact first occurrence of the double-quoted UTF-8 version 1.0
		// declaration; any other form stays in the payload.
		final String corposem = xmlStr.replaceFirst(
				"\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>",
				"");
		MessageContext retorno = null;
		ConfigurationContext axisConfig = null;
		ServiceClient client1 = null;

		try {

			final Protocol protocol = registerProtocol(emitente);

	 		isHomologacao.toLowerCase();
			final Object[] args = null;
			final OMElement om = toXML(nomeOperacao, namespace);

			// The sibling after cabec is msg, which receives the request as text, so the request
			// is serialized escaped rather than as nested elements.
			final OMElement omcab = (OMElement) om.getFirstElement()
					.getNextOMSibling();
			om.addChild(omcab);

			omcab.setText(corposem);

			final AxisService service = new AxisService("servico");

			final OutInAxisOperation operation = new OutInAxisOperation();

			operation.setName(new QName("http://tempuri.org/", nomeOperacao));

			service.addOperation(operation);

			// Each call creates its own configuration with no repository or axis2.xml and
			// registers an HTTP transport named after the emitter code.
			axisConfig = ConfigurationContextFactory
					.createConfigurationContextFromFileSystem(null, null);

			final TransportOutDescription transportOut = new TransportOutDescription(
					"emitente" + emitente.getCodigo());

			final TransportSender sender = new CommonsHTTPTransportSender();

			transportOut.setSender(sender);

			axisConfig.getAxisConfiguration().addTransportOut(transportOut);

			client1 = new ServiceClient(axisConfig,
					service);

			configureProxySoap12(client1.getOptions());

			client1.getOptions().setProperty("elementFormDefaultQualified",
					false);

			client1.getOptions()
					.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			client1.getOptions().setProperty(
					"CUSTOM_PROTOCOL_HANDLER", protocol);

			client1.getOptions().setTo(new EndpointReference(endpoint));

			client1.getOptions().setUseSeparateListener(false);

			final OperationClient operationClient = client1.createClient(operation
					.getName());

			operationClient.getOptions().setAction(
					namespace + "/INfseServices/" + nomeOperacao);

			operationClient.getOptions()
					.setExceptionToBeThrownOnSOAPFault(true);

			operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");

			operationClient.getOptions()
					.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			retorno = new MessageContext();

			// Builds a SOAP 1.1 envelope that carries the wrapper in its body, with the xsd and
			// xsi prefixes declared on the envelope.
			final SOAPEnvelope env = FACTORY.getDefaultEnvelope();

			final OMNamespace xsi = FACTORY.createOMNamespace(
					"http://www.w3.org/2001/XMLSchema-instance", "xsi");

			final OMNamespace xsd = FACTORY.createOMNamespace(
					"http://www.w3.org/2001/XMLSchema", "xsd");

			env.getBody().addChild(om);

			env.declareNamespace(xsd);

			env.declareNamespace(xsi);

			env.build();

			client1.addHeadersToEnvelope(env);

			retorno.setEnvelope(env);

			operationClient.addMessageContext(retorno);

			// Blocks until the response arrives; SOAP faults are thrown as exceptions because of
			// the option set above.
			operationClient.execute(true);

			// The result is the text content of the first child of the body's first element, so
			// the returned XML string is that element's text.
			final String xmlSaida = operationClient.getMessageContext("In")
					.getEnvelope().getBody().getFirstElement()
					.getFirstElement().getText();

			return xmlSaida;
		} catch (final Exception e) {

			LOGGER.error(e.getMessage(), e);

			throw new RuntimeException(e);
		} finally {
			// retorno is null when the failure happened before the message context was created,
			// and then transport cleanup is skipped; liberarCliente runs in every case, even with
			// a null client or configuration.
			if (retorno != null)
				retorno.getTransportOut().getSender().cleanup(retorno);
			liberarCliente(client1, axisConfig);
		}
	}

	private synchronized static OMElement toXML(final String nomeOperacao,
			final String namespace) throws XMLStreamException {
		final StringBuilder stAntes = new StringBuilder();

		stAntes.append("<").append(nomeOperacao).append(" xmlns=\"")
				.append(namespace).append("/\">")
				.append("<cabec/>").append("<msg></msg>")
				.append("</").append(nomeOperacao).append(">");
		return AxiomUtil.stringToOM(stAntes.toString());
	}

}
