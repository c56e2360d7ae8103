/*
 * Sends one SOAP 1.1 request to the E-Governe service through Axis2 and returns the inner response
 * element as text. Each call builds a new service, configuration context and transport sender, and
 * registers the issuer's HTTPS protocol. It then fills two placeholders in the request XML from
 * the issuer's parameters, runs a blocking out-in exchange and cleans up the sender. Any failure
 * is logged and rethrown as a RuntimeException.
 */
package com.evbenix.nfse.egoverne.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;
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

@SuppressWarnings("deprecation")
public class NFSeEGoverneCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger(NFSeEGoverneCallFactory.class);
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();
	
	/**
	 * Synchronized, so calls on one instance never overlap while the per-call Axis2 setup and
	 * protocol registration run.
	 */
	protected synchronized String call(Emitente emitente, String hmlUrl, String xml, String action, String operation, String url, String method, String namespaceLocation, boolean soap12) throws IOException {
	
		String targetNamespace = "http://tempuri.org/";
		MessageContext messageContext = null;
		
		try{
			Protocol customHttps = registerProtocol(emitente);
			
			operation = operation.toLowerCase();
			
			AxisService service = new AxisService("servico");
			OutInAxisOperation inoutOperation = new OutInAxisOperation();
		    inoutOperation.setName(new QName(targetNamespace, action));
		    service.addOperation(inoutOperation);
		    
		    // The configuration context is built from null repository and configuration paths and
		    // is created anew on every call.
		    ConfigurationContext configurationContext = ConfigurationContextFactory
			  .createConfigurationContextFromFileSystem(null, null);
		 
			// The outgoing transport is named after the issuer code, so code 7 gives "emitente7",
			// and it uses the commons-httpclient sender.
			TransportOutDescription transportOut = new TransportOutDescription("emitente"+emitente.getCodigo());
			transportOut.setSender(new CommonsHTTPTransportSender());
			configurationContext.getAxisConfiguration().addTransportOut(transportOut);
		 
			ServiceClient sc = new ServiceClient(configurationContext, service);
		    configureProxySoap12(sc.getOptions());
		    sc.getOptions().setProperty("elementFormDefaultQualified", false);
		    sc.getOptions().setProperty(
		    "CHARACTER_SET_ENCODING", "UTF-8");
		    // Passes the protocol from registerProtocol to the HTTP sender, so the connection uses
		    // the issuer-specific HTTPS setup.
		    sc.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER",	customHttps);
		    sc.getOptions().setTo(new EndpointReference(url));// url ws
		    sc.getOptions().setUseSeparateListener(false);
		 
		    OperationClient opClient = sc.createClient(inoutOperation.getName());
		    // The SOAP action is the tempuri namespace, then "INotaFiscalEletronicaServico/", then
		    // the action name.
		    opClient .getOptions().setAction(targetNamespace +
		    "INotaFiscalEletronicaServico/" + action);
		 
		    // SOAP faults become exceptions, which the catch block logs and wraps in a
		    // RuntimeException.
		    opClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		 
			opClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			opClient.getOptions().setProperty(
			"CHARACTER_SET_ENCODING", "UTF-8");
		 
			//Montar xml
			SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
			// Before parsing, "CHAVE_AUTENTICACAO" becomes the trimmed usuarioUrl parameter.
			// "IS_HOMOLOGACAO" becomes "true" only when the environment code equals HOMOLOGACAO's,
			// and "false" otherwise.
			OMElement xmlelement = AxiomUtil.stringToOM(xml.replace("CHAVE_AUTENTICACAO", emitente.getParametro().getUsuarioUrl().trim())
					.replace("IS_HOMOLOGACAO", (emitente.getParametro().getTipoAmbiente().getCode() == TipoAmbiente.HOMOLOGACAO.getCode() ? "true" : "false")));
		    envelope.getBody().addChild(xmlelement);
		 
		    envelope.build();
			
		    //Enviar xml
			sc.addHeadersToEnvelope(envelope);
		 
		    messageContext = new MessageContext();
		    messageContext.setEnvelope(envelope);
		 
		    opClient.addMessageContext(messageContext);
		 
		    // Blocks until the reply arrives, because true asks the client to finish the exchange
		    // before it returns.
		    opClient.execute(true);
		 
			MessageContext response = opClient.getMessageContext("In");
			 
			SOAPEnvelope responseEnvelope = response.getEnvelope();
			 
			//Retornar xml
			OMElement result = responseEnvelope.getBody()
					.getFirstElement() //resposta
					.getFirstElement();
			// The result is the first child element of the body's first element, so the wrapping
			// response element is dropped; with no such child an empty string is returned.
			return result != null ? String.valueOf(result) : "";
		}catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}finally{
			// Runs on both success and failure once the message context exists, so the sender can
			// release its connection resources.
			if(messageContext != null)messageContext.getTransportOut().getSender().cleanup(messageContext);
		}
	
	}
	
}
