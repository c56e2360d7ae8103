/*
 * Sends one Generativa NFSe request as a SOAP call through Axis2 and returns the first element
 * inside the response payload as a string. Each call builds a fresh service, operation,
 * configuration context and HTTP transport, applies the emitente's proxy, protocol and timeout,
 * and wraps the body in a "ws_nfe." element named after the operation. The request and response
 * envelopes are both recorded through createSefazMessage. Any failure is logged and rethrown
 * unchecked. Transport resources are released at the end whenever a message context was created.
 */
package com.evbenix.nfse.generativa.webservice;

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

public class NFSeGenerativaCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeGenerativaCallFactory.class);

	@Override
	protected synchronized String call(final Emitente emitente, final String head, String body, final String operationName,
			final String moduleName, final String xmlNs, final String url, final String soapAction, final boolean useSoapHeader,
			final MessageType messageType, final String messageId) throws IOException {
		// The method lock serializes calls on this factory instance; the emitente lock also
		// excludes any other code that synchronizes on the same Emitente object.
		synchronized (emitente) {
			MessageContext messageContext = null;

			try {
				final Protocol protocol = registerProtocol(emitente);

				final AxisService service = new AxisService("servico");
				final OutInAxisOperation operation = new OutInAxisOperation();

				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				// Built anew on every call from default settings, so no Axis2 configuration or
				// transport is shared between calls.
				final ConfigurationContext configContext = ConfigurationContextFactory
						.createConfigurationContextFromFileSystem(null, null);
				// The transport name comes from the emitente code; for example, code 12 gives
				// "emitente12".
				final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());

				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport);

				final ServiceClient serviceClient = new ServiceClient(configContext, service);
				configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				final OperationClient operationClient = serviceClient.createClient(operation.getName());

				// The action is the namespace followed directly by the operation name, with no
				// separator added between them.
				operationClient.getOptions().setAction(xmlNs + operationName);
				// A SOAP fault then raises an exception, which the catch block below wraps in a
				// RuntimeException.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

				// String.replace replaces every occurrence of each placeholder. Both values must
				// be non-null, because String.replace rejects a null replacement.
				body = body.replace("$CodigoUsuario", getCodigoUsuario(emitente));
				body = body.replace("$CodigoContribuinte", getCodigoContribuinte(emitente));
				
				StringBuilder sb = new StringBuilder();
				// For operation "PROCESSARPS" the payload becomes
				// <ws_nfe.PROCESSARPS>body</ws_nfe.PROCESSARPS>.
				sb.append("<ws_nfe.").append(operationName).append(">");
				// Only this exact declaration text is removed. A declaration written with other
				// quoting or another encoding would stay inside the wrapper and break the parse
				// below.
				sb.append(body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""));
				sb.append("</ws_nfe.").append(operationName).append(">");

				final OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
				env.getBody().addChild(bodyElement);
				env.build();

				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);
				// Passing true makes the call block until the response has been received.
				operationClient.execute(true);

				// The outgoing envelope is recorded, tagged FlowType.IN, before the response is
				// read.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(),
						messageType, url, messageId);
				
				// Retorno
				final MessageContext _returnMessageContext = operationClient.getMessageContext("In");

				final SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
				// Takes the child of the body's first element. If that wrapper has no child, the
				// result is an empty string rather than null.
				final OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
				final String result = retorno != null ? String.valueOf(retorno) : "";

				createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(),
						messageType, url, messageId);

				return result;

			} catch (final Exception f) {
				// The error is logged and then rethrown unchecked, so callers see a
				// RuntimeException rather than the declared IOException.
				LOGGER.error(f.getMessage(), f);

				throw new RuntimeException(f);
			} finally {
				// Skipped when the failure happened before the message context was created,
				// because there is then no transport to clean up.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}

	/**
	 * The contributor code substituted into the body is read from the emitente parameter's
	 * private-key field.
	 */
	private String getCodigoContribuinte(Emitente emitente) {
		return emitente.getParametro().getChavePrivada();
	}
	
	/**
	 * The user code substituted into the body is read from the emitente parameter's user URL
	 * field.
	 */
	private String getCodigoUsuario(Emitente emitente) {
		return emitente.getParametro().getUsuarioUrl();
	}
}
