/*
 * Sends one NFSe request to the Cetil web service as a SOAP 1.1 call through Axis2 and returns the
 * XML found inside the response. The call method wraps the document text in an element named after
 * the service and builds a fresh configuration context with an HTTP transport sender. It then runs
 * an out-in operation whose SOAP action depends on whether the service name contains "Consultar".
 * The protocol from registerProtocol goes into the client options as the custom protocol handler.
 * Failures are logged and rethrown as RuntimeException, and the transport sender is cleaned up
 * once a message context exists.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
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

public class NFSeCetilCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger
			.getLogger(NFSeCetilCallFactory.class);
	/**
	 * One SOAP 1.1 factory is shared by every call, and each call takes a new default envelope
	 * from it.
	 */
	private static final SOAPFactory FACTORY = OMAbstractFactory
			.getSOAP11Factory();

	@Override
	protected String call(Emitente emitente, String strCabecalho,
			String strDocumento, String servico, String modulo, String nomeClasse,
			String url, String parametro6, boolean debugMode, MessageType messageType, String messageId) throws IOException {
	
		String namespace = "http://tempuri.org/";
		MessageContext context = null;
		try {
			Protocol protocol = registerProtocol(emitente);
			StringBuilder strBuilder = new StringBuilder();
			// Builds the wrapper as text with an empty xmlEnvio child. The document is then set
			// into xmlEnvio as a text node, so its markup travels escaped inside that element
			// rather than as child elements.
			strBuilder.append("<").append(servico).append(" xmlns=\"").append(
					namespace).append("\"><xmlEnvio></xmlEnvio>");
			strBuilder.append("</").append(servico).append(">");
			OMElement elementoEnvio = AxiomUtil.stringToOM(strBuilder
					.toString());
			elementoEnvio.getFirstElement().setText(strDocumento);

			AxisService service = new AxisService("servico");

			OutInAxisOperation outinOperation = new OutInAxisOperation();
			// The operation name is the service name with its first letter lowercased, for example
			// ConsultarLoteRps becomes consultarLoteRps. An empty servico would make substring
			// throw.
			outinOperation.setName(new QName(namespace, new StringBuilder()
					.append(servico.substring(0, 1).toLowerCase()).append(
							servico.substring(1)).toString()));

			service.addOperation(outinOperation);

			// A new configuration context with no repository or configuration path is created on
			// every call, so the transports registered below exist only for this call.
			ConfigurationContext context1 = ConfigurationContextFactory
					.createConfigurationContextFromFileSystem(null, null);

			TransportOutDescription transportOutDescription = new TransportOutDescription(
					new StringBuilder().append("emitente").append(
							emitente.getCodigo()).toString());

			CommonsHTTPTransportSender transportSender = new CommonsHTTPTransportSender();

			transportOutDescription.setSender(transportSender);

			// The same sender instance serves both transport descriptions, the one named
			// "emitente" plus the emitente code and the one named "http". It is initialised
			// against the "http" description.
			TransportOutDescription transportOutDescription1 = new TransportOutDescription(
					"http");
			transportOutDescription1.setSender(transportSender);
			transportSender.init(context1, transportOutDescription1);

			context1.getAxisConfiguration().addTransportOut(
					transportOutDescription);
			context1.getAxisConfiguration().addTransportOut(
					transportOutDescription1);

			ServiceClient client = new ServiceClient(context1, service);

			// Proxy settings come from the parent class, and the following options force UTF-8 and
			// unqualified element form.
			this.configureProxySoap12(client.getOptions(), false, 30000);
			client.getOptions().setProperty("elementFormDefaultQualified", false);
			client.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			client
					.getOptions().setProperty(
							"CUSTOM_PROTOCOL_HANDLER", protocol);
			client.getOptions().setTo(new EndpointReference(url));
			client.getOptions().setUseSeparateListener(false);

			OperationClient operacao = client.createClient(outinOperation.getName());

			// Services whose name contains "Consultar" use the INFSEConsultas action path and all
			// others use INFSEGeracao. For example, CancelarNfse yields the namespace followed by
			// "INFSEGeracao/CancelarNfse".
			if (servico.contains("Consultar")) {
				operacao.getOptions().setAction(
						new StringBuilder().append(namespace).append("INFSEConsultas/").append(
								servico).toString());
			} else {
				operacao.getOptions().setAction(
						new StringBuilder().append(namespace).append("INFSEGeracao/").append(
								servico).toString());
			}

			// SOAP faults are raised as exceptions, which the catch block logs and wraps.
			operacao.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			operacao.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			operacao.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
			envelope.getBody().addChild(elementoEnvio);
			envelope.build();

			client.addHeadersToEnvelope(envelope);

			context = new MessageContext();
			context.setEnvelope(envelope);

			operacao.addMessageContext(context);

			// execute(true) blocks until the response arrives, after which the "In" message
			// context holds it.
			operacao.execute(true);

			MessageContext in = operacao.getMessageContext("In");

			// Skips the response wrapper under the body and takes its first child element, the
			// result. When that child is absent, the method returns an empty string.
			OMElement inEnvelope = in.getEnvelope().getBody().getFirstElement().getFirstElement();

			return ((inEnvelope != null) ? String.valueOf(inEnvelope) : "");
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// context is only non-null once the request envelope was built, so cleanup runs only
			// for calls that got that far.
			if (context != null) {
				context.getTransportOut().getSender().cleanup(context);
			}
		}
	}

	@Override
	protected Protocol registerProtocol(Emitente emitente)
			throws CertificadoNotFoundException {
		// Returns the plain "http" protocol registered with Commons HttpClient, so no emitente
		// certificate is involved, and the emitente argument is not read.
		return Protocol.getProtocol("http");
	}
}
