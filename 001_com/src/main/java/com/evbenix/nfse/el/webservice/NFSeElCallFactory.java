/*
 * Sends one NFS-e request to the EL web service over Axis2 and returns the reply payload as a
 * string. The call method wraps the caller's body in an operation element and builds a fresh Axis2
 * configuration, service and operation client for each call. It picks the transport by URL scheme,
 * posts a SOAP envelope and waits for the reply. Both envelopes are recorded through
 * createSefazMessage once the call returns, and any failure is logged and rethrown unchecked.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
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
import org.w3c.dom.Document;

public class NFSeElCallFactory extends NFSeCallFactoryProxy
{
    private static final Logger LOGGER = Logger.getLogger(NFSeElCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs,
    String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException
    {

        // Calls for the same emitente run one at a time, while calls for different emitentes can
        // proceed in parallel.
        synchronized (emitente)
        {
            // The namespace argument is always replaced by a fixed EL namespace, so the caller's
            // xmlNs has no effect on the operation name, the SOAP action or the envelope
            // attribute.
            xmlNs = "http://des36.el.com.br:8080/el-issonline/" ;
            MessageContext messageContext = null;
            try
            {

                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                String strEnvio = "Envio";

                // Operation names that already end in Envio, and autenticarContribuinte, are used
                // as they are; all others get an Envio suffix. For example, EnviarLoteRps yields
                // the element el:EnviarLoteRpsEnvio, while ConsultarLoteRpsEnvio stays
                // el:ConsultarLoteRpsEnvio.
                if ("autenticarContribuinte".equals(operationName) || operationName.endsWith("Envio"))
                {
                    strEnvio = "";
                }

                /* StringBuilder para montar o parâmetro a ser inserido no template. */
                StringBuilder strBody = new StringBuilder();
                /* Monta a o inicio da string contendo a tag inicial. */

                strBody.append("<el:").append(operationName).append(strEnvio).append(" xmlns:el=\"http://des36.el.com.br:8080/el-issonline/\">");

                // For EnviarLoteRps the wrapper holds the head markup and the body is attached
                // later as an arquivo child. For CancelarNfse only two values are pulled from the
                // body document and rebuilt. Every other operation embeds the body markup
                // unchanged.
                if(operationName.equals("EnviarLoteRps")){
                    strBody.append(head);
                } else if(operationName.equals("CancelarNfse")){

                    Document elCanc = FilaScanner.createDocument(body);

                    // Each lookup takes the first matching element and throws if the tag is
                    // absent; the catch block below turns that into a RuntimeException.
                    String idPrestador = elCanc.getElementsByTagName("identificacaoPrestador").item(0).getTextContent() ;
                    String numeroNfse = elCanc.getElementsByTagName("numeroNfse").item(0).getTextContent() ;

                    strBody.append("<identificacaoPrestador>");
                    // Left-pads the provider id with zeros to 14 characters: an id of length 5
                    // takes substring(0, 9), giving nine zeros followed by the id. An id longer
                    // than 14 makes the end index negative and throws, which ends the call as a
                    // RuntimeException.
                    strBody.append(("00000000000000").substring(0, 14 - idPrestador.length()) + idPrestador);
                    strBody.append("</identificacaoPrestador>");
                    strBody.append("<numeroNfse>");
                    strBody.append(numeroNfse);
                    strBody.append("</numeroNfse>");
                } else {
                    strBody.append(body);
                }

                strBody.append("</el:").append(operationName).append(strEnvio).append(">");

                // A new configuration context is created on every call, so the transports added to
                // it below do not carry over between calls.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // The transport is named after the emitente code, and it shares its HTTP sender
                // with the plain http transport when one is added.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                ServiceClient serviceClient = new ServiceClient(configContext, service);

                Protocol protocol = null;
                // Only plain "http" URLs take the plain http protocol and an extra "http"
                // transport sharing the same sender. Any other scheme uses the emitente-specific
                // protocol.
                if (!url.startsWith("http:"))
                {
                    protocol = registerProtocol(emitente);
                    configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
                }
                else
                {
                    protocol = Protocol.getProtocol("http");
                    TransportOutDescription httpTransport = new TransportOutDescription("http");
                    httpTransport.setSender(sender);
                    // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
                    sender.init(configContext, httpTransport);
                    configContext.getAxisConfiguration().addTransportOut(httpTransport);
                    configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
                }

                configContext.getAxisConfiguration().addTransportOut(transport);

                /* Desabiltia namespace padrao */
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));

                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                // The SOAP action is the fixed namespace followed by the bare operation name,
                // without the Envio suffix used for the body element.
                operationClient.getOptions().setAction(xmlNs + operationName);
                // A SOAP fault in the reply becomes an exception, which the catch block rethrows
                // as a RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                SOAPFactory soapFactory = getSOAPFactory(emitente);
                SOAPEnvelope env = soapFactory.getDefaultEnvelope();
                OMAttribute attribute = soapFactory.createOMAttribute("xmlns:el", null, xmlNs);
                env.addAttribute(attribute);

                // strBody must be well-formed XML at this point, because head, body and the
                // extracted values are concatenated without escaping before being parsed into the
                // envelope.
                env.getBody().addChild(AxiomUtil.stringToOM(strBody.toString()));

                // The lote is attached as the text content of an arquivo element inside the
                // wrapper, so it is serialized escaped rather than as nested elements.
                if(operationName.equals("EnviarLoteRps")){
                    OMElement elBody = env.getBody().getOMFactory().createOMElement("arquivo", null);
                    elBody.setText(body);
                    env.getBody().getFirstElement().addChild(elBody);
                }

                env.build();

                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // Blocks until the reply arrives, because execute is called with true.
                operationClient.execute(true);

                // Both envelopes are logged only after a successful execute: the request under
                // FlowType.IN and the reply under FlowType.OUT. A failed call records neither.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");

                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                // The result is the first child of the first element in the reply body, one level
                // below the response wrapper. An empty wrapper gives an empty string, while a body
                // with no element at all throws.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();

                String result = retorno != null ? String.valueOf(retorno) : "";

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

                return result;

            }
            catch (Exception e)
            {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            }
            finally
            {
                // messageContext is set just before execute, so cleanup runs only for calls that
                // reached the send step.
                if (messageContext != null)
                {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }
    }

}
