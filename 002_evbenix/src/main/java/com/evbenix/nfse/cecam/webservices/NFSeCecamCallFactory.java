/*
 * Sends one Cecam request as a blocking SOAP call and returns the first element of the reply as
 * text. call fixes the namespace and renames the batch-send operation in homologation. It then
 * builds a throwaway Axis2 service, configuration and HTTP transport, and wraps the payload
 * through getBodyContent. The request and reply envelopes are both recorded through
 * createSefazMessage with the caller's message type, URL and unique ID. Calls that share the same
 * Emitente object run one at a time.
 */
package com.evbenix.nfse.cecam.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.io.IOException;

import javax.xml.namespace.QName;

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

public class NFSeCecamCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger
            .getLogger(NFSeCecamCallFactory.class);

    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName,
                          String xmlNs, String url, String soapAction, boolean useSoapHeader,
                          MessageType messageType, String uniqueID) throws IOException {
        // Locking on the emitter serializes its calls: two threads with the same Emitente wait for
        // each other through the whole exchange, including the network round trip.
        synchronized (emitente) {
            // The namespace argument is discarded. Every request uses this fixed value for the
            // operation name, the SOAP action and the envelope's default namespace.
            xmlNs = "http://tempuri.org/";

            int tpoAmb = emitente.getParametro().getTipoAmbiente().getCode();
            // Only in homologation, and only for EnviarLoteNotaFiscal, the name becomes
            // EnviarLoteNotaFiscalDeTeste. That name then drives the operation, the action and the
            // body root element.
            if(tpoAmb == TipoAmbiente.HOMOLOGACAO.getCode()){
                if(operationName.equals("EnviarLoteNotaFiscal")){
                    operationName += "DeTeste";
                }
            }

            MessageContext messageContext = null;
            try {
                Protocol protocol = Protocol.getProtocol("http");
                OutInAxisOperation operation = new OutInAxisOperation();
                operation.setName(new QName(xmlNs, operationName));

                AxisService service = new AxisService("servico");
                service.addOperation(operation);

                // A new configuration context, service and transport are created on every call, so
                // no Axis2 state carries over between requests.
                ConfigurationContext configContext = ConfigurationContextFactory
                        .createConfigurationContextFromFileSystem(null, null);
                TransportOutDescription transport = new TransportOutDescription(
                        "emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);
                // The transport named after the emitter code and the one named http share a single
                // sender, which is initialized against the http description.
                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);
                sender.init(configContext, httpTransport);
                configContext.getAxisConfiguration().addTransportOut(transport);
                configContext.getAxisConfiguration().addTransportOut(
                        httpTransport);
                ServiceClient serviceClient = new ServiceClient(configContext,
                        service);
                Options serviceClientOptions = serviceClient.getOptions();
                configureProxySoap12(serviceClientOptions, true,
                        getSoapTimeOut(emitente));
                serviceClientOptions.setProperty("elementFormDefaultQualified",
                        false);
                serviceClientOptions
                        .setProperty("CHARACTER_SET_ENCODING", "UTF-8");
                serviceClientOptions.setProperty("CUSTOM_PROTOCOL_HANDLER",
                        protocol);
                serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
                serviceClientOptions.setTo(new EndpointReference(url));
                serviceClientOptions.setUseSeparateListener(false);

                OperationClient operationClient = serviceClient
                        .createClient(operation.getName());
                Options operationClientOptions = operationClient.getOptions();

                // The SOAP action is the namespace followed directly by the operation name, with
                // no separator.
                operationClientOptions.setAction(xmlNs + operationName);
                // A SOAP fault makes execute throw, which lands in the catch below.
                operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
                operationClientOptions.setProperty(
                        "whttp:queryParameterSeparator", "&");
                operationClientOptions.setProperty("CHARACTER_SET_ENCODING",
                        "UTF-8");

                SOAPFactory soapFactory = getSOAPFactory(emitente);
                SOAPEnvelope env = soapFactory.getDefaultEnvelope();
                OMAttribute attribute = soapFactory.createOMAttribute("xmlns",
                        null, xmlNs);
                env.addAttribute(attribute);
                OMElement bodyContent = getBodyContent(operationName, emitente, body, soapFactory);
                env.getBody().addChild(bodyContent);
                // The envelope is built completely before the client adds its headers and hands it
                // to the operation client.
                env.build();
                serviceClient.addHeadersToEnvelope(env);

                messageContext = new MessageContext();
                messageContext.setEnvelope(env);
                operationClient.addMessageContext(messageContext);
                // execute(true) waits for the reply, so the In message context can be read right
                // after.
                operationClient
                        .execute(true);

                // The outgoing envelope is stored as FlowType.IN, and the reply below is stored as
                // FlowType.OUT.
                createSefazMessage(emitente, FlowType.IN, messageContext
                                .getEnvelope().toString().getBytes(), messageType,
                        url, uniqueID);

                MessageContext returnMessageContext = operationClient
                        .getMessageContext("In");
                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // The result is the first child of the first body element, which is the response
                // wrapper. If the wrapper has no child element, the method returns an empty
                // string.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();
                String result = "";
                if (retorno != null) {
                    result = String.valueOf(retorno);
                }

                createSefazMessage(emitente, FlowType.OUT, returnEnv
                                .toString().getBytes(), messageType, url,
                        uniqueID);

                return result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);
                throw new RuntimeException(e);
            } finally {
                // Cleanup runs only once the request message context exists, so failures during
                // setup skip it.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender()
                            .cleanup(messageContext);
                }
            }
        }
    }

    /**
     * Builds the unqualified operation element with three children: the emitter CNPJ as formatted
     * by CNPJFormatter, the body as xmlNotas, and versao.
     */
    private OMElement getBodyContent(String operationName, Emitente emitente, String body, SOAPFactory soapFactory) {
        OMElement root = soapFactory.createOMElement(new QName(operationName));

        OMElement cnpjcpfprestador = soapFactory.createOMElement(new QName("cnpjcpfprestador"));
        cnpjcpfprestador.setText(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
        root.addChild(cnpjcpfprestador);

        OMElement xmlNotas = soapFactory.createOMElement(new QName("xmlNotas"));
        // Because the body goes in as text, any XML it holds is escaped inside xmlNotas rather
        // than added as child elements.
        xmlNotas.setText(body);
        root.addChild(xmlNotas);

        OMElement versao = soapFactory.createOMElement(new QName("versao"));
        // startsWith also matches the test variant, so EnviarLoteNotaFiscalDeTeste still gets 002.
        // Other operations, such as ConsultarNotaFiscal, get 003.
        if (operationName.startsWith("EnviarLoteNotaFiscal")) {
            versao.setText("002");
        } else {
            versao.setText("003");
        }
        root.addChild(versao);

        return root;
    }
}
