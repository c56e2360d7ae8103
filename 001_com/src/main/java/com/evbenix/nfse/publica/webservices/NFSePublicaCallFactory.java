/*
 * Sends one SOAP request to the Publica NFSe service through Axis2 and returns the first element
 * inside the response operation element as a string. Each call builds a fresh Axis2 configuration,
 * a service with one out-in operation, and its own transports. The body text is wrapped in an XML
 * child of the operation element. Both the outgoing and incoming envelopes are recorded through
 * createSefazMessage, and the exchange runs synchronously. Calls that share the same Emitente
 * object run one at a time under its lock, and any failure is logged and rethrown as a
 * RuntimeException.
 */
package com.evbenix.nfse.publica.webservices;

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

public class NFSePublicaCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSePublicaCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url,
            String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
        String resultado;
        // The lock is the emitente instance itself, so it only serializes callers that pass the
        // same object; different emitters proceed in parallel.
        synchronized (emitente) {
            String namespace = "http://service.nfse.integracao.ws.publica/";
            MessageContext messageContext = null;
            try {
                // The protocol object is handed to Axis2 below as CUSTOM_PROTOCOL_HANDLER; here it
                // is plain http unless a subclass overrides registerProtocol.
                Protocol protocol = registerProtocol(emitente);
                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName("http://service.nfse.integracao.ws.publica/", operationName));
                service.addOperation(operation);
                // With null arguments Axis2 loads its default configuration. Because a new context
                // is made per call, the transports added below go into a fresh configuration each
                // time.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                // cria um transport específico por emitente
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);
                // One sender instance is registered both under the per-emitter name and under
                // "http".
                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);

                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);
                
                ServiceClient serviceClient = new ServiceClient(configContext, service);
                // The SOAP timeout is read from the emitter's settings.
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                // Forces the request onto HTTP/1.0.
                serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__","HTTP/1.0");
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);
                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction("http://service.nfse.integracao.ws.publica/Services/" + operationName + "Request");
                // ativar caso deseje que tenha o tratamento de exceção definida no wsdl
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                messageContext = new MessageContext();
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                // Because the body goes in through setText, it is escaped as text inside the XML
                // element rather than parsed into child elements.
                OMElement nodeBody = AxiomUtil.stringToOM("<publica:" + operationName + " xmlns:publica=\"" + namespace
                        + "\"><XML></XML></publica:" + operationName + ">");
                nodeBody.getFirstElement().setText(body);
                env.getBody().addChild(nodeBody);
                env.build();
                // Adds any headers configured on the service client to the envelope before
                // sending.
                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // The outgoing envelope is recorded as FlowType.IN before sending; the reply is
                // recorded as FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
                // Passing true makes this call block until the response has arrived.
                operationClient.execute(true);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                // The first body element is the operation response, and its first child carries
                // the result. If that child is absent the method returns an empty string instead
                // of failing.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
                resultado = retorno == null ? "" : String.valueOf(retorno);
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // Cleanup runs only when a message context was created, letting the transport
                // sender release what it held for the exchange.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }
        return resultado;
    }

    /**
     * The default returns the registered plain http protocol. The method is protected and not
     * final, so subclasses can supply another.
     */
    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
        return Protocol.getProtocol("http");
    }
}
