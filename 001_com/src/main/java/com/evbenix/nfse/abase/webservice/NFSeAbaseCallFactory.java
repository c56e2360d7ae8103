/*
 * Sends one SOAP request to an Abase NFS-e web service and returns the first element of the
 * response body as a string. The call method builds an envelope whose body holds an element named
 * after the operation, with two text children: the fixed version header from getCabecalho and the
 * caller's body XML. For every call it then builds a new Axis2 configuration, service, HTTP
 * transport and operation client, and runs the request. It records the sent and returned envelopes
 * through createSefazMessage, and its finally block releases the transport. The whole exchange
 * runs while holding the emitente's monitor, and the call writes the instance field tipoAmbiente.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.Ambiente;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeAbaseCallFactory extends NFSeCallFactoryProxy {
	private static final Logger LOGGER = Logger.getLogger(NFSeAbaseCallFactory.class);

	/**
	 * Holds the last value written either by call, which reads it from getTipoAmbienteEmitente, or
	 * by setTipoAmbiente; it is shared by every call made on this factory instance.
	 */
	private int tipoAmbiente;

	/**
	 * Efetua a conexão com webservice
	 *
	 * @param emitente
	 * @param useSoapHeader Utilizar Soap Header
	 */
	@Override
	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		String saida = null;
		// Locks on the emitente instance, so calls that pass the same object run one at a time;
		// calls with different emitente objects are not serialised by this lock.
		synchronized (emitente) {
	        // Declared outside the try so the finally block can reach it; it stays null if the
	        // failure happens before the message context is created, and then no cleanup runs.
	        MessageContext messageContext = null;
			try {
	        	// Obtém ambiente do emitente
	        	tipoAmbiente = getTipoAmbienteEmitente(emitente);

	        	// Ambientes diferentes
	        	if (tipoAmbiente == Ambiente.HOMOLOGACAO.getCode()) {
					// The caller's xmlNs and soapAction are replaced here; the action is the
					// namespace followed by a slash and the operation name, so operation
					// ConsultaLoteRps gives the namespace plus "/ConsultaLoteRps".
					xmlNs = "http://nfse.abase.com.br/NFSeWS";
		            soapAction = "http://nfse.abase.com.br/NFSeWS/"+operationName;
				} else {// Produção
					xmlNs = "http://nfse.abase.com.br/NFSeWS";
		            soapAction = "http://nfse.abase.com.br/NFSeWS/"+operationName;
				}
	        	
				// SOAP Envelope instance
	        	SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
	            
				// Create execute
				OMElement elExecute = env.getBody().getOMFactory().createOMElement(
						operationName, null);
				// The namespace is added as a plain xmlns attribute on the operation element, not
				// as an Axiom namespace object; the two child elements are created with no
				// namespace.
				elExecute.addAttribute("xmlns", xmlNs, null);
				env.getBody().addChild(elExecute);

				// Elemento de Cabeçalho da mensagem
				OMElement elCabec = env.getBody().getOMFactory().createOMElement(
					"nfseCabecMsg", null);
				elExecute.addChild(elCabec);

				// Elemento de Dados da mensagem
				OMElement elDados = env.getBody().getOMFactory().createOMElement(
					"nfseDadosMsg", null);
				elExecute.addChild(elDados);

				// setText stores the header and the body as text, so their XML markup is escaped
				// when the envelope is serialised and does not become child elements.
				elCabec.setText(getCabecalho());
				elDados.setText(body);

				Protocol protocol = Protocol.getProtocol("http");
				
				moduleName = moduleName.toLowerCase();

		        // Configuração padrão
		        AxisService service = new AxisService("servico");
		        OutInAxisOperation operation = new OutInAxisOperation();

		        // The operation's QName is the namespace itself, and the same QName is used below
		        // to create the operation client.
		        operation.setName(new QName(xmlNs));

		        service.addOperation(operation);

		        // With a null repository and a null configuration file, Axis2 builds a default
		        // configuration, and a new one is created on every call.
		        ConfigurationContext configContext = ConfigurationContextFactory
		                .createConfigurationContextFromFileSystem(null, null);

		        // A transport named after the emitente code is registered alongside the plain
		        // "http" one, and both use the same sender instance.
		        TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
		        TransportSender sender = new CommonsHTTPTransportSender();
		        transport.setSender(sender);

		        TransportOutDescription httpTransport = new TransportOutDescription("http");
		        httpTransport.setSender(sender);
		        // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
		        sender.init(configContext, httpTransport);

		        configContext.getAxisConfiguration().addTransportOut(transport);
		        configContext.getAxisConfiguration().addTransportOut(httpTransport);

		        ServiceClient serviceClient = new ServiceClient(configContext, service);
		        // Options for SOAP 1.2 and the proxy come from the base class, with the timeout
		        // taken from the emitente.
		        configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

		        serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
		        serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
		        serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
		        serviceClient.getOptions().setTo(new EndpointReference(url));
		        serviceClient.getOptions().setUseSeparateListener(false);

		        OperationClient operationClient = serviceClient.createClient(operation.getName());
		        operationClient.getOptions().setAction(soapAction);
		        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		        operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
		        operationClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
		        operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

		        // build forces the whole envelope tree into memory before the client headers are
		        // added and the message is sent.
		        env.build();
		        serviceClient.addHeadersToEnvelope(env);
		        messageContext = new MessageContext();
		        messageContext.setEnvelope(env);
		        operationClient.addMessageContext(messageContext);
		        // execute(true) blocks until the response arrives; because SOAP faults are set to
		        // throw, a fault goes to the catch block.
		        operationClient.execute(true);

		    	// After execute, this context holds the request as sent; it is logged as
		    	// FlowType.IN and the response as FlowType.OUT, both turned into bytes with the
		    	// platform default charset.
		    	this.createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

		    	MessageContext returnMessageContext = operationClient.getMessageContext("In");
		        SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

		        OMElement retorno =  returnEnv.getBody().getFirstElement();

		        // An empty response body yields an empty string rather than null.
		        String result = retorno != null ? retorno.toString() : "";

		    	this.createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
		        saida = result;

			} catch (Exception e) {
				// Every failure is logged and wrapped in an unchecked RuntimeException, so callers
				// do not receive the declared IOException from this method.
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
        		// cleanup lets the HTTP sender release the connection used for this message
        		// context.
        		if (messageContext != null) {
        			messageContext.getTransportOut().getSender().cleanup(messageContext);
        		}
			}
		}

		return saida;
	}

	/**
	 * Retorna o cabeçalho do serviço.
	 */
	private String getCabecalho() {
		// The header is the same for every emitente and every operation, with version 2.01 in both
		// the attribute and the versaoDados element.
		return "<cabecalho versao=\"2.01\">" +
				"<versaoDados>2.01</versaoDados></cabecalho>";
	}



	public int getTipoAmbiente() {
		return tipoAmbiente;
	}



	public void setTipoAmbiente(int tipoAmbiente) {
		this.tipoAmbiente = tipoAmbiente;
	}

}
