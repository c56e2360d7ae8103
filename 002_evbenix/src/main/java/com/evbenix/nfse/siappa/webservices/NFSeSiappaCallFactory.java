/*
 * Sends one SOAP 1.2 request to a Siappa web service through Axis2 and returns, as a string, the
 * first child of the response body's first element. Each call builds its own service, operation,
 * configuration context and HTTP transport. It wraps the body XML in an element named after the
 * operation, and records the sent and received envelopes through createSefazMessage. The finally
 * block cleans up the transport and releases the client whether or not the call succeeded.
 */
package com.evbenix.nfse.siappa.webservices;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeSiappaCallFactory extends NFSeCallFactoryProxy
{
    private static final Logger LOGGER = Logger.getLogger(NFSeSiappaCallFactory.class);

    protected String call(final Emitente emitente, final String head, final String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException
    {
        // Calls holding the same Emitente instance run one at a time. Separate instances with
        // equal data are not serialized.
        synchronized (emitente)
        {
            // O Siappa sempre usa este namespace, independente do informado
            xmlNs = "issqnwebev3v2";
            // Declared outside the try so the finally block can clean up whatever was created
            // before a failure.
            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            ServiceClient serviceClient = null;

            try
            {
                // The returned protocol is later passed to the client as CUSTOM_PROTOCOL_HANDLER.
                Protocol protocol = registerProtocol(emitente);
                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                // A fresh context with no repository or configuration file is created per call and
                // freed by liberarCliente in the finally block.
                configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                // Named after the emitter code, e.g. "emitente42" for code 42.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);
                configContext.getAxisConfiguration().addTransportOut(transport);
                serviceClient = new ServiceClient(configContext, service);

                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);

                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");

                serviceClient.getOptions().setTo(new EndpointReference(url));
                // With no separate listener, the reply is read from the same HTTP exchange that
                // sent the request.
                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction(soapAction);
                // A SOAP fault becomes an exception, which the catch below turns into a
                // RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                messageContext = new MessageContext();
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

                StringBuilder sb = new StringBuilder();

                // For operation "op" and body "<?xml version=\"1.0\" encoding=\"UTF-8\"?><a/>",
                // this yields "<op xmlns=\"issqnwebev3v2\"><a/></op>". Only that exact declaration
                // text is removed; a declaration written any other way stays in place.
                sb.append("<").append(operationName).append(" xmlns=\"").append(xmlNs).append("\">").append(body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "")).append("</").append(operationName).append(">");

                OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
                env.getBody().addChild(bodyElement);
                env.build();

                serviceClient.addHeadersToEnvelope(env);
                messageContext = new MessageContext();
                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);
                // Blocks until the response arrives, so the "In" message context read below is
                // populated.
                operationClient.execute(true);

                // The outgoing envelope is recorded with FlowType.IN, and the reply below with
                // FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // An empty response body makes the second call throw. A missing inner element
                // gives an empty string instead.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
                String result = (retorno != null) ? String.valueOf(retorno) : "";

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

                return result;
            }
            catch (Exception e)
            {
                LOGGER.error(e.getMessage(), e);
                // Every failure, I/O errors and SOAP faults included, reaches the caller as a
                // RuntimeException wrapping the original.
                throw new RuntimeException(e);
            }
            finally
            {
                // The nested finally runs liberarCliente even when the transport cleanup throws.
                try
                {
                    if (messageContext != null)
                    {
                        messageContext.getTransportOut().getSender().cleanup(messageContext);
                    }
                }
                finally
                {
                    liberarCliente(serviceClient, configContext);
                }
            }
        }
    }
}
