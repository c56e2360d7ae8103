/*
 * Sends an NFS-e request to the São Paulo city web service as a SOAP call through Axis2 and
 * returns the reply's text. Calls for the same Emitente instance run one at a time. The caller's
 * namespace is replaced, and EnvioLoteRPS is switched to its test operation outside production.
 * The message XML goes as text inside MensagemXML, within an <operation>Request element that also
 * carries VersaoSchema 1. A fresh Axis2 service, configuration and transport are built for each
 * call. Outgoing and incoming envelopes are recorded through createSefazMessage, and failures are
 * logged and rethrown unchecked.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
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

public class NFSeSPCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeSPCallFactory.class);

    @Override
    protected String call(Emitente emitente
            , String head
            , String body
            , String operationName
            , String moduleName
            , String xmlNs
            , String url
            , String soapAction
            , boolean useSoapHeader
            , MessageType messageType
            , String messageId) throws IOException {
        // Locking on the emitente serializes calls for that instance only; different Emitente
        // instances do not block each other.
        synchronized (emitente) {

            // The xmlNs argument is always overwritten, so every request uses this namespace.
            xmlNs = "http://www.prefeitura.sp.gov.br/nfe";
            MessageContext messageContext = null;
            // Only EnvioLoteRPS is rerouted: outside PRODUCAO it becomes TesteEnvioLoteRPS with
            // the testeenvio action, and other operations keep the caller's action.
            if (operationName.equalsIgnoreCase("EnvioLoteRPS")) {
                if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO) {
                    operationName = "EnvioLoteRPS";
                    soapAction = "http://www.prefeitura.sp.gov.br/nfe/ws/envioLoteRPS";
                } else {
                    operationName = "TesteEnvioLoteRPS";
                    soapAction = "http://www.prefeitura.sp.gov.br/nfe/ws/testeenvio";
                }
            }

            String result = "";
            try {

                // The per-emitente protocol is attached to the client options below as
                // CUSTOM_PROTOCOL_HANDLER.
                Protocol protocol = registerProtocol(emitente);

                moduleName = moduleName.toLowerCase();
                OMElement bodyElement = null;
                // O XML da mensagem vai como texto dentro de MensagemXML
                bodyElement = AxiomUtil.stringToOM(
                        "<" + operationName + "Request xmlns=\""+xmlNs+"\"><VersaoSchema>1</VersaoSchema><MensagemXML></MensagemXML>"
                                + "</"+ operationName +"Request>");
                // This relies on the template order: the first element is VersaoSchema and its
                // next sibling is MensagemXML.
                OMElement mensagemXML = (OMElement) bodyElement.getFirstElement().getNextOMSibling();
                mensagemXML.setText(body);

                AxisService service = new AxisService("servico");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));
                service.addOperation(operation);
                // Each call creates a new configuration context with no repository or
                // configuration file path.
                ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // The outgoing transport is named after the emitente code and registered in this
                // call's own configuration.
                TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);
                ServiceClient serviceClient = new ServiceClient(configContext, service);

                configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);
                // Set after configureProxySoap12, so this SOAP envelope namespace is the value
                // left on the options.
                serviceClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");

                OperationClient operationClient = serviceClient.createClient(operation.getName());
                operationClient.getOptions().setAction(soapAction);
                // SOAP faults are raised as exceptions and end up in the catch below.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                messageContext = new MessageContext();

                SOAPFactory soapFactory = this.getSOAPFactory(emitente);

                SOAPEnvelope env = soapFactory.getDefaultEnvelope();
                env.getBody().addChild(bodyElement);

                OMNamespace xsi = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
                OMNamespace xsd = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xsd");
                env.declareNamespace(xsd);
                env.declareNamespace(xsi);
                // Building the envelope completes its tree before the client headers are added and
                // it is attached to the message context.
                env.build();

                serviceClient.addHeadersToEnvelope(env);

                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);

                // Passing true makes execute block until the response arrives.
                operationClient.execute(true);

                // The request envelope is recorded with FlowType.IN and the response with
                // FlowType.OUT, both with the same message type, URL and id.
                createSefazMessage(emitente, FlowType.IN
                        , messageContext.getEnvelope().toString().getBytes()
                        , messageType, url, messageId);

                MessageContext _returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope _returnEnv = _returnMessageContext.getEnvelope();

                // Takes the text of the first child of the first body element; an empty body
                // causes a NullPointerException, which is wrapped below.
                result = _returnEnv.getBody().getFirstElement().getFirstElement().getText();

                createSefazMessage(emitente, FlowType.OUT
                        , _returnEnv.toString().getBytes()
                        , messageType, url, messageId);

            } catch (Exception f) {
                LOGGER.error(f.getMessage(), f);
                throw new RuntimeException(f);
            } finally {
                // Cleanup runs only once a message context was created, releasing the transport
                // sender's resources whether or not the call succeeded.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
            return result;
        }
    }
}
