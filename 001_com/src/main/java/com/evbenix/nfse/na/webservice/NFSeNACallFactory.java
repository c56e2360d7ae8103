package com.evbenix.nfse.na.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.impl.llom.OMTextImpl;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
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

public class NFSeNACallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeNACallFactory.class);
	
	/**
	 * Sends one SOAP request using an Axis2 configuration built fresh on every call. Locking on
	 * emitente serializes calls for the same emitente.
	 */
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		
		synchronized (emitente) {
			
			// Overrides the caller's xmlNs, so every operation uses this namespace. The SOAPAction
			// becomes xmlNs + operationName with no separator.
			xmlNs = "http://nfse.abrasf.org.br";
			
			MessageContext _messageContext = null;
			try {
				// Pego o protocolo
				Protocol _protocol = Protocol.getProtocol("http");
				
				// Creating the operation context
				OutInAxisOperation _operation = new OutInAxisOperation();
				_operation.setName(new QName(xmlNs, operationName));
				
				// Creating AxisService
				AxisService _service = new AxisService("servico");
				_service.addOperation(_operation);
				
				// Creating ConfigurationContext from file system
				ConfigurationContext _configContext = null;
				// Null repository and config paths mean the Axis2 defaults are used.
				_configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				
				// Creating Transport Out Description
				TransportOutDescription _transport = new TransportOutDescription("emitente"+emitente.getCodigo());
				
				// Setting Transport Sender
				TransportSender sender = new CommonsHTTPTransportSender();
				_transport.setSender(sender);
				
				TransportOutDescription tranHttp = new TransportOutDescription("http");
				tranHttp.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(_configContext, tranHttp);
				
				// Adding the transport
				_configContext.getAxisConfiguration().addTransportOut(_transport);
				_configContext.getAxisConfiguration().addTransportOut(tranHttp);
				
				// Creating the ServiceClient
				ServiceClient _serviceClient = new ServiceClient(_configContext, _service);
				
				// Getting the service client options
				Options _serviceClientOptions = _serviceClient.getOptions();
				
				// Setting configurations on the service client options
				configureProxySoap12(_serviceClientOptions, true, getSoapTimeOut(emitente));
				
				_serviceClientOptions.setProperty("elementFormDefaultQualified", false);
				_serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				_serviceClientOptions.setProperty("CUSTOM_PROTOCOL_HANDLER", _protocol );
				
				// Forces HTTP/1.0 for every request.
				_serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				_serviceClientOptions.setTo(new EndpointReference(url));
				_serviceClientOptions.setUseSeparateListener(false);
				
				// Creating the operation client
				OperationClient operationClient = _serviceClient.createClient(_operation.getName());
				
				// Getting the operation client options
				Options _options = operationClient.getOptions();
				
				// Setting SOAPAction on the options
				_options.setAction(xmlNs + operationName);
				// SOAP faults become exceptions and end up in the catch below.
				_options.setExceptionToBeThrownOnSOAPFault(true);
				_options.setProperty("whttp:queryParameterSeparator", "&"); 
				_options.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				
				// Creating an enveloper
				SOAPFactory factory = getSOAPFactory(emitente);
				SOAPEnvelope env = factory.getDefaultEnvelope();
				// Declares the nfse prefix on the envelope. The "nfse:" element below is created
				// with no namespace object and relies on it.
				env.addAttribute("xmlns:nfse", xmlNs, null);

				
				// Creating OMElement "emit"
				OMElement emit = null;
				// Layout is body > nfse:operationName > element named by soapAction > the body as
				// CDATA. The XML declaration is stripped from the body before wrapping.
				emit = env.getBody().getOMFactory().createOMElement("nfse:" + operationName, null);
				// Adding the OMElement "emit" to the envelope body
				env.getBody().addChild(emit);
				
				// Creating OMElement "nfeCabecMsg"
				OMElement nfeCabecMsg = env.getBody().getOMFactory().createOMElement(soapAction, null);
				
				// Adding the OMElement "nfeCabecMsg" to the OMElement "emit"
				emit.addChild(nfeCabecMsg);
				
				// Creating the OMElement "nfeDadosMsg" as CDATA, without the XML declaration
				OMTextImpl nfeDadosMsg = (OMTextImpl) env.getBody().getOMFactory().createOMText(nfeCabecMsg,
						body.replaceAll("\\<\\?xml(.+?)\\?\\>", ""), XMLStreamConstants.CDATA);
				
				// Adding the OMTextImpl to nfeCabecMsg;
				nfeCabecMsg.addChild(nfeDadosMsg);
				
				// Adding all changes to the envelope
				env.build();
				
		        // adding SOAP soap_headers
				_serviceClient.addHeadersToEnvelope(env);
		        
				// creating the SOAP message context
				_messageContext = new MessageContext();
				_messageContext.setEnvelope(env);
				
				operationClient.addMessageContext(_messageContext);
				
				// executing the operation
				operationClient.execute(true);
				
				// The sent envelope is recorded with FlowType.IN and the response with
				// FlowType.OUT.
				String msg = _messageContext.getEnvelope().toString();
				createSefazMessage(emitente, FlowType.IN, msg.getBytes(), messageType, url, messageId);
				
				// Getting the message context with the server response
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				// Receiving the response
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
				// Getting the result as OMElement, but could be get as OMText
				OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
				
				// The result is the text of the response body's first grandchild element, or ""
				// when that element is absent.
				String result = null;
				if (retorno != null)
					result = retorno.getText();
				else
					result = "";
				
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
				
				return result;
				
			} catch (Exception f) {
				
				// Any failure is logged and rethrown unchecked, not as the declared IOException.
				LOGGER.error(f.getMessage(), f);
				throw new RuntimeException(f);
				
			} finally {
				
				// Cleaning the response
				if (_messageContext!=null)
					_messageContext.getTransportOut().getSender().cleanup(_messageContext);
				
			}
			
		}
		
	}

}
