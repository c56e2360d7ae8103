/*
 * Sends one GINFES NFS-e SOAP request through Axis2 and returns the text carried inside the reply.
 * The call wraps the escaped header and payload in an operation element, builds a one-off Axis2
 * service and configuration, sends the envelope and waits for the answer. It records both the sent
 * envelope and the reply with createSefazMessage. Calls are serialized per emitente, and the
 * per-call Axis2 objects are released in the finally block whether the exchange succeeds or fails.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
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
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class NFSeGinfesCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeGinfesCallFactory.class);

    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
            String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
            throws IOException {
        // Locking on the emitente makes concurrent calls for the same emitente run one at a time,
        // while calls for different emitentes can still overlap.
        synchronized (emitente) {
            // The caller's xmlNs is discarded: the production namespace is the default, and it is
            // replaced by the homologation one when the emitente's ambiente is HOMOLOGACAO.
            xmlNs = "http://producao.ginfes.com.br";
            if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
                xmlNs = "http://homologacao.ginfes.com.br";
            }
            // Removes only the first XML declaration, and only when it is written exactly like
            // this, so the escaped payload starts at its root element; a declaration with other
            // quoting or spacing is left in place.
            body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
            // These are declared outside the try so the finally block can release them; any of
            // them is still null if an earlier step failed.
            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            ServiceClient serviceClient = null;
            try {
                // The returned protocol is handed to Axis2 later as CUSTOM_PROTOCOL_HANDLER.
                Protocol protocol = registerProtocol(emitente);
                moduleName = moduleName.toLowerCase();
                OMElement bodyElement = null;
                OMElement bodyArg0 = null;
                OMElement inputXML = null;
                // Every operation except CancelarNfse (matched ignoring case) gets two children,
                // the header and then the payload, both as escaped text.
                if (operationName.equalsIgnoreCase("CancelarNfse") == false) {
                    bodyElement = AxiomUtil.stringToOM("<ns1:" + operationName + " xmlns:ns1=\"" + xmlNs + "\"></ns1:"
                            + operationName + ">");
                    String arg0 = "arg0";
                    String arg1 = "arg1";
                    // For municipality 2304400 the wrapper names change, for example
                    // RecepcionarLoteRpsV3 becomes RecepcionarLoteRpsEnvio, then
                    // EnviarLoteRpsEnvio, and ConsultarLoteRpsV3 becomes ConsultarLoteRpsEnvio,
                    // with Cabecalho holding the header.
                    if (emitente.getCodigoMunicipio() == 2304400) {
                        arg0 = "Cabecalho";
                        arg1 = operationName.replace("V3", "") + "Envio";
                        if ("RecepcionarLoteRpsEnvio".equals(arg1)) {
                            arg1 = "EnviarLoteRpsEnvio";
                        }
                    }
                    // Escaping head and body makes them arrive as string content rather than as
                    // child elements.
                    bodyArg0 = AxiomUtil.stringToOM("<" + arg0 + ">"
                            + StringEscapeUtils.escapeXml10(head) + "</"
                            + arg0 + ">");
                    bodyElement.addChild(bodyArg0);
                    inputXML = AxiomUtil.stringToOM("<" + arg1 + ">"
                            + StringEscapeUtils.escapeXml10(body) + "</"
                            + arg1 + ">");
                    bodyElement.addChild(inputXML);
                } else {
                    // Cancellation sends only the payload, so head is not used on this branch.
                    String arg0 = "arg0";
                    if (emitente.getCodigoMunicipio() == 2304400) {
                        // For example, CancelarNfse is wrapped in CancelarNfseEnvio for this
                        // municipality.
                        arg0 = operationName + "Envio";
                    }
                    bodyElement = AxiomUtil.stringToOM("<ns1:" + operationName + " xmlns:ns1=\"" + xmlNs + "\"></ns1:"
                            + operationName + ">");
                    inputXML = AxiomUtil.stringToOM("<" + arg0 + ">"
                            + StringEscapeUtils.escapeXml10(body) + "</"
                            + arg0 + ">");
                    bodyElement.addChild(inputXML);
                }
                // A new service with a single out-in operation is built on every call, and the
                // operation is qualified by the namespace chosen above.
                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);
                // A fresh configuration context with no repository or config file is created per
                // call and is freed by liberarCliente in the finally block.
                configContext = ConfigurationContextFactory
                        .createConfigurationContextFromFileSystem(null, null);
                // The outgoing transport is named after the emitente's code and uses the
                // commons-httpclient sender.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);
                serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));
                OperationClient operationClient = serviceClient.createClient(operation.getName());
                // A SOAP fault becomes an exception, which the catch below logs and rethrows as a
                // RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                messageContext = new MessageContext();
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                env.getBody().addChild(bodyElement);
                // Builds the whole envelope tree before the header step and before sending.
                env.build();
                serviceClient.addHeadersToEnvelope(env);
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // Passing true makes the call block until the response has arrived.
                operationClient.execute(true);
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(),
                        messageType, url, messageId);
                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // Takes the first child of the first body element; for a reply shaped like
                // response containing return, this gives the unescaped text of return, which is
                // usually an XML string.
                String result = returnEnv.getBody().getFirstElement().getFirstElement().getText();
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                return result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // The transport sender is cleaned up only once a message context exists, but
                // liberarCliente runs every time.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
                liberarCliente(serviceClient, configContext);
            }
        }
    }
}
