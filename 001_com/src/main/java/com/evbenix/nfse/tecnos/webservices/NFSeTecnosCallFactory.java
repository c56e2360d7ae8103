/*
 * Sends one NFS-e request to a Tecnos SOAP endpoint over plain HTTP and returns the text of the
 * reply. For each request, call builds a new Axis2 configuration, service, transports and client.
 * It wraps the body and a fixed header as text inside an operation element and logs the outgoing
 * and incoming envelopes. It then extracts the first element nested in the reply's first body
 * element. registerProtocol supplies the plain http protocol that call installs as the custom
 * protocol handler. Calls that share one emitter object run one at a time because call locks on
 * it.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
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

public class NFSeTecnosCallFactory extends NFSeCallFactoryProxy
{
	private static final Logger LOGGER = Logger.getLogger(NFSeTecnosCallFactory.class);

	protected String call(Emitente emitente, String head, String body, String operationName,
			String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
		throws IOException
	{
		// Locking on the emitter serializes concurrent requests for the same emitter instance,
		// while requests for different emitters still run in parallel.
		synchronized (emitente) {
			String s;
			// The namespace passed in is replaced by this fixed one, which is then used for the
			// operation QName, the nfse prefix and the SOAP action.
			xmlNs = "http://tempuri.org/";
			
			MessageContext messageContext = null;
			try {
				Protocol protocol = registerProtocol(emitente);

				AxisService service = new AxisService("servico");
		        OutInAxisOperation operation = new OutInAxisOperation();
		        operation.setName(new QName(xmlNs, operationName));
		        service.addOperation(operation);
		        // Null repository and configuration paths make Axis2 fall back to its default
		        // configuration; a fresh context per call means no transport state carries over
		        // between requests.
		        ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,null);
		        
		        // One sender instance serves both the emitter-named transport and the http
		        // transport; it is initialized once against the http description before both are
		        // registered.
		        TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());
		        TransportSender sender = new CommonsHTTPTransportSender();
		        transport.setSender(sender);
		        
		        TransportOutDescription httpTransport = new TransportOutDescription("http");
		        httpTransport.setSender(sender);
		        sender.init(configContext, httpTransport);
		        configContext.getAxisConfiguration().addTransportOut(transport);
		        configContext.getAxisConfiguration().addTransportOut(httpTransport);
		
		        ServiceClient serviceClient = new ServiceClient(configContext, service);
		        
				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
		        
		        serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));
		        serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
		        // Hands the protocol from registerProtocol to the HTTP transport, which here is
		        // plain http with no client certificate.
		        serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
		        serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		        serviceClient.getOptions().setTo(new EndpointReference(url));
		        serviceClient.getOptions().setUseSeparateListener(false);
		        
		        OperationClient operationClient = serviceClient.createClient(operation.getName());
		        // The action is the namespace followed directly by the operation name, so an
		        // operation named X gets the namespace plus X.
		        operationClient.getOptions().setAction(xmlNs + operationName);
		        // With this flag a SOAP fault surfaces as an exception, which the catch below
		        // turns into a RuntimeException.
		        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		        operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
		        operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
		        messageContext = new MessageContext();

				SOAPFactory soapFactory = getSOAPFactory(emitente);

				OMNamespace namespace = soapFactory.createOMNamespace(xmlNs, "nfse");
				SOAPEnvelope env = soapFactory.getDefaultEnvelope();
				env.declareNamespace(namespace);
				//cria o elemento da operacao
				OMElement request = soapFactory.createOMElement(operationName, namespace);
				// setText stores cabecalho and remessa as character data, so their XML markup is
				// escaped in the serialized envelope rather than nested as child elements.
				OMElement cabecalho = soapFactory.createOMElement("nfse:cabecalho", null);
				cabecalho.setText(this.getCabecalho());
				request.addChild(cabecalho);
				//cria elemento remessa e adiciona o xml na tag remessa
				OMElement dados = soapFactory.createOMElement("nfse:remessa", null);
				dados.setText(body);
				request.addChild(dados);
				//adiciona os dados
				env.getBody().addChild(request);
				env.build();
				
				serviceClient.addHeadersToEnvelope(env);
				// This second context replaces the one created above, and it is the one that is
				// sent and later cleaned up in the finally block.
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);

				//Log da mensagem enviada
				createSefazMessage(emitente, FlowType.IN,  messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				
			    operationClient.execute(true);
			    
				MessageContext _returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
				String result;
			
				// The result is the text of the first child of the response element; if that child
				// is missing the result is an empty string, and if the body has no element the
				// resulting exception is wrapped below.
				OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
				result = (retorno!=null)?retorno.getText():"";
				
				//Log da mensagem de retorno
				createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), messageType, url, messageId);
				
			    s = result;
			} catch (Exception f) {
				LOGGER.error(f.getMessage(), f);

				throw new RuntimeException(f);
			}
			finally
			{

				// Once a message context exists, the transport sender is asked to release what it
				// holds for that message, whether the call succeeded or failed.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			return s;
		}
	}
	
	/**
	 * Fixed header XML carried as escaped text inside the cabecalho element of every request.
	 */
	private String getCabecalho()
	{
		return "<cabecalho xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\"><versaoDados>20.01</versaoDados></cabecalho>";
	}
	
	/**
	 * Returns the stock http protocol, so these calls load no emitter certificate.
	 */
	@Override
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException
	{
		return Protocol.getProtocol("http"); 
	}
}
