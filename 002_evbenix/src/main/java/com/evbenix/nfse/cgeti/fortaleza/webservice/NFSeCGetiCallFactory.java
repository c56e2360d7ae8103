/*
 * Sends one NFS-e request to the Fortaleza service over a freshly built Axis2 client. The signed
 * XML is wrapped as escaped text inside operation-specific wrapper elements. The request and
 * response envelopes are both recorded through createSefazMessage. The text of the response's
 * inner element is returned. Calls for the same Emitente object run one at a time, and every
 * failure comes back as a RuntimeException.
 */
package com.evbenix.nfse.cgeti.fortaleza.webservice;

import com.evbenix.nfse.ginfes.webservice.NFSeGinfesCallFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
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

public class NFSeCGetiCallFactory extends NFSeGinfesCallFactory {

    private static Logger LOGGER = Logger.getLogger(NFSeCGetiCallFactory.class);


    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
            String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
            throws IOException {

        // Locks on the Emitente instance, so calls for that object are serialized while calls for
        // other instances can run in parallel.
        synchronized (emitente) {
            // The namespace is fixed here and qualifies both the operation QName and the prod
            // prefix of the body wrapper.
            xmlNs = "http://producao.issfortaleza.com.br";
            
            // Removes only the first exact declaration with double quotes and UTF-8, so the
            // payload can sit as text inside the wrapper; other declaration forms are left in
            // place.
            body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
            
            MessageContext messageContext = null;
            try {
                AxisService service = new AxisService("ServiceGinfesImplServiceService");

                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                // A new configuration context is built on every call, so no Axis2 state carries
                // over between requests.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,
                        null);

                // Named after the issuer code, for example codigo 15 gives "emitente15"; it shares
                // one HTTP sender with the "https" transport, and that sender is initialised only
                // against the https description.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                TransportOutDescription httpTransport = new TransportOutDescription("https");
                httpTransport.setSender(sender);
                sender.init(configContext, httpTransport);

                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);

                ServiceClient serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
                
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("disableSoapAction", true);
                // Supplies the protocol from getProtocol, which registers the issuer's certificate
                // for https URLs.
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", getProtocol(emitente, url));
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());

                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");

                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

                OMElement bodyElement = null;
                // Cancellation has no Cabecalho: the signed XML becomes the text of the single
                // CancelarNfseEnvio element.
                if ("CancelarNfse".equals(operationName)) {
                    StringBuilder strBdr = new StringBuilder();
                    strBdr.append("<prod:").append(operationName).append(" xmlns:prod=\"").append(xmlNs).append("\">");
                    strBdr.append("<").append(operationName).append("Envio></").append(operationName).append("Envio>");
                    strBdr.append("</prod:").append(operationName).append(">");

                    bodyElement = AxiomUtil.stringToOM(strBdr.toString());
                    bodyElement.getFirstElement().setText(body);
                } else {
                    // Derives the inner element by replacing V3, for example ConsultarLoteRpsV3
                    // gives ConsultarLoteRpsEnvio; the two checks below override names that do not
                    // follow that pattern.
                    String innerOperationName = operationName.replace("V3", "Envio");

                    if ("RecepcionarLoteRpsV3".equals(operationName)) {
                        innerOperationName = "EnviarLoteRpsEnvio";
                    }
                    if ("ConsultarNfsePorRpsV3".equals(operationName)) {
                        innerOperationName = "ConsultarNfseRpsEnvio";
                    }

                    StringBuilder strBdr = new StringBuilder();
                    strBdr.append("<prod:").append(operationName).append(" xmlns:prod=\"").append(xmlNs).append("\">");
                    strBdr.append("<Cabecalho></Cabecalho>");
                    strBdr.append("<").append(innerOperationName).append("></").append(innerOperationName).append(">");
                    strBdr.append("</prod:").append(operationName).append(">");

                    bodyElement = AxiomUtil.stringToOM(strBdr.toString());
                    // The header and the body go in as text, not as child elements, so they are
                    // sent escaped inside Cabecalho and the inner element.
                    bodyElement.getFirstElement().setText(
                            "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados></versaoDados></ns2:cabecalho>");
                    ((OMElement) bodyElement.getFirstElement().getNextOMSibling()).setText(body);

                }

                env.getBody().addChild(bodyElement);

                env.build();

                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // Blocks until the response arrives; SOAP faults throw because of the option set
                // above.
                operationClient.execute(true);
                // Records the outgoing envelope with FlowType.IN, and the response below with
                // FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url,
                        messageId);

                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                // The body's first element is the response wrapper, and its first child holds the
                // returned XML as text. A missing child yields an empty string, while an empty
                // body throws and is wrapped below.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
                
                String result = retorno != null ? retorno.getText() : "";
                
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                
                return result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // Cleanup runs only when the request context was created, and it releases the
                // connection through that context's transport sender.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }

    }

    /**
     * Only a URL beginning with lowercase "https" gets the issuer-specific protocol, which can
     * throw when no certificate is found; any other URL uses the stock "http" protocol.
     */
    private Protocol getProtocol(Emitente emitente, String url) throws CertificadoNotFoundException {
        if (url.startsWith("https")) {
            return registerProtocol(emitente);
        }

        return Protocol.getProtocol("http");
    }

}
