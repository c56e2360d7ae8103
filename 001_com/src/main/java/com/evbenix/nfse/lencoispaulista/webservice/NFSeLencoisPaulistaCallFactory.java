/*
 * Sends one NFS-e request to the Lencois Paulista SOAP service through Axis2 and returns the
 * response body as text. Each call builds its own one-operation service, configuration context and
 * HTTP transports. It then hand-builds the envelope: an apl2 operation element holding the
 * emitente's inscription, its private-key parameter and the request XML. Both envelopes are
 * recorded with createSefazMessage, and the whole exchange runs while holding the emitente's
 * monitor.
 */
package com.evbenix.nfse.lencoispaulista.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeLencoisPaulistaCallFactory extends NFSeCallFactoryProxy{
	
	private static final Logger LOGGER = Logger.getLogger(NFSeLencoisPaulistaCallFactory.class);

	@SuppressWarnings("restriction")
	@Override
	protected String call(Emitente emitente, String head,String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		
		// Calls for the same Emitente object run one at a time; calls for different emitente
		// objects can overlap.
		synchronized (emitente) {

			String retorno = null;


			MessageContext messageContext = null;
			try{
				
				// the scheme of the URL the PREFEITURA row gives (https for the municipality)
				Protocol protocol = Protocol.getProtocol(new java.net.URL(url).getProtocol());

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation  = new OutInAxisOperation();

				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);

				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);
				
				// A second transport named "https" shares the same sender, so an https endpoint
				// URL finds an outgoing transport by its scheme.
				TransportOutDescription httpTransport = new TransportOutDescription("https");
				httpTransport.setSender(sender);
				
				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(httpTransport);
				
				ServiceClient serviceClient = new ServiceClient(configContext, service);
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				// Requests go out as HTTP/1.0 in UTF-8, with unqualified local elements, through
				// the protocol handler resolved from the URL scheme.
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());

				// The action is the endpoint URL plus the operation name, so operation
				// CancelarNotaFiscal gives "<url>/CancelarNotaFiscal".
				operationClient.getOptions().setAction(url+"/"+operationName);
				// A SOAP fault becomes an exception, which the catch below wraps.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator","&");
				operationClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");

				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				
				// The apl2 prefix is declared once on the envelope; the body elements carry the
				// prefix in their names with no namespace object, so they rely on this
				// declaration.
				env.addAttribute("xmlns:apl2", "http://apl2.lencoispaulista.sp.gov.br/", null);
				
				OMElement bodyElement = env.getBody().getOMFactory().createOMElement("apl2:"+operationName, null);
				
				OMElement elementInscricaoMunicipal = null;
				
				// Only GerarNotaFiscal names the element inscricaoMunicipal; any other operation,
				// CancelarNotaFiscal included, gets inscricao, both holding the state inscription
				// value.
				if(operationName.equals("GerarNotaFiscal")) {
					elementInscricaoMunicipal = env.getBody().getOMFactory().createOMElement("apl2:inscricaoMunicipal", null);
				}else {
					elementInscricaoMunicipal = env.getBody().getOMFactory().createOMElement("apl2:inscricao", null);
				}
				elementInscricaoMunicipal.setText(emitente.getInscricaoEstadual());
				bodyElement.addChild(elementInscricaoMunicipal);

				OMElement elementValidacao = env.getBody().getOMFactory().createOMElement("apl2:validacao", null);
				// The validacao element carries the private key from the emitente's parameters.
				elementValidacao.setText(emitente.getParametro().getChavePrivada());
				bodyElement.addChild(elementValidacao);
				
				OMElement elementXml = env.getBody().getOMFactory().createOMElement("apl2:xml", null);
				// The request XML goes in as a text node, so it is serialized with its markup
				// escaped rather than as child elements.
				elementXml.setText(body.toString());	
				bodyElement.addChild(elementXml);
	
				env.getBody().addChild(bodyElement);
				
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);
				// Blocks until the response arrives, since no separate listener is used.
				operationClient.execute(true);

				// The outgoing envelope is recorded under FlowType.IN and the response under
				// FlowType.OUT.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");

				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				SOAPBody soapBody = returnEnv.getBody();

				// A missing response body yields an empty string.
				retorno = soapBody != null ? String.valueOf(soapBody) : "";

				// Responses containing "Erros" are only logged; they are returned like any other.
				if (retorno.contains("Erros")) {
		            LOGGER.info(retorno);
				}

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

			}catch(Exception e){
				LOGGER.error(e.getMessage(), e);
				// Every failure, checked or not, leaves as an unchecked RuntimeException carrying
				// the original cause.
				throw new RuntimeException(e);
			}finally{
				//Limpando as conexões.
				if(messageContext != null){
					// Cleanup runs only once the message context exists; a failure before that,
					// such as a bad URL, leaves nothing to release here.
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}		
			}

			return retorno;
		}

	}


}
