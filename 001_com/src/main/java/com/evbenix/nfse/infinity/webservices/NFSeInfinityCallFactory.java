/*
 * Sends one SOAP request over Axis2 and returns part of the reply as text. Each call builds a new
 * AxisService, operation, configuration context and ServiceClient, so no Axis2 state is shared
 * between calls. The caller's body is wrapped in an element named after the operation, in a fixed
 * namespace, and sent over HTTP/1.0 with a SOAP action built from that namespace and the operation
 * name. The request and response envelopes are each recorded through createSefazMessage. Calls
 * that share the same Emitente instance run one at a time, and any failure reaches the caller as a
 * RuntimeException.
 */
package com.evbenix.nfse.infinity.webservices;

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

/**
 * Call NFSe Infinity que envia a requisição assim <env:Body><-operação- xmlns="http://www.ws-nfsd.altamira.pa.gov.br/">-documento-</-operação-></env:Body>
 * 
 */
public class NFSeInfinityCallFactory extends NFSeCallFactoryProxy
{

    private static final Logger LOGGER = Logger.getLogger(NFSeInfinityCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body, final String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException
    {
        // Locking on the Emitente object serializes calls for that instance only; callers holding
        // different Emitente objects, even for the same issuer, can run in parallel.
        synchronized (emitente)
        {
            // The xmlNs argument is overwritten here, so the operation QName, the wrapper element
            // and the SOAP action all use this one fixed namespace whatever the caller passes.
            xmlNs = "http://www.ws-nfsd.altamira.pa.gov.br/";
            MessageContext messageContext = null;
            try
            {
                Protocol protocol = Protocol.getProtocol("http");
                // The service and its out-in operation exist only for this call; createClient
                // below looks the operation up by the same QName set here.
                AxisService service = new AxisService("servico");
                
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));

                service.addOperation(operation);

                // Null repository and configuration paths make Axis2 build a default
                // configuration, and a new one is created on every call.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // The outgoing transport is registered under a name that includes the emitente's
                // code and uses a CommonsHTTPTransportSender.
                TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());

                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                TransportOutDescription HTTPtt = new TransportOutDescription("http");
                HTTPtt.setSender(sender);

                configContext.getAxisConfiguration().addTransportOut(transport);


                
                ServiceClient serviceClient = new ServiceClient(configContext, service);
                // The inherited configureProxySoap12 receives the client options together with the
                // timeout that getSoapTimeOut returns for this emitente.
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                // The request goes out as HTTP/1.0 with UTF-8 encoding, and the commons-httpclient
                // "http" Protocol fetched above is passed as the custom protocol handler.
                serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
                serviceClient.getOptions().setTo(new EndpointReference(url));
                // With no separate listener, the response is read back on the same HTTP exchange
                // that carried the request.
                serviceClient.getOptions().setUseSeparateListener(false);
                

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                
                // For example, operation "CancelarNfsd" gets the SOAP action namespace +
                // "WS_nfsd_v001/CancelarNfsd".
                operationClient.getOptions().setAction(xmlNs + "WS_nfsd_v001/"+operationName);
                // A SOAP fault in the reply is raised as an exception, so it ends in the catch
                // block below instead of being returned as a result.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                messageContext = new MessageContext();

                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

                StringBuffer sb = new StringBuffer();
                // For operationName "ConsultarLoteRps", a body
                // "<ConsultarLoteRpsEnvio>…</ConsultarLoteRpsEnvio>" becomes "<ConsultarLoteRps
                // xmlns=\"<namespace>\"><ConsultarLoteRpsEnvio>…</ConsultarLoteRpsEnvio></ConsultarLoteRps>".
                sb.append("<").append(operationName).append(" xmlns=").append("\"").append(xmlNs).append("\"").append(">");
                // Only this exact declaration text, with double quotes and UTF-8, is removed; a
                // declaration written any other way stays inside the wrapper that is parsed next.
                body = body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
                sb.append(body);
                sb.append("</").append(operationName).append(">");
                // The wrapped string is parsed into an Axiom element and added to the body, and
                // build() then completes the envelope tree before it is sent.
                env.getBody().addChild(AxiomUtil.stringToOM(sb.toString()));
                env.build();
                // Any headers configured on the ServiceClient are added to the envelope before it
                // is attached to the operation client.
                serviceClient.addHeadersToEnvelope(env);
                messageContext = new MessageContext();

                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);

                // execute(true) blocks until the response has arrived, so the "In" message context
                // read below is already filled.
                operationClient.execute(true);

                // The request envelope is recorded with FlowType.IN and the response with
                // FlowType.OUT, both under the same url and messageId, using the platform default
                // charset for the bytes.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");

                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                // For a reply body <XResponse><XResult>…</XResult></XResponse>, this selects
                // XResult. A first body element with no child gives the empty string below, and a
                // body with no element at all throws, which the catch block wraps.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();

                String result = retorno != null ? String.valueOf(retorno) : "";
                
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                
                return result;

            } catch (Exception e)
            {
                // Every exception, including SOAP faults and parse errors, is logged and rethrown
                // unchecked.
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally
            {
                if (messageContext != null)
                {
                    // The transport sender is cleaned up only after messageContext has been
                    // assigned; a failure before that point skips cleanup.
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }

        }
    }

}
