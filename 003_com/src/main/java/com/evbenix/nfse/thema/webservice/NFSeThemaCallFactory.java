/*
 * Sends one SOAP 1.2 request for a named remote operation and returns the response payload as a
 * string. call builds a new Axis2 service description, configuration context and HTTP transport on
 * every invocation. It sets encoding, protocol handler, endpoint and action options, then places
 * innerXmlData as text inside an element named after methodName. registerProtocol supplies the
 * protocol handler, and subclasses can override it. The method is synchronized, so calls on one
 * instance run one at a time, and any failure is logged and rethrown wrapped in a
 * RuntimeException.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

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
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeThemaCallFactory extends NFSeCallFactoryProxy {
    private static final Logger LOGGER = Logger.getLogger(NFSeThemaCallFactory.class);
    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();

    @Override
    protected synchronized String call(final Emitente emitente, final String xmlCab,
            final String innerXmlData, final String methodName, final String prefixo, final String inicioAssinatura,
            final String url, final String namespace, final boolean validarXML) throws IOException {
        // This namespace qualifies both the operation QName and the default namespace of the body
        // element; for example, methodName RecepcionarLoteRps gives operation recepcionarLoteRps,
        // while an empty methodName fails in substring before the try, so that exception is not
        // wrapped.
        final String soap12Namespace = "http://server.nfse.thema.inf.br";
        // The operation name starts with a lower-case letter; the body element keeps the original method name
        final String operationName = new StringBuilder(String.valueOf(methodName.substring(0, 1).toLowerCase())).append(methodName.substring(1)).toString();
        MessageContext msg = null;
        try {
            // The handler is fetched first and later stored as CUSTOM_PROTOCOL_HANDLER; a
            // CertificadoNotFoundException thrown here is caught below and wrapped.
            final Protocol protocoloCertificado = registerProtocol(emitente);
            final AxisService serviceDescription = new AxisService("servico");
            final OutInAxisOperation operationDescription = new OutInAxisOperation();
            operationDescription.setName(new QName(soap12Namespace, operationName));
            serviceDescription.addOperation(operationDescription);
            // With a null repository and a null configuration path, no transports come from a
            // file, so both outgoing transports are registered by hand below.
            final ConfigurationContext configurationContext = ConfigurationContextFactory
                    .createConfigurationContextFromFileSystem(null, null);
            // An emitente with code 15 gets a transport named emitente15; it and the http entry
            // share one sender instance.
            final TransportOutDescription transportOutDescription = new TransportOutDescription(new StringBuilder("emitente").append(emitente.getCodigo()).toString());
            final CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
            transportOutDescription.setSender(sender);
            final TransportOutDescription transport = new TransportOutDescription("http");
            transport.setSender(sender);
            configurationContext.getAxisConfiguration().addTransportOut(transportOutDescription);
            configurationContext.getAxisConfiguration().addTransportOut(transport);
            final ServiceClient serviceClient = new ServiceClient(configurationContext, serviceDescription);
            configureProxySoap12(serviceClient.getOptions());
            serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
            serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocoloCertificado);
            // Forces HTTP/1.0 for the outgoing request.
            serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
            serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");
            serviceClient.getOptions().setTo(new EndpointReference(url));
            serviceClient.getOptions().setUseSeparateListener(false);
            // The QName must match the one registered on the operation description, or the client
            // cannot find the operation.
            final OperationClient client = serviceClient.createClient(operationDescription.getName());
            // The action is urn: plus the lower-cased operation name, for example
            // urn:recepcionarLoteRps.
            client.getOptions().setAction(new StringBuilder("urn:").append(operationName).toString());
            // A SOAP fault in the response becomes an exception, which the catch block logs and
            // wraps.
            client.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            client.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            client.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            msg = new MessageContext();
            final SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
            final StringBuilder xml = new StringBuilder();
            // For methodName X this yields an X element in the namespace above with one empty xml
            // child, which inherits that default namespace.
            xml.append("<").append(methodName).append(" xmlns=\"").append(soap12Namespace).append("\"><xml></xml>")
                    .append("</").append(methodName).append(">");
            final OMElement soapNamespace = AxiomUtil.stringToOM(xml.toString());
            // setText stores the payload as a text node, so its markup is escaped on output
            // instead of becoming child elements.
            soapNamespace.getFirstElement().setText(innerXmlData);
            envelope.getBody().addChild(soapNamespace);
            // Builds the whole tree before the client adds its headers and sends it.
            envelope.build();
            serviceClient.addHeadersToEnvelope(envelope);
            // This context replaces the one created earlier; it is the one sent and later cleaned
            // up.
            msg = new MessageContext();
            msg.setEnvelope(envelope);
            client.addMessageContext(msg);
            // Passing true blocks until the response has been received.
            client.execute(true);
            // The result is the first child of the response wrapper element, serialized as XML; a
            // body with no element throws here and is wrapped.
            final OMElement retorno = client.getMessageContext("In").getEnvelope()
                    .getBody().getFirstElement().getFirstElement();
            return retorno != null ? String.valueOf(retorno) : "";
        } catch (final Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            throw new RuntimeException(ex);
        } finally {
            // msg is null only if an exception came before it was created; otherwise the sender
            // releases resources held for this message.
            if (msg != null)
                msg.getTransportOut().getSender().cleanup(msg);
        }
    }

    /**
     * By default this returns the registered http Protocol with no certificate; the declared
     * exception lets overriding versions report a missing certificate.
     */
    protected Protocol registerProtocol(final Emitente emitente) throws CertificadoNotFoundException {
        return Protocol.getProtocol("http");
    }
}
