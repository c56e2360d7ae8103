/*
 * Sends one RPS registration to the service as an RPC-style SOAP call over plain HTTP and turns
 * the reply into an XML string that the return processors can read. call builds a new Axis2
 * configuration, service and operation for each request. It wraps the RPS text and the emitente's
 * key in a registraRps element, sends it and waits, and records both request and reply through
 * createSefazMessage. It then maps the reply text: an accepted-protocol message becomes Codigo 3,
 * and a return element becomes an error list. The method is synchronized, so calls on one instance
 * run one at a time.
 */
package com.evbenix.nfse.quality.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMAttribute;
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

public class NFSeQualityCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeQualityCallFactory.class);

	@Override
	protected synchronized String call(Emitente emitente, String head, String body, String operationName,
			String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader,
			MessageType messageType, String messageId) throws IOException {
		// The namespace passed in is discarded; this fixed value names the operation and is also
		// sent as the SOAP action below.
		xmlNs = "urn:server.registraRps#registraRps";
		Protocol protocol = null;
		AxisService service = null;
		ConfigurationContext configContext = null;
		ServiceClient serviceClient = null;
		MessageContext messageContext = null;
		OperationClient operationClient = null;
		try {
			// The plain HTTP protocol from registerProtocol is handed to Axis2 as the custom
			// protocol handler; subclasses can override registerProtocol to supply another.
			protocol = this.registerProtocol();
			// Service Information
			service = new AxisService("servico");
			OutInAxisOperation operation = new OutInAxisOperation();
			operation.setName(new QName(xmlNs, operationName));
			service.addOperation(operation);

			// Service Context Information
			configContext = ConfigurationContextFactory
					.createConfigurationContextFromFileSystem(null, null);

			// Set the configuration of underlying transport objects.
			TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
			// One sender backs both the per-emitente transport, named from the emitente code, and
			// the generic "http" transport, and both are registered in this call's own
			// configuration.
			TransportSender sender = new CommonsHTTPTransportSender();

			transport.setSender(sender);
			TransportOutDescription httpTransport = new TransportOutDescription("http");
			httpTransport.setSender(sender);
			// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
			sender.init(configContext, httpTransport);
			configContext.getAxisConfiguration().addTransportOut(transport);
			configContext.getAxisConfiguration().addTransportOut(httpTransport);
			serviceClient = new ServiceClient(configContext, service);
			this.configureProxySoap12(serviceClient.getOptions());
			serviceClient.getOptions().setProperty("elementFormDefaultQualified",
					Boolean.valueOf(false));
			serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

			serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
			serviceClient.getOptions().setTo(new EndpointReference(url));

			// The reply is read on the same connection rather than through a separate listener.
			serviceClient.getOptions().setUseSeparateListener(false);
			operationClient = serviceClient.createClient(operation.getName());
			operationClient.getOptions().setAction(xmlNs);
			// SOAP faults raise an exception, which the catch block below logs and rethrows as a
			// RuntimeException.
			operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(
					true);
			operationClient.getOptions().setProperty(
					"whttp:queryParameterSeparator",
					"&");

			operationClient.getOptions()
					.setProperty(
							"CHARACTER_SET_ENCODING",
							"UTF-8");
			
			messageContext = new MessageContext();
			SOAPFactory soapFactory = this.getSOAPFactory(emitente);
			SOAPEnvelope env = soapFactory.getDefaultEnvelope();
			// The urn, xsi and xsd prefixes are declared as plain attributes on the envelope so
			// that the urn:registraRps wrapper and the xsi:type values used in the body resolve.
			OMAttribute urn = soapFactory.createOMAttribute("xmlns:urn", null, "urn:server.registraRps");
			env.addAttribute(urn);
			OMAttribute xsi = soapFactory.createOMAttribute("xmlns:xsi", null, "http://www.w3.org/2001/XMLSchema-instance");
			env.addAttribute(xsi);
			
			OMAttribute xsd = soapFactory.createOMAttribute("xmlns:xsd", null, "http://www.w3.org/2001/XMLSchema");
			env.addAttribute(xsd);
			
			// Both parameters, rpse and chave, are typed xsd:string through this attribute.
			OMAttribute xsiType = soapFactory.createOMAttribute("xsi:type", null, "xsd:string");
			OMElement headerBody = getHeaderBody(soapFactory);
			OMElement elRpse = soapFactory.createOMElement(new QName("rpse"));
			elRpse.addAttribute(xsiType);
			// The RPS XML goes in as element text, so it is escaped when serialised rather than
			// embedded as child elements.
			elRpse.setText(body);
			headerBody.addChild(elRpse);
			
			OMElement elChave = soapFactory.createOMElement(new QName("chave"));
			elChave.addAttribute(xsiType);
			// The key parameter comes from the usuarioUrl setting of the emitente's parameters.
			elChave.setText(emitente.getParametro().getUsuarioUrl());
			headerBody.addChild(elChave);
			
			env.getBody().addChild(headerBody);
			// build loads the whole tree before the client adds its headers and the envelope is
			// handed to the message context.
			env.build();

			serviceClient.addHeadersToEnvelope(env);

			messageContext = new MessageContext();
			messageContext.setEnvelope(env);

			operationClient.addMessageContext(messageContext);
			// Passing true makes execute block until the response has arrived.
			operationClient.execute(true);
			
			// The outgoing envelope is recorded with FlowType.IN and the response later with
			// FlowType.OUT, both tagged with the same url and messageId.
			this.createSefazMessage(emitente, FlowType.IN, messageContext
					.getEnvelope().toString().getBytes(), messageType, url,
					messageId);
			
			MessageContext _returnMessageContext = operationClient
					.getMessageContext("In");
			SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
			// The reply text is taken from the first child of the first body element, such as the
			// value inside a response wrapper; when that child is missing, the result is an empty
			// string.
			OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
			String result = retorno != null ? retorno.getText() : "";
			// Example: the reply text "Protocolo de recebimento 123" becomes
			// <Xml><Codigo>3</Codigo><Mensagem>Protocolo de recebimento 123</Mensagem></Xml>, and
			// Codigo 3 is what RetornoEnvioLoteRPsQualityProcessor and RetornoRPSTaskQuality read
			// as success.
			if (result.indexOf("Protocolo de recebimento") != -1) {
				result = "<Xml><Codigo>3</Codigo>" + "<Mensagem>" + result + "</Mensagem></Xml>";
			} else if(retorno != null && retorno.toString().indexOf("return") != -1){
				result = this.getErrorBody(result, soapFactory);
			}
			this.createSefazMessage(emitente, FlowType.OUT,
					_returnEnv.toString().getBytes(), messageType, url,
					messageId);
			return result;
		} catch (Exception f) {
			LOGGER.error(f.getMessage(), f);
			throw new RuntimeException(f);
		} finally {
			// Cleanup goes through the sender of the message context's outgoing transport and runs
			// on success or failure, but only once a message context has been created.
			if (messageContext != null) {
				messageContext.getTransportOut().getSender().cleanup(messageContext);
			}
		}
	}
	
	/**
	 * The prefix is part of the local name, so the element serialises as urn:registraRps and
	 * relies on the xmlns:urn declaration that call puts on the envelope; the element holds the
	 * call's parameters under the SOAP encoding style.
	 */
	private OMElement getHeaderBody(SOAPFactory soapFactory) throws XMLStreamException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
		OMAttribute encodingStyle = soapFactory.createOMAttribute("soapenv:encodingStyle", null, "http://schemas.xmlsoap.org/soap/encoding/");
		OMElement elRegistraRps = soapFactory.createOMElement(new QName("urn:registraRps"));
		elRegistraRps.addAttribute(encodingStyle);
		return elRegistraRps;
	}

	/**
	 * Protected hook that returns the registered plain http protocol, so no certificate is
	 * involved, in line with the validator that reports no digital certificate.
	 */
	protected Protocol registerProtocol() throws CertificadoNotFoundException {
		return Protocol.getProtocol("http");
	}
	
	/**
	 * Wraps an error text in a ListaMensagemRetorno document whose direct children are an empty
	 * MensagemRetorno, Codigo "C" and a Mensagem holding the text, with an XML declaration placed
	 * in front.
	 */
	private String getErrorBody(String erro, SOAPFactory soapFactory) {
		OMElement elListaMensagemRetorno = soapFactory.createOMElement(new QName("ListaMensagemRetorno"));
		OMElement elMensagemErro = soapFactory.createOMElement(new QName("MensagemRetorno"));
		elListaMensagemRetorno.addChild(elMensagemErro);
		
		OMElement elCodigo = soapFactory.createOMElement(new QName("Codigo"));
		elCodigo.setText("C");
		elListaMensagemRetorno.addChild(elCodigo);
		
		OMElement elMensagem = soapFactory.createOMElement(new QName("Mensagem"));
		elMensagem.setText(erro);
		elListaMensagemRetorno.addChild(elMensagem);
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + elListaMensagemRetorno.toString();
	}
}
