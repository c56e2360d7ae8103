/*
 * Sends one SOAP request to the Natal NFSe web service over Axis2 and returns the first element
 * inside the response wrapper as a string. For each call it builds its own AxisService,
 * configuration context and transport, sends a body holding the fixed cabecalho and the given data
 * as text, records both envelopes through createSefazMessage, and then releases the client. Calls
 * for the same emitente are serialized.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;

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

public class NFSeDirectaCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeDirectaCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body,
            String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
            throws IOException {
        // Locks on the emitente, so calls for one emitente run one at a time while different
        // emitentes can proceed in parallel.
        synchronized (emitente) {
        	final int ambiente = emitente.getParametro().getTipoAmbiente().getCode();
        	// The xmlNs argument is always replaced: the production host by default, or the
        	// homologacao host when the emitente's environment code matches HOMOLOGACAO.
        	xmlNs = "https://wsnfsev1.natal.rn.gov.br:8444";
        	if (ambiente == TipoAmbiente.HOMOLOGACAO.getCode()) {
        		xmlNs = "https://wsnfsev1homologacao.natal.rn.gov.br:8443";
        	}
        	
            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            ServiceClient serviceClient = null;
            try {

                    /*
                     * Registrando o protocolo ssl para os webservices.
                     */
                    Protocol protocol = registerProtocol(emitente);

                String ret = null;

                // Builds the service description in code instead of from a WSDL, with a single
                // out-in operation qualified by the chosen namespace.
                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                // Creates a new configuration context with no repository or axis2.xml for every
                // call; liberarCliente in the finally block releases it.
                configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // The transport is named after the emitente code, so each emitente gets its own
                // HTTP sender entry.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);

                serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // Hands the SSL protocol registered for this emitente to the HTTP transport.
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                // The SOAP action has the form xmlNs + "/axis2/services/" + operationName, for
                // example "<host>/axis2/services/CancelarNfse".
                operationClient.getOptions().setAction(xmlNs + "/axis2/services/" + operationName);
                // A SOAP fault from the server becomes an exception, which the catch below logs
                // and rethrows wrapped in a RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                // Declares the xsn prefix on the envelope so that the "xsn:" element name created
                // next resolves to xmlNs.
                env.addAttribute("xmlns:xsn", xmlNs, null);

                // Cabecalho e dados vao como texto dentro do elemento <operacao>Request
                    OMElement omtr = env.getBody().getOMFactory().createOMElement("xsn:" + operationName + "Request", null);
                    OMElement ometi = env.getBody().getOMFactory().createOMElement("nfseCabecMsg", null);
                    OMElement ometi2 = env.getBody().getOMFactory().createOMElement("nfseDadosMsg", null);
                
                // The header text always comes from getCabecalho; the head argument is not used.
                // setText escapes both strings, so the server receives the XML as text, and
                // callers parse the returned text again.
                ometi.setText(getCabecalho());
                ometi2.setText(body);
                
                env.getBody().addChild(omtr);
                omtr.addChild(ometi);
                omtr.addChild(ometi2);
  
                // The envelope is fully built before the client adds its configured headers.
                env.build();
                serviceClient.addHeadersToEnvelope(env);
                
                
                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);

                // Blocks until the response arrives or the configured timeout expires.
                operationClient.execute(true);
                
                // The sent envelope is recorded with FlowType.IN and the reply with FlowType.OUT,
                // both under the same messageId.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
                
                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // Takes the first child of the response wrapper. If the wrapper is empty the
                // result is an empty string; if the body itself is empty, the resulting exception
                // is wrapped like any other failure.
                OMElement firstChild = returnEnv.getBody().getFirstElement().getFirstElement();
                ret = firstChild != null ? firstChild.toString() : "";
                
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                return ret;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // The transport sender is cleaned up only when a message context was created, but
                // the client and context are released on every path.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup (messageContext);
                }
                liberarCliente(serviceClient, configContext);
            }
        }
    }
    
    
    /**
     * Builds the fixed ABRASF cabecalho, version 1 with versaoDados 1, sent as nfseCabecMsg on
     * every call.
     */
    private String getCabecalho() {
    	StringBuffer sb = new StringBuffer();
    	sb.append("<?xml version=\"1.0\"?>");
    	sb.append("<cabecalho xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\" versao=\"1\">");
    	sb.append("<versaoDados>1</versaoDados>");
    	sb.append("</cabecalho>");
    	return sb.toString();
    }

}
