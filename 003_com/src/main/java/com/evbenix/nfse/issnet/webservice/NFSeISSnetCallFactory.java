/*
 * Sends one SOAP 1.2 request to the ISSnet web service and returns the text of the reply's result
 * element. For each call it builds an Axis2 client by hand: a service with one out-in operation
 * named after operacao, a fresh configuration context with an HTTP transport sender, and client
 * options for proxy, encoding, protocol handler and endpoint. The request XML travels as the text
 * of an inner xml element inside the operation element. The method is synchronized, so calls on
 * one instance run one at a time. Any failure is logged and rethrown as a RuntimeException, and
 * the finally block always asks the transport sender to clean up the message context it used.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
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

public class NFSeISSnetCallFactory extends NFSeCallFactoryProxy {
    private static final Logger LOGGER = Logger.getLogger(NFSeISSnetCallFactory.class);
    /**
     * Shared SOAP 1.2 factory, which matches the SOAP 1.2 proxy setup applied to each client.
     */
    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();
    
    @Override
    protected synchronized String call(Emitente emitente, String ambiente, String xmlRequest,
            String operacao, String usuario, String senha, String endereco, String modulo, boolean validar)
            throws IOException {
        // One namespace serves as the operation QName's namespace, the request element's default
        // namespace and the prefix of the SOAPAction, which is namespace + "/" + operacao.
        String namespace = "http://www.issnetonline.com.br/webservice/nfd";
        // Declared outside the try so the finally block can reach it; it stays null if the failure
        // happens before the context is created, and cleanup is then skipped.
        MessageContext messageContext = null;
        try {
            // Cria um Protocol para conexões https na URL wsdl
            Protocol protocol = super.registerProtocol(emitente);
            // Service object holding meta-information about the service
            AxisService service = new AxisService("servico");
            // Operation object holding meta-information about the operation
            OutInAxisOperation operation = new OutInAxisOperation();
            // createClient later looks the operation up by this QName, so the two must stay the
            // same.
            operation.setName(new QName(namespace, operacao));
            service.addOperation(operation);
            // Cria um configuration context
            ConfigurationContext configContext = ConfigurationContextFactory
                    .createConfigurationContextFromFileSystem(null, null);
            // Cria um transport out descriptions associado a este cliente
            // em tempo de execução
            TransportOutDescription transportOutDescription = new TransportOutDescription(
                    "emitente" + emitente.getCodigo());
            // registra o sender com o TransportOutDescription
            transportOutDescription.setSender(new CommonsHTTPTransportSender());
            // Anexa o transport descriptions para o configuration context
            configContext.getAxisConfiguration()
                    .addTransportOut(transportOutDescription);
            // Cria o client e informa o URL do WS
            ServiceClient client = new ServiceClient(configContext, service);
            // configura proxy
            super.configureProxySoap12(client.getOptions());
            client.getOptions().setProperty("elementFormDefaultQualified", false);
            client.getOptions().setProperty("CHARACTER_SET_ENCODING",
                    "UTF-8");
            // Atribui protocol
            client.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER",
                    protocol);
            // configura URI end point
            client.getOptions().setTo(new EndpointReference(endereco));
            // With no separate listener, the reply is read back on the same HTTP connection as the
            // request.
            client.getOptions().setUseSeparateListener(false);
            // Cria um operation client
            OperationClient operationClient = client
                    .createClient(operation.getName());
            // operação SOAPAction
            operationClient.getOptions().setAction(namespace + "/" + operacao);
            // lança ou não exceção em fault
            operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            operationClient.getOptions().setProperty("whttp:queryParameterSeparator",
                    "&");
            operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING",
                    "UTF-8");
            // cria um MessageContext e o adiciona no operation client
            messageContext = new MessageContext();
            // adiciona o SOAP na request
            SOAPEnvelope env = FACTORY.getDefaultEnvelope();
            // For operacao "X" this builds <X xmlns="namespace"><xml></xml></X>, so the inner xml
            // element inherits the service namespace.
            StringBuilder xml = new StringBuilder();
            xml.append("<").append(operacao).append(" xmlns=\"").append(namespace)
                    .append("\">").append("<xml></xml>").append("</").append(operacao).append(">");
            OMElement method = AxiomUtil.stringToOM(xml.toString());
            // The only child of the template is the empty xml element built just above.
            OMElement xmlObject = (OMElement)method.getChildElements().next();
            // setText stores the request as character data, so it is escaped on output instead of
            // being embedded as child elements.
            xmlObject.setText(xmlRequest);
            env.getBody().addChild(method);
            // Builds the whole envelope tree before headers are added and the message is sent.
            env.build();
            // adiciona headers, like security etc
            client.addHeadersToEnvelope(env);
            messageContext.setEnvelope(env);
            operationClient.addMessageContext(messageContext);
            // Executa
            operationClient.execute(true);
            // pega a resposta
            MessageContext responseContext = operationClient
                        .getMessageContext("In");
            SOAPEnvelope responseEnv = responseContext.getEnvelope();
            // Takes the first element of the body, normally the response wrapper, and then its
            // first child, the result; a body without these elements throws and ends up in the
            // catch below.
            OMElement retorno = responseEnv.getBody().getFirstElement().getFirstElement();
            return retorno.getText();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            // Every exception is wrapped, so callers see a RuntimeException, never the declared
            // IOException, from this method.
            throw new RuntimeException(e);
        } finally {
            if (messageContext != null) {
                // Lets the HTTP sender release its connection after the reply has been read or the
                // call has failed.
                messageContext.getTransportOut().getSender().cleanup(messageContext);
            }
        }
    }

}
