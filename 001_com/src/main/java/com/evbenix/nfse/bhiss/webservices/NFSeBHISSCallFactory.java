/*
 * Sends one SOAP request for an emitter and returns the response body as a string. The call is
 * synchronized on the Emitente object, so calls that share one instance run one at a time. Each
 * call builds a fresh Axis2 service, configuration context and HTTP transport, and places a fixed
 * header and the payload as text inside a request element named after the operation. It records
 * the outgoing and incoming envelopes through createSefazMessage and cleans up the transport in a
 * finally block. Any failure is logged and rethrown unchecked.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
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

public class NFSeBHISSCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeBHISSCallFactory.class);

    @Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		// Everything below, including protocol registration and the per-emitter transport, runs
		// inside the lock on the emitter object.
		synchronized (emitente) {
            // The caller's xmlNs is always replaced; this value feeds the operation QName, the
            // envelope namespace declaration and the SOAP action.
            xmlNs = "http://nfse.abrasf.org.br/";
            // A status query is sent as the lot query, so ConsultarSituacaoLoteRps becomes
            // ConsultarLoteRps for the QName, the action and the request element name.
            if (operationName.equals("ConsultarSituacaoLoteRps")) {
                operationName = "ConsultarLoteRps";
            }
			String returnValue;
			MessageContext messageContext = null;
			try {
				Protocol protocol = registerProtocol(emitente);
				AxisService service = new AxisService("servico");

				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				// Created from null repository and configuration paths on every call, so no
				// context is shared between calls.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                // The transport name carries the emitter code, e.g. code 42 gives emitente42.
                TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);
				ServiceClient serviceClient = new ServiceClient(configContext, service);

				configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING,"UTF-8");
				// The protocol returned by registerProtocol is handed to the HTTP transport as a
				// custom handler for this request.
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER",protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// The action is the namespace followed directly by the operation name, with no
				// separator added, since the namespace already ends in a slash.
				operationClient.getOptions().setAction(xmlNs + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING,"UTF-8");

				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                env.addAttribute("xmlns:nfse", xmlNs, null);

                StringBuilder sb = new StringBuilder();
                // The element is named after the operation plus Request, e.g.
                // RecepcionarLoteRpsRequest, and its two children start empty and are filled
                // below.
                sb.append("<nfse:").append(operationName).append("Request xmlns:nfse=\"http://nfse.abrasf.org.br\">");
                sb.append("<nfseCabecMsg></nfseCabecMsg>");
                sb.append("<nfseDadosMsg></nfseDadosMsg>");
                sb.append("</nfse:").append(operationName).append("Request>");
                OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
                // setText stores the fixed version 2.02 header as character data, so it is
                // serialized escaped inside nfseCabecMsg rather than as child elements; the head
                // argument is not used.
                bodyElement.getFirstElement().setText("<cabecalho versao=\"2.02\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\"><versaoDados>2.02</versaoDados></cabecalho>");
                ((OMElement)bodyElement.getFirstElement().getNextOMSibling()).setText(body);
                env.getBody().addChild(bodyElement);

				env.build();
				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

                // The outgoing envelope is recorded before sending, tagged FlowType.IN; the
                // response below is recorded as FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				// Blocks until the response arrives; because SOAP faults are set to throw, a fault
				// goes to the catch block.
				operationClient.execute(true);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				SOAPBody soapBody = returnEnv.getBody();
				// A missing body yields an empty string instead of null.
				returnValue = soapBody == null ? "" : String.valueOf(soapBody);
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				// Every failure, checked or not, leaves as a RuntimeException rather than the
				// declared IOException.
				throw new RuntimeException(e);
			} finally {
				// Cleanup runs only once the request context exists, and it runs on failure as
				// well.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			return returnValue;
		}
	}
}
