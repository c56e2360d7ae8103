/*
 * Sends one SOAP request to the WebGoverno NFSe service and returns the text of the reply. call
 * builds a fresh Axis2 client for each request and configures HTTP and SOAP options. It wraps the
 * caller's XML body in an RPC-style string parameter, adds an issuer identification block, and
 * records both request and response through createSefazMessage. getBody and getAssinatura build
 * the outgoing payload. registerProtocol and isHttps choose plain HTTP or HTTPS without loading
 * any certificate.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMAttribute;
import org.apache.axiom.om.OMElement;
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

public class NFSeWebGovernoCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = org.apache.log4j.Logger.getLogger(NFSeWebGovernoCallFactory.class);

    @Override
    protected String call(Emitente emitente,
                          String head,
                          String body,
                          String operationName,
                          String moduleName,
                          String xmlNs,
                          String url,
                          String soapAction,
                          boolean useSoapHeader,
                          MessageType messageType,
                          String messageId) throws IOException {
        // Locks on the emitente object, so calls for the same issuer instance run one at a time
        // and their traffic records do not interleave.
        synchronized (emitente) {
            // The namespace passed by the caller is replaced. The operation QName and the SOAP
            // action below always use this value.
            xmlNs = "http://nfse.abrasf.org.br/";
            MessageContext messageContext = null;
            try {
                Protocol protocol = Protocol.getProtocol(isHttps(url) ? "https" : "http");

                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));

                AxisService service = new AxisService("servico");
                service.addOperation(operation);

                // A new configuration context is created on every call, with no repository or
                // axis2.xml, so no Axis2 state is shared between requests.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // Registers the sender under an issuer-specific transport name and also under
                // "http". Both descriptions share the same CommonsHTTPTransportSender instance.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);

                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);

                ServiceClient serviceClient = new ServiceClient(configContext, service);
                Options serviceClientOptions = serviceClient.getOptions();
                // Proxy and SOAP setup is inherited. The timeout comes from the issuer's own SOAP
                // timeout setting.
                configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));
                serviceClientOptions.setProperty("elementFormDefaultQualified", false);
                serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClientOptions.setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                // Forces HTTP/1.0 for the outgoing request.
                serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
                serviceClientOptions.setTo(new EndpointReference(url));
                serviceClientOptions.setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                Options operationClientOptions = operationClient.getOptions();
                operationClientOptions.setAction(xmlNs + operationName);
                operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
                operationClientOptions.setProperty("whttp:queryParameterSeparator", "&");
                operationClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                SOAPFactory soapFactory = getSOAPFactory(emitente);
                SOAPEnvelope env = soapFactory.getDefaultEnvelope();

                // Declares the xsi, xsd and ser prefixes on the envelope. getBody creates elements
                // and attributes that use these prefixes by name.
                env.addAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance", null);
                env.addAttribute("xmlns:xsd", "http://www.w3.org/2001/XMLSchema", null);
                env.addAttribute("xmlns:ser", "http://service.nfseweb.auad.com.br", null);

                OMElement headerBody = getBody(operationName, body, emitente, soapFactory);

                env.getBody().addChild(headerBody);
                env.build();
                // Any headers configured on the service client are added only after the body is
                // attached and the envelope is fully built.
                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // The request is recorded as FlowType.IN before it is sent. If the send fails, the
                // request is still recorded.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
                // execute(true) blocks until the response message context is available.
                operationClient.execute(true);

                MessageContext _returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                // The result is read two levels down: the first child of the body (the response
                // wrapper), then that element's first child (the return value).
                OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
                // If the wrapper has no child element, the result is an empty string instead of
                // null.
                String result = retorno != null ? String.valueOf(retorno.getText()) : "";
                // The response is recorded as FlowType.OUT only after it has been parsed
                // successfully.
                createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), messageType, url, messageId);
                return result;
            } catch (Exception f) {
                LOGGER.error(f.getMessage(), f);
                throw new RuntimeException(f);
            } finally {
                // The transport sender is cleaned up only when a message context was created. A
                // failure during setup therefore skips the cleanup.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }
    }

    private static boolean isHttps(String url) {
        return url != null && url.regionMatches(true, 0, "https:", 0, 6);
    }

    /**
     * Returns the plain HTTP protocol for every issuer. No certificate is looked up here, matching
     * the validator's answer that no digital certificate is used.
     */
    @Override
    protected org.apache.commons.httpclient.protocol.Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
        return Protocol.getProtocol("http");
    }

    /**
     * Builds the RPC-encoded method element ser:<operationName>, which holds a single child named
     * xml declared as a soapenc:string.
     */
    private OMElement getBody(String operationName, String body, Emitente emitente, SOAPFactory soapFactory) throws XMLStreamException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
        OMAttribute encodingStyle = soapFactory.createOMAttribute("soapenv:encodingStyle", null, "http://schemas.xmlsoap.org/soap/encoding/");

        OMElement elMetodo = soapFactory.createOMElement(new QName("ser:" + operationName));
        elMetodo.addAttribute(encodingStyle);

        OMAttribute xsiType = soapFactory.createOMAttribute("xsi:type", null, "soapenc:string");

        OMAttribute xmlnsSoapenc = soapFactory.createOMAttribute("xmlns:soapenc", null, "http://schemas.xmlsoap.org/soap/encoding/");

        // The xml element declares the soapenc prefix itself because its xsi:type value refers to
        // it.
        OMElement xml = soapFactory.createOMElement(new QName("xml"));
        xml.addAttribute(xsiType);
        xml.addAttribute(xmlnsSoapenc);
        // The payload is sent as text: the RPS XML followed by the issuer's identification block
        xml.setText(body + getAssinatura(emitente, soapFactory));


        // The text set above is escaped when serialized, so the XML inside travels as a string
        // value rather than as child elements.
        elMetodo.addChild(xml);

        return elMetodo;
    }

    /**
     * Builds the certificado element that identifies the issuer. String concatenation in getBody
     * turns it into XML text.
     */
    private OMElement getAssinatura(Emitente emitente, SOAPFactory soapFactory) throws XMLStreamException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException, IOException {
        OMElement certificado = soapFactory.createOMElement(new QName("certificado"));

        OMElement nodeNome = soapFactory.createOMElement(new QName("nome"));
        nodeNome.setText(emitente.getRazaoSocial());
        certificado.addChild(nodeNome);

        OMElement nodeCpfCnpj = soapFactory.createOMElement(new QName("cpfCnpj"));
        // The CNPJ is sent in its formatted form, as produced by CNPJFormatter.
        nodeCpfCnpj.setText(CNPJFormatter.formatCNPJ(emitente.getCnpj()).toString());
        certificado.addChild(nodeCpfCnpj);

        OMElement nodeIM = soapFactory.createOMElement(new QName("inscricaoMunicipal"));
        // The municipal-registration element is filled from the issuer's getInscricaoEstadual
        // value.
        nodeIM.setText(emitente.getInscricaoEstadual());
        certificado.addChild(nodeIM);

        OMElement nodeUuid = soapFactory.createOMElement(new QName("uuid"));
        // The uuid element carries the private key parameter, which is why the validator requires
        // a private key.
        nodeUuid.setText(emitente.getParametro().getChavePrivada());
        certificado.addChild(nodeUuid);

        return certificado;

    }

}
