/*
 * Sends one SOAP 1.2 request through Axis2 to the Freire NFSe service and returns the reply body
 * as a string. call builds a new single-operation AxisService, a configuration context and an HTTP
 * transport on every call. It wraps a fixed header and the caller's body as text inside an
 * operation element, runs the exchange synchronously, and records both envelopes through
 * createSefazMessage. It then strips one fixed result element from the reply. getCabecalho
 * supplies the header text and montaBody adjusts the data text, and calls are serialized on the
 * factory instance and again on the emitente object.
 */
package com.evbenix.nfse.freire.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

/**
 * Factory para construcao da chamada SOAP (Axis2) e
 * envio do request para o webService.
 *
 */
public class NFSeFreireCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeFreireCallFactory.class);

    /**
     * Both the synchronized modifier and the inner block apply, so concurrent calls wait on the
     * factory lock first, even when they are for different emitentes.
     */
    @Override
    protected synchronized String call(Emitente emitente, String header, String body, String operationName, String moduleName,
            String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
            throws IOException {
        synchronized (emitente) {
            MessageContext messageContext = null;

            try {
                // The protocol returned here is set as CUSTOM_PROTOCOL_HANDLER in both URL
                // branches below.
                Protocol protocol = registerProtocol(emitente);

                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                // The first letter is lower-cased, so "RecepcionarLoteRps" becomes the QName
                // "recepcionarLoteRps" in namespace xmlNs. An empty operationName throws
                // StringIndexOutOfBoundsException here, which ends up wrapped in the
                // RuntimeException below.
                operation.setName(new QName(xmlNs, operationName.substring(0, 1).toLowerCase() + operationName.substring(1)));
                service.addOperation(operation);

                // Null repository and configuration paths give a context built from Axis2
                // defaults, created fresh per call, so no configuration carries over between
                // calls.
                ConfigurationContext configContext = ConfigurationContextFactory
                        .createConfigurationContextFromFileSystem(null, null);

                // The transport is named after the emitente code, for example code 7 gives
                // "emitente7".
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);

                ServiceClient serviceClient = new ServiceClient(configContext, service);

                // The URL scheme picks the proxy setup: https passes false to
                // configureProxySoap12, anything else passes true and also forces HTTP/1.0 and the
                // SOAP 1.2 envelope namespace.
                if (url.startsWith("https")) {

                    configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
                    serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                    serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                    serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                } else {
                    configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                    serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                    serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                    serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                    serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
                    serviceClient.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");
                    serviceClient.getOptions().setTo(new EndpointReference(url));
                    serviceClient.getOptions().setUseSeparateListener(false);
                }
                // Set after the branch so the endpoint and same-channel reply apply to https URLs
                // as well.
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);

                OperationClient operationClient = serviceClient.createClient(operation.getName());

                operationClient.getOptions().setAction(url + "/NFEServices/" + operationName + "Request");
                // SOAP faults become exceptions, which the catch below logs and rethrows
                // unchecked.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // The skeleton has no whitespace between tags, so the first child and its next
                // sibling are the two message elements used below.
                StringBuilder xmlDados = new StringBuilder();
                xmlDados.append("<").append(operationName).append(">");
                xmlDados.append("<Nfsecabecmsg>").append("</Nfsecabecmsg>");
                xmlDados.append("<Nfsedadosmsg>").append("</Nfsedadosmsg>");
                xmlDados.append("</").append(operationName).append(">");

                messageContext = new MessageContext();
                SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
                OMElement nodeBody = AxiomUtil.stringToOM(xmlDados.toString());
                // setText stores the header and data as text nodes, so their markup is escaped
                // when serialized instead of becoming child elements.
                nodeBody.getFirstElement().setText(getCabecalho());
                ((OMElement )nodeBody.getFirstElement().getNextOMSibling()).setText(montaBody(body));
                env.getBody().addChild(nodeBody);
                // The envelope is fully built before Axis2 headers are added and it is sent.
                env.build();

                serviceClient.addHeadersToEnvelope(env);

                // This second context is the one actually sent, and the one the finally block
                // cleans up.
                messageContext = new MessageContext();

                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);
                operationClient.execute(true);

                // The outgoing envelope is recorded under FlowType.IN and the reply, further down,
                // under FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url,
                        messageId);

                // "In" is the Axis2 label for the response message of an out-in exchange.
                org.apache.axis2.context.MessageContext _returnMessageContext = operationClient.getMessageContext("In");

                SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();
                OMElement retorno = _returnEnv.getBody().getFirstElement();
                // An empty SOAP body yields an empty string, not null.
                String result = retorno != null ? String.valueOf(retorno) : "";
                // Only the first occurrence of this exact soap-rpc result element is removed;
                // replies without it pass through unchanged.
                result = result.replaceFirst("<ns1:result xmlns:ns1=\"http://www.w3.org/2003/05/soap-rpc\">RecepcionarLoteRpsReturn</ns1:result>","");
                createSefazMessage(emitente, FlowType.OUT, _returnEnv.toString().getBytes(), messageType, url, messageId);

                return result;
            } catch (Exception f) {

                // Every failure, including IOException, reaches the caller as RuntimeException.
                LOGGER.error(f.getMessage(), f);
                throw new RuntimeException(f);
            } finally {

                // Runs only when a MessageContext exists, letting the transport sender release
                // what it holds for that message.
                if (messageContext != null)
                    messageContext.getTransportOut().getSender().cleanup(messageContext);

            }

        }
    }

    /**
     * Fixed ABRASF header declaring version 2.02 in both the versao attribute and versaoDados.
     */
    private String getCabecalho() {
        StringBuffer cabecalho = new StringBuffer();
        cabecalho.append("<cabecalho versao=\"2.02\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        cabecalho.append("<versaoDados>2.02</versaoDados>");
        cabecalho.append("</cabecalho>");
        return cabecalho.toString();
    }

    /**
     * The namespace is added only when the exact namespace text appears nowhere in the body, and
     * only to a bare <EnviarLoteRpsEnvio> tag. A root carrying attributes, or any other root
     * element, is returned unchanged.
     */
    private String montaBody(String xmldados) {
        if (!xmldados.contains("xmlns=\"http://www.abrasf.org.br/nfse.xsd\"")) {
            xmldados = xmldados.replace("<EnviarLoteRpsEnvio>", "<EnviarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        }
        return xmldados;
    }

}
