/*
 * Sends one DBSeller NFS-e SOAP request through Axis2 and returns the text of the answer. call
 * builds an element named after the operation whose single xml child holds the caller's body as
 * text. It wraps that element in the factory's default envelope and runs it through an out-in
 * operation, on a ServiceClient built from a ConfigurationContext that is created fresh for that
 * call. The request and response envelopes are passed to createSefazMessage on either side of the
 * blocking execute. registerProtocol is overridden so that the protocol handler put in the options
 * is plain http.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;

import javax.xml.namespace.QName;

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

/**
 * Necessario para fazer a requisição para enviar o XML dentro de uma tag &lt;xml&gt;&lt;/xml&gt;. O Axis gera as tags &lt;env:Envelope&gt;
 * &lt;env:Body&gt;&lt;xml&gt; aninhadas
 */
public class NFSeDbSellerCallFactory extends NFSeCallFactoryProxy {
    private static final Logger LOGGER = Logger.getLogger(NFSeDbSellerCallFactory.class);

    @Override
    protected String call(final Emitente emitente, final String head, final String body,
            final String operationName, final String moduleName, String xmlNs, final String url,
            final String soapAction, boolean useSoapHeader, final MessageType messageType, final String messageId)
            throws IOException {
        // Calls for the same Emitente instance run one at a time; calls for different emitentes
        // can overlap, each with its own configuration context.
        synchronized (emitente) {
            // The xmlNs argument is replaced here, so every operation QName uses the ABRASF
            // namespace whatever the caller passes.
            xmlNs = "http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd";
            MessageContext messageContext = null;
            ServiceClient serviceClient = null;
            ConfigurationContext configContext = null;
            try {
                final Protocol protocol = this.registerProtocol(emitente);

                SOAPFactory soapFactory = getSOAPFactory(emitente);


                OMElement request = soapFactory.createOMElement(operationName, null);
                OMElement xml = soapFactory.createOMElement("xml", null);

                // setText stores the body as character data, so its markup is escaped inside the
                // xml element rather than added as child elements.
                xml.setText(body);
                request.addChild(xml);

                AxisService service = new AxisService("servico");

                OutInAxisOperation operation = new OutInAxisOperation();
                // Only the first letter of the operation's local name is lowercased, so
                // ConsultarNfsePorRps becomes consultarNfsePorRps. An empty operationName makes
                // substring throw, and that surfaces as the RuntimeException below.
                operation.setName(new QName(xmlNs, operationName.substring(0, 1).toLowerCase() + operationName.substring(1)));

                service.addOperation(operation);

                // A null repository and a null axis2.xml path give a default configuration; it is
                // created on every call and handed to liberarCliente in finally.
                configContext =
                        ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // One sender instance backs two out transports, one named after the emitente code
                // and one named http, which is the name that matches an http endpoint scheme.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();

                transport.setSender(sender);

                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);

                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);

                serviceClient = new ServiceClient(configContext, service);

                // Timeout configuration
                configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));

                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // Passes the Protocol from registerProtocol to the commons-httpclient sender; with
                // the override below, that is plain http.
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));

                // The response is read from the same HTTP exchange rather than from a separate
                // listener.
                serviceClient.getOptions().setUseSeparateListener(false);

                final OperationClient operationClient = serviceClient.createClient(operation.getName());
                // The SOAP action is derived from the endpoint, so url U with operation
                // RecepcionarLoteRps gives U/DBSellerPort/RecepcionarLoteRpsRequest.
                operationClient.getOptions().setAction(url + "/DBSellerPort/" + operationName + "Request");
                // SOAP faults become exceptions thrown by execute, which the catch below logs and
                // wraps.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                SOAPEnvelope env = soapFactory.getDefaultEnvelope();
                env.getBody().addChild(request);
                // build() fully materializes the envelope before it is serialized, both for the
                // record below and for sending.
                env.build();

                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);

                // The outgoing envelope is recorded before sending, so the request is kept even
                // when the call fails; the response is recorded only after a reply arrives.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType,
                        url, messageId);

                operationClient.execute(true);

                MessageContext _returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();

                // The answer is the text of the first child of the first body element; if either
                // element is absent, the NullPointerException is caught below.
                String retorno = _returnEnv.getBody().getFirstElement().getFirstElement().getText();

                String result = retorno != null ? String.valueOf(retorno) : "";
                // Every occurrence of the text ii: is removed, wherever it appears in the answer.
                result = result.replaceAll("ii:", "");
                createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), messageType, url, messageId);
                return result;

            } catch (Exception f) {
                LOGGER.error(f.getMessage(), f);
                // Every exception, checked or not, is logged and rethrown unchecked, so a failed
                // call reaches callers as RuntimeException and not as IOException.
                throw new RuntimeException(f);
            } finally {
                // The transport is cleaned up only when the message context was created. A failure
                // before that point leaves no transport to release.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
                liberarCliente(serviceClient, configContext);
            }
        }
    }

    @Override
    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
        // Returns the library's plain http Protocol whatever the emitente is, so no
        // emitente-specific socket factory is used and CertificadoNotFoundException is never
        // thrown here.
        return Protocol.getProtocol("http");
    }
}
