/*
 * Sends one XML message to the SP NFS-e SOAP service and returns the text of its response. The
 * message goes as text inside an operation-named Request element that also carries a schema
 * version. Each call builds a one-operation Axis2 client with a fresh configuration context and a
 * per-emitente HTTP transport, records the outgoing and incoming envelopes, and releases the
 * client whether or not the call succeeds. Calls that share the same Emitente instance run one at
 * a time because the method locks on it.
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

    private final static Logger LOGGER = Logger.getLogger(NFSeSPCallFactory.class);

    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
        // Two calls with the same Emitente instance never overlap, so its transport name and
        // protocol registration are never prepared twice at once. Calls for different instances
        // can still run in parallel.
        synchronized (emitente) {
            String returnValue;
            // The namespace argument is always replaced by the fixed service namespace, so any
            // value the caller passes has no effect.
            xmlNs = "http://www.prefeitura.sp.gov.br/nfe";
            MessageContext messageContext = null;
            ConfigurationContext configContext = null;
            ServiceClient serviceClient = null;
            // envio de lote: producao ou teste conforme o ambiente
            if (operationName.equalsIgnoreCase("EnvioLoteRPS")) {
                // The name match ignores case, and outside production the batch goes to the test
                // operation. For a non-production Emitente, EnvioLoteRPS becomes TesteEnvioLoteRPS
                // and the request element becomes TesteEnvioLoteRPSRequest. Other operation names
                // keep the caller's name and SOAP action.
                if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO) {
                    operationName = "EnvioLoteRPS";
                    soapAction = "http://www.prefeitura.sp.gov.br/nfe/ws/envioLoteRPS";
                } else {
                    operationName = "TesteEnvioLoteRPS";
                    soapAction = "http://www.prefeitura.sp.gov.br/nfe/ws/testeenvio";
                }
            }

            try {
                Protocol protocol = registerProtocol(emitente);

                moduleName = moduleName.toLowerCase();
                OMElement body2 = null;

                // The message is set as the text of MensagemXML, so Axiom escapes it and the XML
                // travels as a string rather than as child elements. The sibling lookup below
                // depends on MensagemXML following VersaoSchema directly, and it does because the
                // template has no whitespace between them.
                body2 = AxiomUtil.stringToOM("<" + operationName + "Request xmlns=\"" + xmlNs + "\"><VersaoSchema>1</VersaoSchema><MensagemXML></MensagemXML></" + operationName + "Request>");
                OMElement mensagemXML = (OMElement)body2.getFirstElement().getNextOMSibling();
                mensagemXML.setText(body);

                // Stub de envio
                AxisService service = new AxisService("servico");
                OutInAxisOperation operationCall = new OutInAxisOperation();
                operationCall.setName(new QName(xmlNs, operationName));
                service.addOperation(operationCall);

                // A new configuration context and a new transport are made on every call, so no
                // Axis2 state carries over between calls. Both are handed to liberarCliente in the
                // finally block.
                configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                transport.setSender(new CommonsHTTPTransportSender());
                configContext.getAxisConfiguration().addTransportOut(transport);

                serviceClient = new ServiceClient(configContext, service);

                configureProxySoap12(serviceClient.getOptions(), false, getSoapTimeOut(emitente));

                // configurando dados
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
                serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

                serviceClient.getOptions().setTo(new EndpointReference(url));
                serviceClient.getOptions().setUseSeparateListener(false);
                serviceClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");
                OperationClient operationClient = serviceClient.createClient(operationCall.getName());
                operationClient.getOptions().setAction(soapAction);
                // A SOAP fault raises an exception, which the catch block logs and rethrows as a
                // RuntimeException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                // Envelope SOAP
                messageContext = new MessageContext();

                // Tratamento do envelope
                SOAPFactory soapFactory = getSOAPFactory(emitente);
                SOAPEnvelope env = soapFactory.getDefaultEnvelope();
                env.getBody().addChild(body2);
                OMNamespace xsi = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
                OMNamespace xsd = soapFactory.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xsd");
                env.declareNamespace(xsd);
                env.declareNamespace(xsi);
                env.build();

                // Anotando o envelope no service client
                serviceClient.addHeadersToEnvelope(env);
                messageContext.setEnvelope(env);

                // Acertando o MessageContext no client
                operationClient.addMessageContext(messageContext);
                // The outgoing envelope is recorded with FlowType.IN before the blocking execute,
                // and the response with FlowType.OUT after it. A send that throws therefore leaves
                // only the IN record.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
                operationClient.execute(true);
                MessageContext returnMessageContext = operationClient.getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // The result is the text of the first child of the first body element, that is,
                // the element nested inside the response wrapper.
                String result = returnEnv.getBody().getFirstElement().getFirstElement().getText();
                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
                returnValue = result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // messageContext stays null when setup fails before it is created, so transport
                // cleanup runs only once a message was prepared. The client is released in both
                // cases.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
                liberarCliente(serviceClient, configContext);
            }
            return returnValue;
        }
    }
}
