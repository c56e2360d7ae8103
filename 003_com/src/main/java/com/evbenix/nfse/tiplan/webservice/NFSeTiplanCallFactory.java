/*
 * Sends one NFSe request to a municipal endpoint over SOAP 1.1 and returns the response payload as
 * a string. Defaults for the namespaces, the wrapper tag, the operation suffix and the operation
 * name are overridden per municipality by ConfiguracaoNFSe properties keyed by the emitter's
 * municipality code. The request is a single body element that wraps the document content as text.
 * A fresh Axis2 configuration, service and transport are built on each call. The method is
 * synchronized, so calls on one instance run one at a time.
 */
package com.evbenix.nfse.tiplan.webservice;

import com.evbenix.nfse.ConfiguracaoNFSe;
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

public class NFSeTiplanCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeTiplanCallFactory.class);

    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

    @Override
    protected synchronized String call(Emitente emitente, String xmlns, String conteudo, String tipoServico, String nomeServico, String versaoServico, String sigla, String versao,
        boolean trustHttps) throws IOException {

    	// These defaults hold unless the municipality configuration gives a non-blank value. A
    	// null or whitespace-only property keeps the default.
    	String namespace = "http://www.nfe.com.br/";
    	String namespaceSoapAction = "http://www.nfe.com.br/";
 
        
        String tagConteudo = "inputXML";
        String sufixoOperation = "Request";
        
        String valorNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), 
        		"NAMESPACE");
        
    	if(valorNamespace!=null && !valorNamespace.trim().isEmpty()){
    		namespace=valorNamespace;
    	}
        
        valorNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), 
        		"NAMESPACE_SOAP_ACTION");
        
    	if(valorNamespace!=null && !valorNamespace.trim().isEmpty()){
    		namespaceSoapAction=valorNamespace;
    	}
        
        valorNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), 
                "TAG_CONTEUDO_XML");
        
        if(valorNamespace!=null && !valorNamespace.trim().isEmpty()){
        	tagConteudo=valorNamespace;
        }
        
        valorNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), 
                "SUFIXO_OPERATION_NAME");
        
        if(valorNamespace!=null && !valorNamespace.trim().isEmpty()){
        	sufixoOperation=valorNamespace;
        }
        
        // The operation name is looked up using tipoServico itself as the property key. This lets
        // a municipality rename the body element without changing tipoServico.
        String opName = tipoServico;

        valorNamespace = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), 
                tipoServico);
        
        if(valorNamespace!=null && !valorNamespace.trim().isEmpty()){
        	opName=valorNamespace;
        }

        MessageContext context = null;
        try {
            Protocol protocol = registerProtocol(emitente);

            nomeServico = nomeServico.toLowerCase();

            StringBuilder builder = new StringBuilder();
            // With the defaults and tipoServico "RecepcionarLoteRps", this builds an element named
            // RecepcionarLoteRpsRequest in the chosen namespace. It holds one empty inputXML
            // child, which is filled in below.
            builder.append("<").append(opName).append(sufixoOperation);
            builder.append(" xmlns=\"").append(namespace).append("\">");
            builder.append("<").append(tagConteudo).append(">");
            builder.append("</").append(tagConteudo).append(">");
            builder.append("</").append(opName).append(sufixoOperation).append(">");
            OMElement omElement = AxiomUtil.stringToOM(builder.toString());
            // The content goes in as the text of the inner element, not as parsed XML. It is
            // serialized escaped, as one string inside the wrapper tag.
            omElement.getFirstElement().setText(conteudo);

            AxisService service = new AxisService("servico");
            OutInAxisOperation axisOperation = new OutInAxisOperation();
            // The operation QName and the SOAP action use tipoServico, not opName. A configured
            // operation name changes only the body element.
            axisOperation.setName(new QName(namespace, tipoServico));
            service.addOperation(axisOperation);

            // Passing null for both paths creates a configuration without a repository or
            // axis2.xml. That is why an HTTP transport sender is registered by hand below.
            ConfigurationContext configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
            // The transport is named from the emitter code, for example "emitente" followed by
            // code 42 gives "emitente42".
            TransportOutDescription transportOut = new TransportOutDescription(new StringBuilder("emitente").append(emitente.getCodigo()).toString());
            transportOut.setSender(new CommonsHTTPTransportSender());
            configurationContext.getAxisConfiguration().addTransportOut(transportOut);

            ServiceClient serviceClient = new ServiceClient(configurationContext, service);

            configureProxySoap12(serviceClient.getOptions(), true, 50000);
            serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
            serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
            // sigla is used as the endpoint address of the request.
            serviceClient.getOptions().setTo(new EndpointReference(sigla));
            serviceClient.getOptions().setUseSeparateListener(false);
            OperationClient operationClient = serviceClient.createClient(axisOperation.getName());
            // The action is a plain concatenation of namespaceSoapAction and tipoServico. A
            // configured namespace therefore needs its own trailing separator.
            operationClient.getOptions().setAction(new StringBuilder(String.valueOf(namespaceSoapAction)).append(tipoServico).toString());
            // A SOAP fault raises an exception here. The catch block then rethrows it as a
            // RuntimeException.
            operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

            context = new MessageContext();

            SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
            envelope.getBody().addChild(omElement);
            // The envelope is fully built before the client headers are added and it is attached
            // to the message context.
            envelope.build();

            serviceClient.addHeadersToEnvelope(envelope);
            context.setEnvelope(envelope);

            operationClient.addMessageContext(context);

            // Passing true makes execute block until the response message is available under the
            // "In" label.
            operationClient.execute(true);

            MessageContext messageContext = operationClient.getMessageContext("In");
            SOAPEnvelope envelopeResposta = messageContext.getEnvelope();
            // The result is the text of the first child of the first body element, that is, the
            // content tag inside the response wrapper.
            return envelopeResposta.getBody().getFirstElement().getFirstElement().getText();

        } catch (Exception e) {
            // Every failure is logged and wrapped in a RuntimeException, so callers see the cause
            // rather than a checked exception.
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            // Cleanup runs only once the request context exists. A failure earlier, for example in
            // registerProtocol or in parsing the wrapper, skips it.
            if (context != null) {
                context.getTransportOut().getSender().cleanup(context);
            }
        }
    }
}
