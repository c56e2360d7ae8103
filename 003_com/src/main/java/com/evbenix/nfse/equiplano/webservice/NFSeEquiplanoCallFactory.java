/*
 * Sends one SOAP 1.1 request to an Equiplano endpoint through Axis2 and returns the response as
 * text. Each call builds its own Axis service, configuration context and HTTP transport named
 * after the emitente, so only the SOAP factory is shared between calls. The body carries the XML
 * version number and, as the text of an xml element, the input document. Any failure is logged and
 * rethrown as a RuntimeException. The transport sender is cleaned up whenever a message context
 * was created.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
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

public class NFSeEquiplanoCallFactory extends NFSeCallFactoryProxy{

	private static final Logger LOGGER = Logger.getLogger(NFSeEquiplanoCallFactory.class);

	/**
	 * Shared by all calls and used only to create each default envelope.
	 */
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

	@Override
	protected String call(final Emitente emitente, final String header, final String xmlInput, String action, final String operationName, final String modulo, final String endereco, final String certificadoDigital, final boolean auxiliar) throws IOException {
		final String namespace = "http://services.enfsws.es";
		MessageContext messageContext = null;
		try {
			// The protocol built by the parent for this emitente is passed to the client below
			// through CUSTOM_PROTOCOL_HANDLER.
			final Protocol protocol = registerProtocol(emitente);
			final AxisService service = new AxisService("servico");
			final OutInAxisOperation operation = new OutInAxisOperation();
			// The action name is used three times: as the operation QName here, as the SOAP action
			// urn:action, and as the body element name.
			operation.setName(new QName(namespace, action));
			service.addOperation(operation);
			// Null repository and configuration paths give a default Axis2 configuration, built
			// new on every call.
			final ConfigurationContext context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
			// The transport is named per emitente, so code 12 gives "emitente12".
			final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
			transport.setSender(new CommonsHTTPTransportSender());
			context.getAxisConfiguration().addTransportOut(transport);

			final ServiceClient serviceClient = new ServiceClient(context, service);
			configureProxySoap12(serviceClient.getOptions(), true, 50000);
			serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
			serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
			serviceClient.getOptions().setTo(new EndpointReference(endereco));
			// The reply is read on the same connection rather than through a separate listener.
			serviceClient.getOptions().setUseSeparateListener(false);
			final OperationClient operationClient = serviceClient.createClient(operation.getName());
			operationClient.getOptions().setAction("urn:" + action);
			// A SOAP fault becomes an exception, which the catch below logs and wraps in a
			// RuntimeException.
			operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
			Integer codigoMunicipio = emitente.getCodigoMunicipio();
			
			// The version is looked up by municipality code, using "" as the key when the code is
			// null; a missing or blank value falls back to "1".
			String nrVersaoXml = ConfiguracaoNFSe.retornarPropriedade(codigoMunicipio!=null ? String.valueOf(codigoMunicipio):"", "nrVersaoXml");
			if (nrVersaoXml == null || nrVersaoXml.trim().isEmpty()) {
				nrVersaoXml = "1";
			}
			
			StringBuilder sb = new StringBuilder();
			sb.append("<ns:").append(action).append(" xmlns:ns=\"").append(namespace).append("\">");
			sb.append("<ns:nrVersaoXml>").append(nrVersaoXml).append("</ns:nrVersaoXml>");
			sb.append("<ns:xml></ns:xml>");
			sb.append("</ns:").append(action).append(">");
			
			OMElement bodyContent = AxiomUtil.stringToOM(sb.toString());
			
			OMElement xmlItem = bodyContent.getFirstChildWithName(new QName(namespace, "xml"));
			// The input XML is set as text rather than as child elements, so it is escaped as
			// character data and the service receives it as a string.
			xmlItem.setText(xmlInput);
			
			envelope.getBody().addChild(bodyContent);
			// The envelope is fully built before the client's headers are added and it is sent.
			envelope.build();
			serviceClient.addHeadersToEnvelope(envelope);
			messageContext = new MessageContext();
			messageContext.setEnvelope(envelope);
			operationClient.addMessageContext(messageContext);
			// Passing true completes the exchange, blocking until the reply arrives.
			operationClient.execute(true);
			final MessageContext msgContext = operationClient.getMessageContext("In");
			// Skips the reply's wrapper element and takes its first child; the concatenation below
			// serializes that child, or gives "" when there is no such element.
			final OMElement soapResponse = msgContext.getEnvelope().getBody().getFirstElement().getFirstElement();
			return soapResponse != null ? soapResponse+"" : "";
		}
		 catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// Cleanup only happens if a message context was created; an earlier failure leaves
			// nothing to release.
			if (messageContext != null) {
				messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		}
	}
}
