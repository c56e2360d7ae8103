/*
 * Sends one SigISS SOAP request through an Axis2 client built on each call and returns the
 * response SOAP body as a string. The body has its XML declaration removed and is wrapped in an
 * element named after the operation. The outgoing and returned envelopes are both recorded through
 * createSefazMessage before the result is returned. The whole exchange runs while holding the
 * emitente object's monitor. Any failure is logged and rethrown unchecked, and the finally block
 * releases the sender of the message context when one was created.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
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

public class NFSeSigissCallFactory  extends NFSeCallFactoryProxy  {
	
	private static final String SEPERADOR = "#";
	private static final Logger LOGGER = Logger.getLogger(NFSeSigissCallFactory.class);
	
	@Override
    protected String call(final Emitente emitente, final String head, String body, final String operationName, final String moduleName,
                          String xmlNs, final String url, final String soapAction, final boolean useSoapHeader,
                          final MessageType messageType, String messageId) throws IOException {

		// The namespace passed in is replaced, so every request uses this value in both the
		// operation QName and the SOAP action.
		xmlNs = "urn:sigiss_ws";
		
        // Only calls that pass the same Emitente instance run one at a time; different instances
        // are not serialised against each other.
        synchronized (emitente) {
        	//Removendo cabeçalho XML
        	body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
        	
        	
            // Declared outside the try so that finally can see it; it stays null if a failure
            // happens before the message context is created, and then no cleanup runs.
            MessageContext messageContext = null;

            try {

                Protocol protocol = null;

                final AxisService service = new AxisService("servico");

                final OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

				// A new configuration context is made on each call, so the transports added below
				// belong only to this call's context.
				final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // custom transport sender
                final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());

                final TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);
                configContext.getAxisConfiguration().addTransportOut(transport);

                // Only plain "http" URLs take this branch; other schemes go through
                // registerProtocol. The same sender serves both the per-emitente transport and the
                // "http" transport.
                if (url.startsWith("http:")) {
                    protocol = Protocol.getProtocol("http");
                    final TransportOutDescription httpTransport = new TransportOutDescription("http");
                    httpTransport.setSender(sender);
                    sender.init(configContext, httpTransport);
                    configContext.getAxisConfiguration().addTransportOut(httpTransport);
                } else {
                    protocol = registerProtocol(emitente);
                }

                final ServiceClient serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));

                serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));

                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // The protocol comes from whichever branch ran above: the plain "http" protocol,
                // or the one returned by registerProtocol.
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);

                final OperationClient operationClient = serviceClient.createClient(operation.getName());

                final Options options = operationClient.getOptions();

                // For operation "GerarNota" the action is "urn:sigiss_ws#GerarNota".
                options.setAction(xmlNs + SEPERADOR + operationName);
                // A SOAP fault then surfaces as an exception and reaches the catch below.
                options.setExceptionToBeThrownOnSOAPFault(true);

                options.setProperty("whttp:queryParameterSeparator","&");

                options.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                final SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();                

				final StringBuilder sb = new StringBuilder();
                // Every "<Temp>" and "</Temp>" in the body is removed, not only an outer pair.
                // Example: operation "GerarNota" with body "<Temp><x/></Temp>" gives
                // "<GerarNota><x/></GerarNota>". The wrapper carries no namespace declaration.
                sb.append("<").append(operationName).append(">").append(body.replace("<Temp>", "").replace("</Temp>", ""));
                sb.append("</").append(operationName).append(">");

                // The built string must be well-formed XML with a single root; a parse failure
                // goes to the catch.
                final OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
				env.getBody().addChild(bodyElement);
                env.build();

                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();

                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);

                // The request is recorded before sending, as FlowType.IN, encoded with the
                // platform default charset.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                // Blocks until the response arrives.
                operationClient.execute(true);

                // The "In" message label holds the response of the out-in operation.
                final MessageContext returnMessageContext = operationClient.getMessageContext("In");

                final SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                final SOAPBody bodyReturn = returnEnv.getBody();

                // Serialising the Body element includes the Body wrapper itself, not only its
                // children.
                final String result = bodyReturn != null ? String.valueOf(bodyReturn) : "";

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

                return result;

            } catch (Exception f) {
            	LOGGER.error(f.getMessage(), f);
                // Every exception, including IOException, leaves as a RuntimeException, so callers
                // never receive the declared IOException from this block.
                throw new RuntimeException(f);
            } finally {
                if (messageContext != null) {
                    // Releases the transport resources that the sender holds for this exchange.
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }
    }

}
