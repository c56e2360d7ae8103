/*
 * Sends one NFS-e SOAP operation through Axis2 and returns, as a string, the third level of
 * elements nested under the reply body's first element. call builds a new service, configuration
 * context and HTTP transport on every invocation. It embeds the caller's XML as text inside a Body
 * element under the operation element, records the outgoing and incoming envelopes through
 * createSefazMessage, and releases the transport sender once a message context exists. Calls for
 * the same emitente run one at a time because they lock on that object.
 */
package com.evbenix.nfse.notafiscalinteligente.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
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

public class NFSeNotaFiscalInteligenteCallFactory extends NFSeCallFactoryProxy
{

    private static final Logger LOGGER = Logger.getLogger(NFSeNotaFiscalInteligenteCallFactory.class);
    private static final String SEPERADOR = "/";


    /**
     * Returns the reply fragment, or an empty string when the innermost element is absent; any
     * failure is logged and rethrown wrapped in a RuntimeException.
     */
    protected String call(Emitente emitente, String head, String body, String operationName,
            String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader,
            MessageType messageType, String messageId) throws IOException
    {
        MessageContext messageContext = null;
        // Only one call per emitente object runs at a time, while calls for different emitentes
        // can overlap.
        synchronized (emitente) {
            // The xmlNs argument is always replaced, so both the operation QName and the "nfse"
            // prefix use this fixed namespace.
            xmlNs = "http://nfse.abrasf.org.br";
            // Removes only the first declaration written exactly as version "1.0" with encoding
            // "UTF-8", e.g. "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Lote/>" becomes "<Lote/>",
            // so the declaration is not carried inside the text payload; other spellings are left
            // in place.
            body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
            try {
                Protocol protocol = null;

                AxisService service = new AxisService("servico");

                OutInAxisOperation operation = new OutInAxisOperation();

                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                // Null repository and configuration paths give Axis2's default configuration, and
                // a new one is created for every call.
                ConfigurationContext context = ConfigurationContextFactory.createConfigurationContextFromFileSystem(
                        null, null);

                // The transport is named after the emitente code, e.g. code 12 gives "emitente12".
                TransportOutDescription transport = new TransportOutDescription("emitente"
                        + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);
                context.getAxisConfiguration().addTransportOut(transport);

                // Plain "http" URLs get a plain "http" transport that shares the same
                // sender. Any other scheme takes its protocol from registerProtocol for this
                // emitente.
                if (url.startsWith("http:")) {
                    protocol = Protocol.getProtocol("http");
                    TransportOutDescription tod2 = new TransportOutDescription("http");
                    tod2.setSender(sender);
                    // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
                    sender.init(context, tod2);
                    context.getAxisConfiguration().addTransportOut(tod2);
                } else {
                    protocol = registerProtocol(emitente);
                }

                ServiceClient client = new ServiceClient(context, service);

                configureProxySoap12(client.getOptions(), false, getSoapTimeOut(emitente));

                client.getOptions().setProperty("elementFormDefaultQualified", false);
                client.getOptions().setProperty("CHARACTER_SET_ENCODING",
                        "UTF-8");
                // The HTTP sender uses this protocol for the connection: the standard one for http
                // URLs, otherwise the one from registerProtocol.
                client.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                client.getOptions().setTo(new EndpointReference(url));
                client.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = client.createClient(operation.getName());

                Options options = operationClient.getOptions();

                // The SOAP action sent is the operation name.
                options.setAction(operationName);
                // A SOAP fault raises an exception, which the catch below wraps.
                options.setExceptionToBeThrownOnSOAPFault(true);
                options.setProperty("whttp:queryParameterSeparator", "&");
                options.setProperty("CHARACTER_SET_ENCODING",
                        "UTF-8");

                SOAPFactory factory = getSOAPFactory(emitente);

                SOAPEnvelope env = factory.getDefaultEnvelope();

                OMNamespace namespace = factory.createOMNamespace(xmlNs, "nfse");
                env.declareNamespace(namespace);

                OMElement request = factory.createOMElement(operationName, namespace);

                // The element has no namespace, and setText stores the body as escaped character
                // data rather than as parsed child elements.
                OMElement dadosTag = factory.createOMElement("Body", null);
                dadosTag.setText(body);
                request.addChild(dadosTag);

                env.getBody().addChild(request);
                env.build();

                client.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);
                
                // Salva mensagem de envio ao Sefaz
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                // Blocks until the response arrives; the reply is then read from the "In" message
                // context.
                operationClient.execute(true);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");

                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                // Walks three levels below the body; if an outer level is missing, getFirstElement
                // returns null and the next call fails, which lands in the catch. Only a missing
                // innermost element leaves the result empty.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement().getFirstElement();

                String result = "";

                if (retorno != null) {
                    result = retorno.toString();
                }
                
                // Salva mensagem de retorno do Sefaz
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                
                return result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
               // Cleanup is skipped when the failure happens before the message context is
               // created.
               if (messageContext != null){
                 messageContext.getTransportOut().getSender().cleanup(messageContext);
               }
            }
        }
    }

    /**
     * Builds a fixed ABRASF header declaring layout version 2.00 and data version 2.01.
     */
    private String getCabecalho() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<cabecalho xmlns=\"http://www.abrasf.org.br/nfse.xsd\" versao=\"2.00\">" +
                "<versaoDados>2.01</versaoDados>" +
                "</cabecalho>";
    }

}
