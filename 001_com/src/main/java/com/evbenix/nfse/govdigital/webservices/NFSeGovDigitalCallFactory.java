/*
 * Builds and sends one SOAP 1.x request to a GovDigital ABRASF 2.00 NFS-e endpoint through Axis2
 * and returns the text of the reply's inner result element. Each call builds a fresh Axis2
 * service, operation, configuration context and HTTP transport, then wraps the fixed ABRASF header
 * and the caller's body as escaped text inside an `<operationName>Request` element. The request
 * and response envelopes are both passed to createSefazMessage, tagged `FlowType.IN` and
 * `FlowType.OUT`. Any failure is logged and rethrown as a CallFactoryException.
 */
package com.evbenix.nfse.govdigital.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CallFactoryException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.wsdl.WSDLConstants;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeGovDigitalCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeGovDigitalCallFactory.class);

    private static final String CABECALHO = "<cabecalho versao='2.00' xmlns='http://www.abrasf.org.br/nfse.xsd'><versaoDados>2.00</versaoDados></cabecalho>";
    
    private static final String DEFAULT_NAMESPACE = "http://nfse.abrasf.org.br";

    protected String call(Emitente emitente, String header, String body, String operationName, String moduleName, String xmlNameSpaceURI, String url, String action, boolean metodoAuth,
            MessageType messageType, String cacheKey) throws IOException {
        // Calls for the same Emitente object run one at a time, so its protocol registration and
        // transports are not built concurrently; calls for different emitentes can still overlap.
        synchronized (emitente) {
            MessageContext messageContext = null;
            try {
                Protocol protocol = registerProtocol(emitente);
                // set Axis2 configuation
                AxisService service = new AxisService("servico");

                // set AxisOperation
                OutInAxisOperation axisOp = new OutInAxisOperation();
                axisOp.setName(new QName(DEFAULT_NAMESPACE, operationName));
                service.addOperation(axisOp);
                
                // set ConfigurationContext
                ConfigurationContext configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

                // The transport is named per emitente code, so code 12 gives "emitente12"; it
                // shares one CommonsHTTPTransportSender with the plain "http" transport registered
                // below.
                TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
                TransportSender sender = new CommonsHTTPTransportSender();
                transport.setSender(sender);

                TransportOutDescription httpTransport = new TransportOutDescription("http");
                httpTransport.setSender(sender);
                // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
                sender.init(configurationContext, httpTransport);

                // Both transport descriptions are registered on the configuration so either name
                // resolves to the same initialised sender.
                configurationContext.getAxisConfiguration().addTransportOut(transport);
                configurationContext.getAxisConfiguration().addTransportOut(httpTransport);

                // create ServiceClient
                ServiceClient serviceClient = new ServiceClient(configurationContext, service);
                // set timeout
                configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
                // Elements are serialised without forced namespace qualification, matching the
                // unqualified nfseCabecMsg and nfseDadosMsg children built below.
                serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);

                serviceClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
                //register protocol
                serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
                
                // Forces HTTP/1.0 for the request.
                serviceClient.getOptions().setProperty(HTTPConstants.PROTOCOL_VERSION, HTTPConstants.HEADER_PROTOCOL_10);
                
                // set to address
                serviceClient.getOptions().setTo(new EndpointReference(url));

                // don't require a seperate listener
                serviceClient.getOptions().setUseSeparateListener(false);

                // create OperationClient
                OperationClient operationClient = serviceClient.createClient(axisOp.getName());
                String axis2SOAPAction = DEFAULT_NAMESPACE + "/" + operationName;
                operationClient.getOptions().setAction(axis2SOAPAction);
                // A SOAP fault from the server becomes an exception, which the catch block wraps
                // in CallFactoryException.
                operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
                operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
                
                operationClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");

                // create MessageContext
                messageContext = new MessageContext();
                SOAPFactory soapFactory = getSOAPFactory(emitente);

                OMNamespace namespace = soapFactory.createOMNamespace(DEFAULT_NAMESPACE, "nfse");

                SOAPEnvelope env = soapFactory.getDefaultEnvelope();
                env.declareNamespace(namespace);

                // The wrapper is namespace-qualified with prefix "nfse", for example
                // `nfse:RecepcionarLoteRpsSincronoRequest`.
                OMElement request = soapFactory.createOMElement(operationName + "Request", namespace);

                OMElement cabecalho = soapFactory.createOMElement("nfseCabecMsg", null);
                // The ABRASF header XML is set as text, so it travels escaped inside nfseCabecMsg
                // rather than as child elements.
                cabecalho.setText(CABECALHO);
                request.addChild(cabecalho);

                OMElement dados = soapFactory.createOMElement("nfseDadosMsg", null);
                // The caller's body XML is likewise sent as escaped text in nfseDadosMsg.
                dados.setText(body);
                request.addChild(dados);

                env.getBody().addChild(request);

                env.build();
                serviceClient.addHeadersToEnvelope(env);

                // set MessageContext property with the envelops data
                messageContext = new MessageContext();
                // The MessageContext sent to the operation is this one, holding the fully built
                // envelope.
                messageContext.setEnvelope(env);

                operationClient.addMessageContext(messageContext);

                // The outgoing envelope is recorded before execute, so the request is kept even
                // when the call then fails.
                createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, cacheKey);
                // The blocking execute returns only after the response has been received or an
                // exception has been raised.
                operationClient.execute(true);
                // get MessageContext property
                MessageContext returnMessageContext = operationClient.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE);

                SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();
                // Takes the first child of the body's first element; for a body
                // `<xResponse><outputXML>…</outputXML></xResponse>` this is outputXML.
                OMElement retorno = returnEnv.getBody().getFirstElement().getFirstElement();

                // When the response wrapper has no child element, the method returns an empty
                // string instead of null.
                String result = retorno != null ? retorno.getText() : "";

                createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, cacheKey);

                return result;
            } catch (Exception e) {
                LOGGER.error(e.getMessage(), e);

                throw new CallFactoryException(e);
            } finally {
                // Releases the sender's resources for this exchange whether the call succeeded or
                // threw.
                if (messageContext != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }
    }

}
