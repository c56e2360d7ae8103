/*
 * Sends one SOAP 1.1 request through Axis2 and returns the first element of the response body as
 * an XML string with an ISO-8859-1 declaration in front. The call builds a throwaway AxisService
 * with a single out-in operation, a fresh ConfigurationContext, and an HTTP transport named after
 * the emitter code. It then wraps the caller's XML in an element named after the operation, sends
 * it to caminhoCertificado and picks the return out of the reply. Every Axis2 object is created
 * per call and released in the finally block. The method is synchronized, so calls on one instance
 * run one at a time.
 */
package com.evbenix.nfse.issintel.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeIssIntelCallFactory extends NFSeCallFactoryProxy {

    /**
     * Shared SOAP 1.1 factory; each call takes a fresh default envelope from it.
     */
    private final static SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

    private static final Logger LOGGER = Logger.getLogger(NFSeIssIntelCallFactory.class);

    /**
     * Any failure, including a SOAP fault, is logged and rethrown as a RuntimeException wrapping
     * the cause.
     */
    protected synchronized String call(Emitente emitente, String urlWS, String xml,
            String nomeOperacao, String metodo, String arquivoCertificado,
            String caminhoCertificado, String senhaCertificado, boolean certificMutuo) throws IOException {
        String namespace = caminhoCertificado.replace("emitente" + emitente.getCodigo(), "https");
        // Removes the leading declaration so the XML can be nested inside the operation element.
        // Only the exact double-quoted UTF-8 form is matched, and only its first occurrence.
        xml = xml.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
        MessageContext messageContext = null;
        ConfigurationContext configurationContext = null;
        ServiceClient client = null;
        try {
            final Protocol protocol = registerProtocol(emitente);
            metodo = metodo.toLowerCase();

            /*
             * Definindo o que será enviado para o servidor
             */
            final OMElement elementToSend = AxiomUtil.stringToOM("<" + nomeOperacao + ">" + xml + "</" + nomeOperacao + ">");

            final AxisService axisService = new AxisService("servico");

            final OutInAxisOperation operation = new OutInAxisOperation();
            operation.setName(new QName(namespace, nomeOperacao));
            axisService.addOperation(operation);

            // Both arguments are null, so Axis2 starts from its default configuration rather than
            // a repository or axis2.xml.
            configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

            // The transport is named "emitente" plus the code, matching the scheme of
            // caminhoCertificado, so requests to that endpoint go out through this HTTP sender.
            final TransportOutDescription txOut = new TransportOutDescription("emitente" + emitente.getCodigo());
            txOut.setSender(new CommonsHTTPTransportSender());
            configurationContext.getAxisConfiguration().addTransportOut(txOut);


            /*
             * Construindo o cliente a partir do xml enviado.
             */
            client = new ServiceClient(configurationContext, axisService);

            configureProxySoap12(client.getOptions(), false, 60000);

            client.getOptions().setProperty("elementFormDefaultQualified", false);
            client.getOptions().setProperty(MessageContext.CHARACTER_SET_ENCODING, "UTF-8");
            // Hands the emitter's registered Protocol to commons-httpclient, so the connection is
            // opened through it.
            client.getOptions().setProperty(HTTPConstants.CUSTOM_PROTOCOL_HANDLER, protocol);
            client.getOptions().setTo(new EndpointReference(caminhoCertificado));
            final OperationClient opClient = client.createClient(operation.getName());

            opClient.getOptions().setAction(namespace + "/" + nomeOperacao);
            // Makes a SOAP fault throw from execute, which the outer catch turns into a
            // RuntimeException.
            opClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            opClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            opClient.getOptions().setProperty(MessageContext.CHARACTER_SET_ENCODING, "UTF-8");

            /*
             * Construindo o envelope a ser enviado.
             */
            messageContext = new MessageContext();
            SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
            envelope.getBody().addChild(elementToSend);
            // Builds the envelope completely before the client's headers are added and it is
            // attached to the message context.
            envelope.build();


            client.addHeadersToEnvelope(envelope);
            messageContext.setEnvelope(envelope);

            opClient.addMessageContext(messageContext);

            // Passing true blocks until the response message has arrived.
            opClient.execute(true);

            MessageContext response = opClient.getMessageContext("In");
            envelope = response.getEnvelope();

            String retorno = "";
            try {
                // Expects the return to be the first element inside the second child of the body's
                // first element.
                final Iterator<?> retornoIterator = envelope.getBody().getFirstElement().getChildElements();
                retornoIterator.next();
                retorno = ((OMElement) retornoIterator.next()).getFirstElement().toString();
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                // Fallback when that shape is absent (for example a single child): take the first
                // element under the body's first element.
                retorno = envelope.getBody().getFirstElement().getFirstElement().toString();
            }

            if (retorno != null) {
                // The declaration says ISO-8859-1, whatever encoding the reply arrived in.
                retorno = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\" ?>" + retorno;
            }

            return retorno;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            // Transport cleanup runs only once the message context exists, i.e. after setup
            // reached envelope construction.
            if (messageContext != null) {
                messageContext.getTransportOut().getSender().cleanup(messageContext);
            }
            liberarCliente(client, configurationContext);
        }
    }
}
