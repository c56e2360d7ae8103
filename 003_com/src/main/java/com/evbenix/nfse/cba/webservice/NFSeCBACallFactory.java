/*
 * Sends one SOAP 1.1 request to an NFS-e endpoint through Axis2 and returns the result element as
 * a string. The call wraps the XML payload in an element named after the operation, under a fixed
 * target namespace. It builds a new service, operation, configuration context and transport for
 * every call, so no Axis2 state is kept between requests. The method is synchronized, so
 * concurrent calls on one instance run one at a time. Any failure is logged and rethrown as a
 * RuntimeException, and the outgoing transport is cleaned up either way.
 */
package com.evbenix.nfse.cba.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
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

public class NFSeCBACallFactory extends NFSeCallFactoryProxy {

    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

    private static final Logger LOGGER = Logger.getLogger(NFSeCBACallFactory.class);
    
    @Override
    protected synchronized String call(final Emitente emitente, 
    								   final String cabecMsg, 
    								   final String dados, 
    								   final String operationName, 
                                       final String serviceName, 
                                       final String uf, 
                                       final String ws, 
                                       final String documentType, 
                                       final boolean isCte) throws IOException {
        
        final String targetNamespace = "http://www.e-governeapps2.com.br/";
        // Remove a declaração XML antes de embutir os dados no elemento da operação
        final String dadosXML = dados.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");

        MessageContext out = null;

        try {

            final OMFactory fac = OMAbstractFactory.getOMFactory();

            final OMNamespace xsiNS = fac.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
            final OMNamespace xsd = fac.createOMNamespace("http://www.w3.org/2001/XMLSchema", "xsd");

            final Protocol httpProtocolHandler = registerProtocol(emitente);

            serviceName.toLowerCase();

            // The default namespace is declared on the wrapper element, so unprefixed elements
            // inside dadosXML that declare no namespace of their own are read as belonging to
            // targetNamespace.
            final OMElement method = AxiomUtil.stringToOM("<" + operationName + " xmlns=\""
                                                          + targetNamespace + "\">" + dadosXML + "</"
                                                          + operationName + ">");

            final AxisService service = new AxisService("servico");

            final OutInAxisOperation operation = new OutInAxisOperation();
            operation.setName(new QName(targetNamespace, operationName));

            service.addOperation(operation);

            // Passing null for both the repository and the configuration file creates a fresh
            // default configuration on every call instead of reusing one.
            final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

            // The transport name includes the emitente code, and it gets its own HTTP sender.
            final TransportOutDescription transportDescription = new TransportOutDescription("emitente" + emitente.getCodigo());
            transportDescription.setSender(new CommonsHTTPTransportSender());
            configContext.getAxisConfiguration().addTransportOut(transportDescription);

            final ServiceClient sender = new ServiceClient(configContext, service);

            configureProxySoap12(sender.getOptions());
            sender.getOptions().setProperty("elementFormDefaultQualified", false);
            sender.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            // The Protocol returned by registerProtocol for this emitente reaches the HTTP sender
            // through this option, so the connection is made with that emitente's handler.
            sender.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", httpProtocolHandler);
            sender.getOptions().setTo(new EndpointReference(ws));
            sender.getOptions().setUseSeparateListener(false);

            final OperationClient client = sender.createClient(operation.getName());
            client.getOptions().setAction(targetNamespace + operationName);
            // With this set, a SOAP fault in the reply becomes an exception, which the catch block
            // logs and wraps.
            client.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            client.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            client.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

            out = new MessageContext();

            final SOAPEnvelope env = FACTORY.getDefaultEnvelope();
            env.getBody().addChild(method);

            env.declareNamespace(xsd);
            env.declareNamespace(xsiNS);

            // Building the envelope loads the whole tree before the client headers are added and
            // the message is sent.
            env.build();

            sender.addHeadersToEnvelope(env);

            out.setEnvelope(env);
            client.addMessageContext(out);
            client.execute(true);

            // "In" is the label of the reply message in an out-in exchange, available once
            // execute(true) has returned.
            final MessageContext in = client.getMessageContext("In");
            final SOAPEnvelope soapEnv = in.getEnvelope();
            // The first body element is the operation's response wrapper, and its first child is
            // the result that gets serialized. A reply with an empty body or wrapper fails here
            // with an exception, which is wrapped like any other.
            final OMElement retorno = soapEnv.getBody().getFirstElement().getFirstElement();

            return retorno.toString();

        } catch (final Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            // Transport resources are released after success and after failure alike, but only
            // when the outgoing message context was created and had a transport assigned.
            if(out != null && out.getTransportOut() != null){
                out.getTransportOut().getSender().cleanup(out);
            }
        }
    }
}
