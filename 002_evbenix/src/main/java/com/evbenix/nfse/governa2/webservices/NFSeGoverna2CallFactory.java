/*
 * Sends one SOAP request per call to a Governa 2 endpoint through a freshly built Axis2 client and
 * returns the text of the first element inside the response operation element. The caller's XML
 * payload travels as the text of a tem:pArquivoXML child of an element named after the operation.
 * Both the outgoing and the incoming envelopes are recorded through createSefazMessage. Responses
 * whose returned element mentions "return" are rewrapped by getErrorBody into a
 * ListaMensagemRetorno document, and calls for the same Emitente object run one at a time.
 */
package com.evbenix.nfse.governa2.webservices;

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

public class NFSeGoverna2CallFactory extends NFSeCallFactoryProxy {
	
	/** Armazena informações de log */
	private static final Logger LOGGER = Logger.getLogger(NFSeGoverna2CallFactory.class);

	protected String call(final Emitente emitente, final String head, final String body,
			final String operationName, final String moduleName, final String xmlNs, final String url,
			final String soapAction, final boolean useSoapHeader, final MessageType messageType, final String messageId)
			throws IOException {
		// Locking on the emitter serializes calls for that same object; calls for different
		// emitters run in parallel, each with its own configuration context.
		synchronized(emitente) {
			String retornoSoap;
			MessageContext messageContext = null;		
			try {
				Protocol protocol = registerProtocol();
	
				AxisService service = new AxisService("servico");
	
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
	
				// A new configuration context, service and set of transports are built on every
				// call, so no client state carries over between requests.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);
				// Both transport descriptions share one sender instance, so either name reaches
				// the same initialised sender.
				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configContext, httpTransport);
				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);
				
				ServiceClient serviceClient = new ServiceClient(configContext, service);
			    configureProxySoap12(serviceClient.getOptions());
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);
				
				OperationClient operationClient = serviceClient.createClient(operation.getName());
				operationClient.getOptions().setAction(xmlNs + "/" + operationName);
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				
				messageContext = new MessageContext();
	
				SOAPFactory soapFactory = getSOAPFactory(emitente);
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();

				// Declares the tem prefix on the envelope; the request elements below are named
				// with a literal tem: prefix and depend on this declaration.
				OMAttribute urn = soapFactory.createOMAttribute("xmlns:tem", null, "http://tempuri.org/");
				env.addAttribute(urn);
				
				OMElement headerBody = getHeaderBody(operationName, soapFactory);
				OMElement elArquivoXML = soapFactory.createOMElement(new QName("tem:pArquivoXML"));
				// The payload is set as character content, so its markup is escaped on
				// serialization rather than nested as child elements.
				elArquivoXML.setText(body);
				headerBody.addChild(elArquivoXML);
				
				env.getBody().addChild(headerBody);
				env.build();
				
				serviceClient.addHeadersToEnvelope(env);
	
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
	
				operationClient.addMessageContext(messageContext);
				
				// grava o XML que está sendo enviado para o webservice
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
	
				// Blocks until the response arrives; because exception-on-fault is set, a SOAP
				// fault surfaces as an exception, which the catch below wraps in RuntimeException.
				operationClient.execute(true);
	
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
	
				// Takes the first child of the operation response element; a body with no element
				// makes this throw, which also ends in RuntimeException.
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				String result = retorno != null ? retorno.getText() : "";
				
				// The check runs on the serialized element, so "return" anywhere in its name or
				// content switches the result to the error document built from its text.
				if(retorno != null && retorno.toString().indexOf("return")!=-1) {
					result = getErrorBody(result, soapFactory);
				}
				
				// grava o XML que está sendo recebido do webservice
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
	
				retornoSoap = result;
			} catch (Exception f) {
				LOGGER.error(f.getMessage(), f);
				throw new RuntimeException(f);
			} finally {
				// messageContext is null only when the failure happened before its creation;
				// otherwise the transport sender cleans up after the message.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			return retornoSoap;
		}
	}

	private OMElement getHeaderBody(final String operationName, final SOAPFactory soapFactory) throws XMLStreamException,
			InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException, IOException {
		return soapFactory.createOMElement(new QName("tem:" + operationName));
	}

	/**
	 * Returns the plain HTTP protocol handler that is set on the client as
	 * CUSTOM_PROTOCOL_HANDLER; subclasses can override it.
	 */
	protected Protocol registerProtocol() throws CertificadoNotFoundException {
		return Protocol.getProtocol("http");
	}
	
	/**
	 * Produces ListaMensagemRetorno with one MensagemRetorno holding Codigo "C" and Mensagem
	 * as its children.
	 */
	private String getErrorBody(final String erro, SOAPFactory soapFactory) {
		OMElement elListaMensagemRetorno = soapFactory.createOMElement(new QName("ListaMensagemRetorno"));
		
		OMElement elMensagemErro = soapFactory.createOMElement(new QName("MensagemRetorno"));
		elListaMensagemRetorno.addChild(elMensagemErro);
		
		OMElement elCodigo = soapFactory.createOMElement(new QName("Codigo"));
		elCodigo.setText("C");
		elMensagemErro.addChild(elCodigo);
		
		OMElement elMensagem = soapFactory.createOMElement(new QName("Mensagem"));
		elMensagem.setText(erro);
		elMensagemErro.addChild(elMensagem);
		
		// Element toString carries no XML declaration, so one is prepended; for erro X the result
		// ends in <Mensagem>X</Mensagem></MensagemRetorno></ListaMensagemRetorno>.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + elListaMensagemRetorno.toString();
	}

}
