/*
 * Sends one NFSe request to a municipal SOAP web service and returns the service's reply XML as
 * text. The call resolves each namespace from per-municipality configuration, falling back to the
 * instance defaults, and wraps the caller's XML in an operation Request element. It then builds a
 * fresh Axis2 context, service and SOAP 1.1 envelope for that single request. The call blocks
 * until the reply arrives, then reads it from the first child of the response element.
 */
package com.evbenix.nfse.bnu.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.OMNode;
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

public class NFSeBNUCallFactory extends NFSeCallFactoryProxy{
	
	/**
	 * Shared SOAP 1.1 factory used to build every outgoing envelope.
	 */
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();
	
	private static final Logger LOGGER = Logger.getLogger(NFSeBNUCallFactory.class);

	/**
	 * Default request namespace, used when the municipality configuration has no NAMESPACE entry.
	 */
	private String namespace = "http://www.prefeitura.sp.gov.br/nfe";

	/**
	 * Default base for the SOAP action, used when no NAMESPACE_SOAP_ACTION entry exists.
	 */
	private String namespaceSoapAction = "http://www.prefeitura.sp.gov.br/nfe/ws";
	
	/**
	 * The method is synchronized. The namespace fields hold the defaults shared by every call on
	 * this instance.
	 */
	protected synchronized String call(Emitente pessoa,
			String atributosCabecalho, String xml, String tipoOperacao,
			String tipoEnvio, String methodo, String urlWebService,
			String soapAction, boolean transportadoraDireta) throws IOException {
		// Per-municipality overrides apply to this call only. A municipality with no entry uses
		// the default.
		String namespaceNFSE = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(pessoa.getCodigoMunicipio()), "NAMESPACE");
		String namespceNFSe_Soap_Action = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(pessoa.getCodigoMunicipio()), "NAMESPACE_SOAP_ACTION");
		
		String namespaceOperation = this.namespace;
		String namespaceSoapActionOperation = this.namespaceSoapAction;

		if (namespaceNFSE != null) {
			namespaceOperation = namespaceNFSE;
		}
		
		if (namespceNFSe_Soap_Action != null) {
			namespaceSoapActionOperation = namespceNFSe_Soap_Action;
		}
		
		MessageContext outMsg = null;

		// Only a lot submission is matched case-insensitively, and the caller's soapAction is
		// replaced by the resolved action namespace plus /envioLoteRPS. Other operations keep the
		// soapAction and casing the caller passed.
		if (tipoOperacao.equalsIgnoreCase("EnvioLoteRPS")) {
			tipoOperacao = "EnvioLoteRPS";

			soapAction = namespaceSoapActionOperation + "/envioLoteRPS";
		}
		try {
			Protocol protocol = registerProtocol(pessoa);
			tipoEnvio = tipoEnvio.toLowerCase();

			// Produces, for example, an EnvioLoteRPSRequest element with VersaoSchema 1 and an
			// empty MensagemXML, all in the resolved namespace.
			OMElement commandElement = AxiomUtil.stringToOM("<" + tipoOperacao
					+ "Request " + "xmlns=\"" + namespaceOperation + "\">"
					+ "<VersaoSchema>1</VersaoSchema>"
					+ "<MensagemXML></MensagemXML>" + "</" + tipoOperacao
					+ "Request>");

			// The second child is MensagemXML, and setText stores the caller's XML as escaped
			// character content, not as nested elements.
			OMNode o = commandElement.getFirstElement().getNextOMSibling();
			((OMElement) o).setText(xml);

			AxisService service = new AxisService("servico");

			OutInAxisOperation op = new OutInAxisOperation();
			op.setName(new QName(namespaceOperation, tipoOperacao));
			service.addOperation(op);

			// A new configuration context with no repository or axis2.xml is created on each call,
			// so no Axis2 state carries over between requests.
			ConfigurationContext ctx = ConfigurationContextFactory
					.createConfigurationContextFromFileSystem(null, null);

			// The outgoing transport is named after the emitente's code and uses the Commons
			// HttpClient sender.
			TransportOutDescription transportOut = new TransportOutDescription("emitente" + pessoa.getCodigo());

			transportOut.setSender(new CommonsHTTPTransportSender());
			ctx.getAxisConfiguration().addTransportOut(transportOut);

			ServiceClient serviceClient = new ServiceClient(ctx, service);
			configureProxySoap12(serviceClient.getOptions(), false, 120000);
			serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));
			serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// The protocol from registerProtocol is handed to the HTTP transport for this
			// request's connection.
			serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
			serviceClient.getOptions().setTo(new EndpointReference(urlWebService));
			serviceClient.getOptions().setUseSeparateListener(false);
			// Sets the SOAP 1.1 envelope namespace, matching the SOAP 1.1 factory that builds the
			// envelope.
			serviceClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");

			OperationClient oc = serviceClient.createClient(op.getName());
			
			oc.getOptions().setAction(soapAction);
			// A SOAP fault arrives as an exception, which the catch block below logs and rethrows.
			oc.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			oc.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			oc.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			outMsg = new MessageContext();

			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();

			envelope.getBody().addChild(commandElement);
			OMNamespace omNs = FACTORY.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");

			envelope.declareNamespace(FACTORY.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xsd"));
			envelope.declareNamespace(omNs);
			
			envelope.build();
			serviceClient.addHeadersToEnvelope(envelope);
			outMsg.setEnvelope(envelope);

			oc.addMessageContext(outMsg);

			// The true argument makes the call block until the response message is received.
			oc.execute(true);
			
			// The reply is expected as body, then response element, then a child whose text is
			// returned; a missing element causes a NullPointerException that the catch block
			// wraps.
			MessageContext inMsg = oc.getMessageContext("In");
			SOAPEnvelope env = inMsg.getEnvelope();
			SOAPBody body = env.getBody();
			OMElement response = body.getFirstElement();
			OMElement xmlElement = response.getFirstElement();
			return xmlElement.getText();
		} catch (Exception e) {
			// Every failure, including IOExceptions, is logged and rethrown as an unchecked
			// RuntimeException.
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
			// outMsg is still null if the failure happened before the message context was created,
			// and then no cleanup is needed.
			if (outMsg != null){
				outMsg.getTransportOut().getSender()
				.cleanup(outMsg);
			}
		}
	}
}
