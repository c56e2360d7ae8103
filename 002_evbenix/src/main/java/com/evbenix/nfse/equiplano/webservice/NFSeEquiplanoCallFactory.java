/*
 * Sends one SOAP 1.2 request to an Equiplano NFS-e endpoint and returns the inner response element
 * as a string. Each call builds its own Axis2 configuration context, service, operation and
 * client, then releases them in the finally block. The outgoing XML payload is placed as text
 * inside a fixed wrapper element together with a version number read per municipality. Both the
 * request and the response envelopes are recorded through createSefazMessage. Calls for the same
 * emitter are serialized by locking on the Emitente object.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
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

public class NFSeEquiplanoCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeEquiplanoCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body,
                          String operationName, String moduleName, String xmlNs,
                          String url, String soapAction, boolean useSoapHeader,
                          MessageType messageType, String messageId)
            throws IOException {

        // The lock is the emitter instance itself, so two calls for the same emitter never
        // overlap, while calls for different emitters can run in parallel.
        synchronized (emitente) {
            // The caller's xmlNs argument is replaced here. The operation QName and the wrapper
            // element built below both use this namespace.
            xmlNs = "http://services.enfsws.es";
            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            ServiceClient serviceClient = null;
            String resposta = null;

            try {
                // The protocol registered for this emitter is handed to the transport further down
                // as CUSTOM_PROTOCOL_HANDLER.
                Protocol protocol = registerProtocol(emitente);

                AxisService service = new AxisService("servico");

                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                // The configuration context is created fresh on every call, with no repository or
                // axis2.xml. The outgoing transport is named after the emitter code, for example
                // "emitente15" for code 15.
                configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);
                serviceClient = new ServiceClient(configContext, service);

                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction("urn:" + operationName);
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

                // The version defaults to "1" when the municipality has no nrVersaoXml property or
                // the property is blank.
                String nrVersaoXml = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "nrVersaoXml");
                if (nrVersaoXml == null || nrVersaoXml.trim().isEmpty()) {
                    nrVersaoXml = "1";
                }

                StringBuilder sb = new StringBuilder();
                sb.append("<").append(operationName).append(" xmlns=\"http://services.enfsws.es\">");
                sb.append("<nrVersaoXml>").append(nrVersaoXml).append("</nrVersaoXml>");
                sb.append("<xml></xml>");
                sb.append("</").append(operationName).append(">");

                OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
                OMElement xml = bodyElement.getFirstChildWithName(new QName("http://services.enfsws.es", "xml"));
                // The body is set as text, not parsed as child elements. When serialized, its
                // markup is escaped inside the xml element.
                xml.setText(body);

                env.getBody().addChild(bodyElement);
                env.build();

                serviceClient.addHeadersToEnvelope(env);
                messageContext = new MessageContext();
                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);
                // execute(true) blocks until the response arrives. Because of the option set
                // earlier, a SOAP fault surfaces as an exception and reaches the catch block.
                operationClient.execute(true);

                // The sent envelope is recorded with FlowType.IN. The received envelope is
                // recorded further down with FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");

                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                // The result is the first child of the first body element, that is, the content
                // inside the response wrapper. If that child is absent, the result is an empty
                // string.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
                String result = retorno != null ? String.valueOf(retorno) : "";

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

                resposta = result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // messageContext is still null if a failure occurred before it was created. In
                // that case only the client and the context are released.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
                liberarCliente(serviceClient, configContext);
            }
            return resposta;
        }

    }
}
