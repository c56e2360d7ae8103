/*
 * Sends one NFSe request over SOAP 1.1 with Axis2 and returns the text of the response's result
 * element. call wraps the request XML as escaped text inside an operation element. It builds a
 * single-operation service, a configuration context and a per-emitente transport, sets the action
 * and endpoint, and runs a synchronous out-in exchange. The transport sender is cleaned up when
 * the message context was created. Any failure is logged and rethrown as a RuntimeException.
 */
package com.evbenix.nfse.ssa.webservice;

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

public class NFSeSSACallFactory extends NFSeCallFactoryProxy {

	private final static SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

	private static final Logger LOGGER = Logger.getLogger(NFSeSSACallFactory.class);

	/**
	 * Being synchronized lets only one call per factory instance run at a time. Each call still
	 * builds its own configuration context and client.
	 */
	protected synchronized String call(Emitente emitente, String header, String body, String operationName, String requestDocumentName, String namespace,
			String webServiceUrl, String soapAction, boolean hasReturn) throws IOException 
	{
		String METHOD_NAMESPACE = "http://tempuri.org/";
		// Only an exact UTF-8, version 1.0 declaration is removed. The request is embedded as
		// element text, so a leading declaration would end up inside that text.
		String request = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");

		MessageContext context = null;

		try {

			Protocol p = registerProtocol(emitente);

			requestDocumentName = requestDocumentName.toLowerCase();
			OMElement method = null;
			
			// The query operation ConsultarNfseRPS wraps its payload in consultaxml. Every other
			// operation uses loteXML.
			if(!operationName.equals("ConsultarNfseRPS")){
				method = AxiomUtil.stringToOM("<"+operationName+" xmlns=\""+METHOD_NAMESPACE+"\"><loteXML></loteXML></"+operationName+">");
			}else{
				method = AxiomUtil.stringToOM("<"+operationName+" xmlns=\""+METHOD_NAMESPACE+"\"><consultaxml></consultaxml></"+operationName+">");
			}
			// setText stores the request as character data, so its markup is escaped when
			// serialized rather than nested as child elements.
			method.getFirstElement().setText(request);

// Montando envelope SOAP para envio
			AxisService service = new AxisService("servico");
			OutInAxisOperation o;
			o = new OutInAxisOperation();
			o.setName(new QName(METHOD_NAMESPACE, operationName));
			service.addOperation(o);
			ConfigurationContext configctx = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

			// The transport name is derived from the emitente code, e.g. code 7 gives "emitente7".
			TransportOutDescription transportOut = new TransportOutDescription(new StringBuilder("emitente").append(emitente.getCodigo()).toString());
			transportOut.setSender(new CommonsHTTPTransportSender());
			configctx.getAxisConfiguration().addTransportOut(transportOut);

			ServiceClient serviceClient = new ServiceClient(configctx, service);
			configureProxySoap12(serviceClient.getOptions());

			serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.FALSE);
			serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// The protocol registered for this emitente is passed to the HTTP transport as a
			// custom handler.
			serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", p);

			serviceClient.getOptions().setTo(new EndpointReference(webServiceUrl));
			serviceClient.getOptions().setUseSeparateListener(false);

			OperationClient mepClient = serviceClient.createClient(o.getName());

			mepClient.getOptions().setAction(new StringBuilder(METHOD_NAMESPACE).append(soapAction).append(operationName).toString());
			// A SOAP fault then surfaces as an exception, which the catch below wraps, instead of
			// being returned as a response.
			mepClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			mepClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			mepClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			// This is the SOAP 1.1 envelope URI, matching the SOAP11 factory that builds the
			// envelope.
			mepClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");

			context = new MessageContext();

			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
			envelope.getBody().addChild(method);
			envelope.build();
			serviceClient.addHeadersToEnvelope(envelope);
			context.setEnvelope(envelope);

			mepClient.addMessageContext(context);
			mepClient.execute(true);

			// The result is the text of the first child of the first body element, i.e. the
			// operation response's result element. A response without these nodes throws, and the
			// catch wraps that.
			return mepClient.getMessageContext("In").getEnvelope().getBody().getFirstElement().getFirstElement().getText();


		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Every failure, including IOException, reaches callers as an unchecked
			// RuntimeException with the original as its cause.
			throw new RuntimeException(e);
		} finally {
			// Cleanup happens only if execution reached the MessageContext creation. Earlier
			// failures leave nothing to release here.
			if (context != null) {
				context.getTransportOut().getSender().cleanup(context);
			}
		}

	}

}
