/*
 * Sends one request through Axis2 for an emitter and returns the text payload of the reply. The
 * call locks on the emitter and picks a test or production namespace. It embeds the XML payload as
 * text inside an element skeleton and records both envelopes through createSefazMessage. It then
 * unwraps the reply by parsing the response element and reading its text content. Each call builds
 * its own configuration context and client and releases them in the finally block.
 */
package com.evbenix.nfse.rps.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.AxiomUtil;
import com.evbenix.sped.util.StringUtil;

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
import org.w3c.dom.Document;

public class NFSeRPSCallFactory extends NFSeCallFactoryProxy {
    
    private static final Logger LOGGER = Logger.getLogger(NFSeRPSCallFactory.class);
    private static final String XMLNS_NFS_AMBIENTE_TESTE = "https://betim.rps.com.br/sgm/zend/nfs/ambienteteste";
    private static final String XMLNS_NFS_AMBIENTE_PRODUCAO = "https://betim.rps.com.br/sgm/zend/nfs/nfs";
    private static final String CHARSET_ENCODING = "CHARACTER_SET_ENCODING";
    
    @Override
    protected String call(final Emitente emitente, final String head, final String textoPrincipal,
            final String operationName, final String moduleName, final String xmlNS, final String url,
            final String soapAction, final boolean useHead, final MessageType messageType, final String messageId) throws IOException {
        synchronized (emitente) {
            // Strips only the first declaration written exactly as version "1.0" with encoding
            // "UTF-8" in double quotes, so it does not end up inside the text node sent to the
            // server. For example, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Lote/>" becomes
            // "<Lote/>". A declaration using single quotes or lowercase "utf-8" is left in place.
            String body = textoPrincipal.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");

            // Defaults to the test namespace and switches to production only when a parameter
            // object exists and its environment is PRODUCAO.
            String urlNamespace = XMLNS_NFS_AMBIENTE_TESTE;
            
            if (emitente != null && emitente.getParametro() != null
                    && emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO) {
                urlNamespace = XMLNS_NFS_AMBIENTE_PRODUCAO;
            }

            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            ServiceClient serviceClient = null;
            try {
                final Protocol protocol = Protocol.getProtocol("http");
                final AxisService service = new AxisService("servico");
                final OutInAxisOperation operation = new OutInAxisOperation();

                // The same QName is later used to create the operation client, so the operation
                // name and namespace must match.
                operation.setName(new QName(urlNamespace, operationName));
                service.addOperation(operation);

                // Null repository and configuration paths make Axis2 use its defaults; the context
                // is created per call and handed to liberarCliente at the end.
                configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                // The transport name is derived from the emitter code, for example code 15 gives
                // "emitente15".
                final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                final TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);
                final TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);
                configContext.getAxisConfiguration().addTransportOut(transport);

                serviceClient = new ServiceClient(configContext, service);
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));

                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty(CHARSET_ENCODING, "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                // Forces HTTP/1.0 on the request sent by the commons HTTP transport sender.
                serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);
                
                final OperationClient operationClient = serviceClient.createClient(operation.getName());
                // The SOAP action is the namespace, "#" and the operation name; for operation "Op"
                // it is the chosen namespace followed by "#Op".
                operationClient.getOptions().setAction(urlNamespace + "#" + operationName);
                // SOAP faults are raised as exceptions, which the catch block logs and rethrows as
                // RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty(CHARSET_ENCODING, "UTF-8");

                messageContext = new MessageContext();
                final SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();

                final StringBuilder sb = new StringBuilder();
                // Builds the skeleton in which soapAction serves as the inner element name:
                // operation "X" and soapAction "Y" give <nfs:X xmlns:nfs="ns"><Y></Y></nfs:X>.
                sb.append("<nfs:").append(operationName).append(" xmlns:nfs=\"").append(urlNamespace).append("\">");
                String aspasInicio = "<" + soapAction + ">";
                String aspasFim = "</" + soapAction + ">";
                sb.append(aspasInicio).append(aspasFim);
                sb.append("</nfs:").append(operationName).append(">");

                final OMElement nodeBody = AxiomUtil.stringToOM(sb.toString());

                // setText puts the payload in the inner element as character data, so its markup
                // is escaped on serialization instead of becoming child elements.
                nodeBody.getFirstElement().setText(body);
                env.getBody().addChild(nodeBody);
                env.build();

                // Adds any headers configured on the service client to the envelope before it is
                // sent.
                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);
                // Blocks until the response arrives, after which the "In" message context holds
                // the reply envelope.
                operationClient.execute(true);
                // Records the serialized request envelope for this message id and URL.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

                final MessageContext returnMessageContext = operationClient.getMessageContext("In");
                final SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

                // Takes the first child of the body's first element; when that child is missing
                // the result starts as an empty string.
                final OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
                String result = (retorno != null) ? String.valueOf(retorno) : "";

                // Parses the element as ISO-8859-1 and reads the root's text content, which turns
                // escaped XML returned as text back into a plain XML string.
                final Document doc = StringUtil.StringToXmlDocumentISO_8859_1(result);
                result = doc.getDocumentElement().getTextContent();

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

                return result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // The nested finally makes liberarCliente run even when the transport cleanup
                // throws.
                try {
                    if (messageContext != null) {
                        messageContext.getTransportOut().getSender().cleanup(messageContext);
                    }
                } finally {
                    liberarCliente(serviceClient, configContext);
                }
            }
        }
    }
}
