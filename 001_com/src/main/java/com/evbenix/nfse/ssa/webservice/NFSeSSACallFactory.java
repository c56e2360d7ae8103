/*
 * Sends one SOAP request through an Axis2 client that is built from scratch for each call and
 * returns the text carried in the response. The incoming body loses its XML declaration and
 * becomes the text of a single child element (consultaxml for ConsultarNfseRPS, loteXML otherwise)
 * under an operation element in a fixed namespace. A new configuration context, service, transport
 * and operation client are created, the request envelope is recorded with createSefazMessage, the
 * exchange runs blocking, and the response envelope is recorded the same way. Everything runs
 * while holding the emitente's lock, and the finally block releases the transport and client
 * whether the call succeeds or fails.
 */
package com.evbenix.nfse.ssa.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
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
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeSSACallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeSSACallFactory.class);

    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
            String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType,
            String messageId) throws IOException {
        String ret;
        // Locking on the emitente object makes calls for the same emitente run one at a time,
        // while calls for different emitente objects can run in parallel.
        synchronized (emitente) {
            // The caller's namespace is replaced here, so it is also the prefix of the SOAP action
            // set below.
            xmlNs = "http://tempuri.org/";
            // Only the first exact declaration with double quotes and UTF-8 is removed, and other
            // forms stay in the text. The body is later set as text inside another element, where
            // a declaration would appear as part of that text.
            body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            org.apache.axis2.client.ServiceClient serviceClient = null;
            try {
                // The protocol obtained for this emitente is handed to Axis2 below as
                // CUSTOM_PROTOCOL_HANDLER.
                Protocol protocol = registerProtocol(emitente);
                moduleName = moduleName.toLowerCase();

                OMElement bodyElement = null;
                // The child element name depends only on the operation name, and the string must
                // match exactly.
                if (!operationName.equals("ConsultarNfseRPS")) {
                    bodyElement = AxiomUtil.stringToOM("<" + operationName + " xmlns=\"" + xmlNs + "\"><loteXML></loteXML></" + operationName + ">");
                } else {
                    bodyElement = AxiomUtil.stringToOM("<" + operationName + " xmlns=\"" + xmlNs + "\"><consultaxml></consultaxml></" + operationName + ">");
                }

                OMElement inputXML = bodyElement.getFirstElement();
                // setText stores the XML as character data, so it is escaped on serialization
                // rather than embedded as child elements.
                inputXML.setText(body);

                //Create AxisService
                org.apache.axis2.description.AxisService service = new org.apache.axis2.description.AxisService("servico");

                //Create OutInOperation and add into service
                org.apache.axis2.description.OutInAxisOperation operation = new org.apache.axis2.description.OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));

                service.addOperation(operation);

                // A fresh context with default settings is made per call and is released in the
                // finally block by liberarCliente.
                configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                // Naming the transport with the emitente code keeps one distinct transport name
                // per emitente.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);

                serviceClient = new org.apache.axis2.client.ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction(xmlNs + soapAction + operationName);
                // A SOAP fault turns into an exception, which the catch block below wraps.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // This URI is the SOAP 1.1 envelope namespace and is set on the operation client's
                // own options.
                operationClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");

                messageContext = new MessageContext();
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                env.getBody().addChild(bodyElement);
                // The envelope is fully built before the client headers are added and it is
                // attached to the message context.
                env.build();
                serviceClient.addHeadersToEnvelope(env);
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);

                // The request is recorded as FlowType.IN before sending and the response as
                // FlowType.OUT afterwards, both with the platform default charset.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(),
                        messageType, url, messageId);

                // execute(true) blocks until the response message context is available under "In".
                operationClient.execute(true);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // The response is expected as body, then a response element, then a result element
                // whose text is returned. If either element is missing, the resulting exception is
                // wrapped like any other failure.
                String result = returnEnv.getBody().getFirstElement().getFirstElement().getText();

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(),
                        messageType, url, messageId);

                ret = result;
            } catch (Exception e) {
                // Every failure, including SOAP faults and parse errors, is logged and rethrown
                // unchecked.
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
                // The client and context are released even after an exception.
                liberarCliente(serviceClient, configContext);
            }
        }
        return ret;
    }

}
