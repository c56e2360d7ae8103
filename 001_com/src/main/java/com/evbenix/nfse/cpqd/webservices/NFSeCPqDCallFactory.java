/*
 * Sends one SOAP request to an ABRASF 2.01 NFSe service through Axis2 and returns the text of the
 * response. Each call builds a new Axis2 configuration, HTTP transport and service client. It
 * wraps the fixed header from getCabecalho and the body string as text inside nfseCabecMsg and
 * nfseDadosMsg under an "<operation>Request" element, then runs the exchange. Both the sent
 * envelope and the response text are recorded through createSefazMessage, and the transport is
 * cleaned up afterwards. Calls on the same Emitente object are serialized by locking on it.
 */
package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeCPqDCallFactory extends NFSeCallFactoryProxy {

    private final static Logger LOGGER = Logger.getLogger(NFSeCPqDCallFactory.class);

    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
	// Only one call at a time can run for a given Emitente instance; calls for different instances
	// are not serialized.
	synchronized (emitente) {

	    // Overwrites the caller's namespace, so every operation QName, SOAP action and nfse prefix
	    // uses this value.
	    xmlNs = "http://nfse.abrasf.org.br";

	    MessageContext messageContext = null;
	    try {
		// Here this is plain "http"; it is passed to the client as CUSTOM_PROTOCOL_HANDLER.
		Protocol protocol = registerProtocol(emitente);

		AxisService service = new AxisService("servico");

		OutInAxisOperation operation = new OutInAxisOperation();
		operation.setName(new QName(xmlNs, operationName));
		service.addOperation(operation);

		// A fresh context is built on every call from Axis2 defaults, since no repository or
		// configuration file is given.
		ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

		// The transport is named after the emitter code, for example "emitente42", and shares one
		// sender with the "http" transport.
		TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());

		TransportSender sender = new CommonsHTTPTransportSender();
		transport.setSender(sender);

		TransportOutDescription httpTransport = new TransportOutDescription("http");
		httpTransport.setSender(sender);
		sender.init(configContext, httpTransport);

		configContext.getAxisConfiguration().addTransportOut(transport);
		configContext.getAxisConfiguration().addTransportOut(httpTransport);

		ServiceClient serviceClient = new ServiceClient(configContext, service);
		// The timeout comes from the emitter's SOAP timeout setting.
		configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
		serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
		serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

		serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
		// Forces HTTP/1.0 for the request.
		serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");

		serviceClient.getOptions().setTo(new EndpointReference(url));

		serviceClient.getOptions().setUseSeparateListener(false);

		OperationClient operationClient = serviceClient.createClient(operation.getName());
		operationClient.getOptions().setAction(xmlNs + "/" + operationName);

		// SOAP faults become exceptions, which the catch below turns into RuntimeException.
		operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

		operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");

		operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

		SOAPFactory soapFactory = getSOAPFactory(emitente);

		SOAPEnvelope env = soapFactory.getDefaultEnvelope();

		OMElement bodyElement;
		// URLs containing "localhost" get elements built directly, with the nfse prefix declared
		// on the envelope; any other URL gets the same structure parsed from an unprefixed string.
		if (url.contains("localhost")) {

		    // Corpo com prefixo nfse declarado no envelope
		    env.addAttribute("xmlns:nfse", xmlNs, null);
		    bodyElement = env.getBody().getOMFactory().createOMElement("nfse:" + operationName + "Request", null);

		    env.getBody().addChild(bodyElement);

		    OMElement elCabec = env.getBody().getOMFactory().createOMElement("nfseCabecMsg", null);
		    bodyElement.addChild(elCabec);

		    OMElement elDados = env.getBody().getOMFactory().createOMElement("nfseDadosMsg", null);

		    bodyElement.addChild(elDados);

		} else {

		    StringBuffer sb = new StringBuffer();

		    // <OperacaoRequest><nfseCabecMsg/><nfseDadosMsg/></OperacaoRequest>
		    sb.append("<").append(operationName).append("Request>");
		    sb.append("<nfseCabecMsg></nfseCabecMsg>");
		    sb.append("<nfseDadosMsg></nfseDadosMsg>");
		    sb.append("</").append(operationName).append("Request>");
		    bodyElement = AxiomUtil.stringToOM(sb.toString());
		}

		// Header and body are set as text, so any XML in them is sent escaped as character data;
		// both branches create these children without a namespace, which lets a plain QName find
		// them.
		bodyElement.getFirstChildWithName(new QName("nfseCabecMsg")).setText(this.getCabecalho());
		bodyElement.getFirstChildWithName(new QName("nfseDadosMsg")).setText(body);

		env.getBody().addChild(bodyElement);

		env.build();

		serviceClient.addHeadersToEnvelope(env);
		messageContext = new MessageContext();
		messageContext.setEnvelope(env);

		operationClient.addMessageContext(messageContext);

		// Blocks until the response arrives.
		operationClient.execute(true);

		// Grava a mensagem enviada
		createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

		// The "In" context holds the response envelope.
		MessageContext _returnMessageContext = operationClient.getMessageContext("In");

		SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();

		String result = "";

		// Takes the first child of the first body element, so a response element that wraps a
		// result element yields the result's text; if there is no child, the response element's
		// own text is used.
		OMElement retorno =  _returnEnv.getBody().getFirstElement().getFirstElement();
		if (retorno == null){
		    result = _returnEnv.getBody().getFirstElement().getText();
		}else{
		    result = retorno.getText(); 
		}

		createSefazMessage(emitente, FlowType.OUT, result.getBytes(), messageType, url, messageId);

		return result;
	    } catch (Exception e) {
		// Any failure is logged and rethrown unchecked, so callers see RuntimeException rather
		// than the declared IOException.
		LOGGER.error(e.getMessage(), e);
		throw new RuntimeException(e);
	    } finally {
		if (messageContext != null) {
		    // Runs only once the request context exists; failures before then skip cleanup.
		    messageContext.getTransportOut().getSender().cleanup(messageContext);
		}
	    }

	}
    }

    private String getCabecalho() {
	// The same 2.01 header is sent with every request.
	return "<cabecalho><versaoDados>2.01</versaoDados><versao>2.01</versao></cabecalho>";
    }

    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
	// Returns the registered commons-httpclient "http" protocol, without any certificate lookup.
	return Protocol.getProtocol("http");
    }

}
