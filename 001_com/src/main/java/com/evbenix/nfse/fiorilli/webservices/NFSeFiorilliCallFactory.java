/*
 * Sends one SOAP request to a Fiorilli NFSe endpoint through Axis2 and returns the first child
 * element inside the reply body's first element, as text. call builds a fresh Axis2 configuration,
 * service and out-in operation for each request. It wraps the caller's XML body in a
 * ws:<operation> element with the issuer's URL username and password. Both envelopes are recorded
 * through createSefazMessage. registerProtocol supplies the HTTP protocol handler placed in the
 * client options, and subclasses can override it. The whole exchange runs while holding the issuer
 * object's monitor.
 */
package com.evbenix.nfse.fiorilli.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import g2ka.nfe.encode.cripto.Cripto;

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

public class NFSeFiorilliCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeFiorilliCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url,
            String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
        // Different issuers can call at the same time, but two calls for the same issuer object
        // wait for each other.
        synchronized (emitente) {
            Protocol protocol = null;
            // The operation QName, the SOAP action and the ws: wrapper below all use this fixed
            // namespace.
            xmlNs = "http://ws.issweb.fiorilli.com.br/";
            MessageContext messageContext = null;
            String resultado = null;
            
            try {

                protocol = this.registerProtocol(emitente);
                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);

                // A new context per call, with no repository or configuration path, so the
                // transports added below exist only for this request.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                // Named from the issuer code, so code 42 gives the transport "emitente42". It
                // shares the sender with the "http" transport.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                // Registra também o transporte "http" com o mesmo sender.
                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);
                // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
                sender.init(configContext, httpTransport);

                // Both descriptions are registered so that either transport name can be resolved
                // from this configuration.
                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(httpTransport);

                ServiceClient serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // Whatever registerProtocol returns becomes the HTTP protocol handler, so an
                // override changes how this request connects.
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);
                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction(xmlNs + "#" + operationName);
                // A SOAP fault in the reply becomes an exception, which the catch below wraps in a
                // RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

                SOAPEnvelope env = this.getSOAPFactory(emitente).getDefaultEnvelope();
                
                StringBuilder sb = new StringBuilder();
                // For operation consultarLoteRps, the payload is <ws:consultarLoteRps
                // xmlns:ws="..."> followed by the body, username and password, then the closing
                // tag.
                sb.append("<ws:").append(operationName).append(" xmlns:ws=\"").append(xmlNs).append("\">");
                // Only this exact UTF-8, double-quoted declaration is removed, since a declaration
                // cannot sit inside the wrapper element. The rest of the body is inserted
                // unescaped.
                sb.append(body.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""));
                sb.append("<username>").append(escapeXml(emitente.getParametro().getUsuarioUrl())).append("</username>");
                // The stored URL password is passed through Cripto.decode and trimmed, then
                // escaped like the username.
                sb.append("<password>").append(escapeXml(Cripto.decode(emitente.getParametro().getSenhaUrl()).trim())).append("</password>");
                sb.append("</ws:").append(operationName).append(">");
                
                OMElement bodyElement = AxiomUtil.stringToOM(sb.toString());
                env.getBody().addChild(bodyElement);
                // Builds the whole Axiom tree before the envelope is handed to the client.
                env.build();
                
                serviceClient.addHeadersToEnvelope(env);
                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // Passing true blocks until the reply arrives.
                operationClient.execute(true);

                // The sent envelope is recorded under FlowType.IN and the reply, further down,
                // under FlowType.OUT.
                this.createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                MessageContext _returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                // Skips the reply wrapper element and takes its first child. A wrapper with no
                // child gives "". An empty body makes getFirstElement return null, so the next
                // call throws and the catch turns it into a RuntimeException.
                OMElement retorno = _returnEnv.getBody().getFirstElement().getFirstElement();
                String result = retorno != null ? String.valueOf(retorno) : "";
                this.createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), messageType, url, messageId);
                resultado = result;

            } catch (Exception e) {
                // Every failure, including transport IOExceptions, is logged and rethrown
                // unchecked, so callers see a RuntimeException and not the declared IOException.
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // Cleanup runs only once a message context exists. A failure before that point
                // skips it.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
            return resultado;
        }
    }

    /**
     * Returns what commons-httpclient has registered under "http". An override that throws
     * CertificadoNotFoundException reaches the caller wrapped by call's catch.
     */
    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
        return Protocol.getProtocol("http");
    }

    /**
     * & is replaced first, so the entities added by the later replacements are not escaped again.
     * For example, "a<b&c" becomes "a&lt;b&amp;c", and null becomes the text "null".
     */
    private static String escapeXml(Object value) {
        String text = String.valueOf(value);
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

}
