/*
 * Sends one SOAP request to the municipal web service and returns the response body as a string.
 * call builds a fresh Axis2 service, configuration context and HTTP transport on every invocation,
 * and getServiceClient and getOperationClient then set the endpoint, encoding, SOAP action and
 * HTTP options. The request body is parsed into the default envelope and signed by SoapUtil for
 * the emitter. createSefazMessage logs it before executeOperationClient sends it, and logs the
 * response envelope the same way. Calls are serialized per Emitente object, and any failure
 * reaches the caller as a RetornoPrefeituraException.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.RetornoPrefeituraException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;
import com.evbenix.sped.webservice.util.SoapUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.RobustOutOnlyAxisOperation;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeElotechCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeElotechCallFactory.class);

    private static final String ENCODING = "UTF-8";
    private static final String PROTOCOL = "http";

    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
    	// Locks on the Emitente instance, so two calls for the same emitter object never build and
    	// send envelopes at the same time, while calls for different emitter objects can overlap.
    	synchronized(emitente) {
			MessageContext messageContext = null;
			try {
				Protocol protocol = Protocol.getProtocol(PROTOCOL);

				AxisService service = new AxisService("servico");
				RobustOutOnlyAxisOperation operation = new RobustOutOnlyAxisOperation();
				// The operation's QName is namespace plus operation name; getOperationClient later
				// creates the client by this same name.
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
				// A new configuration context is built on each call, so nothing Axis2 sets up here
				// is shared between calls.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				TransportSender sender = new CommonsHTTPTransportSender();
				TransportOutDescription httpTransport = new TransportOutDescription(PROTOCOL);
				httpTransport.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configContext, httpTransport);

				configContext.getAxisConfiguration().addTransportOut(httpTransport);

				ServiceClient serviceClient = this.getServiceClient(emitente, url, protocol, service, configContext);

				OperationClient operationClient = getOperationClient(operationName, xmlNs, operation, serviceClient);

				SOAPEnvelope env = this.getSOAPFactory(emitente).getDefaultEnvelope();

				OMElement nodeBody = AxiomUtil.stringToOM(body);
				env.getBody().addChild(nodeBody);
				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();
				messageContext.setEnvelope(SoapUtil.signSOAPEnvelope(env, emitente));
				operationClient.addMessageContext(messageContext);

				// Logs the signed request before sending, under the same messageId as the
				// response, so a failed send still leaves the request on record. getBytes uses the
				// platform default charset, not ENCODING.
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

				// A SOAP fault does not end the call here, because it is logged at debug level and
				// swallowed, and the In message is read anyway.
				executeOperationClient(operationClient);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				// This exception is itself caught by the catch below, logged, and replaced by the
				// communication-problem message, so this text reaches only the log.
				if (returnEnv == null) {
					throw new RetornoPrefeituraException("Ocorreu algum problema com o retorno da prefeitura, verifique as mensagens de governo");
				}

				OMElement retorno = returnEnv.getBody().getFirstElement();

				// A response body with no element yields an empty string rather than null;
				// otherwise the first body element is serialised together with its tags.
				String resposta = retorno != null ? String.valueOf(retorno) : "";
				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

				return resposta;
			} catch (Exception exception) {
	            LOGGER.error(exception.getMessage(), exception);
				throw new RetornoPrefeituraException("Ocorreu algum problema de comunicação com a prefeitura, verifique as mensagens de governo");
			} finally {
				// Cleanup runs only when a message context exists and has an outgoing transport; a
				// failure before the message context was created skips it.
				if (messageContext != null && messageContext.getTransportOut() != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
    	}
    }

    /**
     * Executes in blocking mode. Any AxisFault, including the SOAP faults that getOperationClient
     * asks to be thrown, is swallowed so that call can still inspect the In message.
     */
    private static void executeOperationClient(OperationClient operationClient) {
        try {
            operationClient.execute(true);
        } catch (AxisFault fault) {
            LOGGER.debug("Não trata fault do Axis", fault);
        }
    }

    /**
     * Creates the client for the registered operation and builds the SOAP action from the
     * namespace and operation name: for xmlNs "ns" and operationName "Op" the action is
     * "ns/ServicesSoap/OpRequest".
     */
    private static OperationClient getOperationClient(String operationName,	String xmlNs, RobustOutOnlyAxisOperation operation, ServiceClient serviceClient) throws AxisFault {
        OperationClient operationClient = serviceClient.createClient(operation.getName());
        operationClient.getOptions().setAction(xmlNs + "/ServicesSoap/" + operationName + "Request");
        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);

        operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
        operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", ENCODING);
        return operationClient;
    }

    /**
     * Builds a service client bound to the per-call configuration and service and pointed at url.
     * Proxy and timeout are configured first, so the options set afterwards, including the SOAP
     * 1.1 envelope namespace, win over any value configureProxySoap12 put under the same keys.
     */
    private ServiceClient getServiceClient(Emitente emitente, String url, Protocol protocol, AxisService service, ConfigurationContext configContext) throws AxisFault {
        ServiceClient serviceClient = new ServiceClient(configContext, service);

        this.configureProxySoap12(serviceClient.getOptions(), true, this.getSoapTimeOut(emitente));

        serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
        serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", ENCODING);
        serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
        serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
        serviceClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");
        serviceClient.getOptions().setTo(new EndpointReference(url));
        // The response is read from the same HTTP connection rather than through a separate
        // listener.
        serviceClient.getOptions().setUseSeparateListener(false);

        return serviceClient;
    }
}
